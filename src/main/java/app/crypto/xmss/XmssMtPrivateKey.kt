package app.crypto.xmss

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo as c_2
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams as j_2
import java.io.IOException
import java.security.PrivateKey
import java.util.Arrays
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.o_2
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory as a_2
import org.bouncycastle.asn1.ASN1ObjectIdentifier as r_2
import org.bouncycastle.asn1.ASN1Set as z_2

/**
 * The constructor is declared to throw IOException, so it may fail while building the key.
 */
class XmssMtPrivateKey @Throws(IOException::class) constructor(descriptor: c_2) : PrivateKey {
    @Transient
    val keyInfo: z_2

    @Transient
    val oid: r_2

    @Transient
    val keyParams: org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters

    override fun getAlgorithm(): String = "XMSSMT"

    override fun equals(other: Any?): Boolean {

        if (other === this) return true
        // Keys are equal when the oid matches and keyParams.b() holds the same bytes.
        if (other !is XmssMtPrivateKey) {
            return false
        } else return oid == other.oid && Arrays.equals(keyParams.toByteArray(), other.keyParams.toByteArray())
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
        result += 37 * o_2.V0(keyParams.toByteArray())
        return result
    }

    init {
        keyInfo = descriptor.attributes
        oid = j_2.getInstance(descriptor.privateKeyAlgorithm.parameters).treeDigest.algorithm
        keyParams = a_2.createKey(descriptor) as org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters
    }
}
