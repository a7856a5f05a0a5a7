package app.crypto.xmss

import b8.c_2
import g9.j_2
import java.io.IOException
import java.security.PrivateKey
import java.util.Arrays
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.o_2
import n5.a_2
import org.bouncycastle.asn1.r_2
import org.bouncycastle.asn1.z_2

/**
 * The constructor is declared to throw IOException, so it may fail while building the key.
 */
class XmssMtPrivateKey @Throws(IOException::class) constructor(descriptor: c_2) : PrivateKey {
    @Transient
    val keyInfo: z_2

    @Transient
    val oid: r_2

    @Transient
    val keyParams: o9.r_2

    override fun getAlgorithm(): String = "XMSSMT"

    override fun equals(other: Any?): Boolean {

        if (other === this) return true
        // Keys are equal when the oid matches and keyParams.b() holds the same bytes.
        if (other !is XmssMtPrivateKey) {
            return false
        } else return oid == other.oid && Arrays.equals(keyParams.b(), other.keyParams.b())
    }

    /**
     * If encoding fails, this returns null instead of throwing.
     */
    override fun getEncoded(): ByteArray? = try {
            s_2.x(keyParams, keyInfo).encoded
        } catch (e: IOException) {
            null
        }

    override fun getFormat(): String = "PKCS#8"

    override fun hashCode(): Int {
        var result = oid.hashCode()
        // Built from the same two values equals compares, so equal keys hash alike.
        result += 37 * o_2.V0(keyParams.b())
        return result
    }

    init {
        keyInfo = descriptor.H
        oid = j_2.i(descriptor.F.F).H.E
        keyParams = a_2.y(descriptor) as o9.r_2
    }
}
