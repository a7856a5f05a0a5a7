package app.crypto.xmss

import b8.c_2
import g9.i_2
import java.io.IOException
import java.security.PrivateKey
import java.util.Arrays
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.o_2
import n5.a_2
import o9.v_2
import org.bouncycastle.asn1.r_2
import org.bouncycastle.asn1.z_2

class XmssPrivateKey @Throws(IOException::class) constructor(c: c_2) : PrivateKey {
    @Transient
     val keyInfo: z_2 = app.result.contract.H

    @Transient
     val oid: r_2 = i_2.i(app.result.contract.F.F).G.E

    @Transient
    val keyParams: v_2

    override fun getAlgorithm(): String = "XMSS"

    /**
     * Keys are equal when the oid matches and keyParams.b() holds the same bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is XmssPrivateKey) {
            return false
        } else return oid == other.oid && Arrays.equals(keyParams.b(), other.keyParams.b())
    }

    /**
     * If encoding fails, this returns null instead of throwing.
     */
    override fun getEncoded(): ByteArray? {
            return try {
                s_2.x(keyParams, keyInfo).encoded
            } catch (e: IOException) {
                null
            }
        }

    override fun getFormat(): String = "PKCS#8"

    override fun hashCode(): Int {
        var result = oid.hashCode()
        // Built from the same values equals compares, so equal keys hash alike.
        result += 37 * o_2.V0(keyParams.b())
        return result
    }

    init {
        keyParams = a_2.y(c) as v_2
    }
}
