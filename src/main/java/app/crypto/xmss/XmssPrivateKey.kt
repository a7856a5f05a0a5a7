package app.crypto.xmss

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo as c_2
import org.bouncycastle.pqc.asn1.XMSSKeyParams as i_2
import java.io.IOException
import java.security.PrivateKey
import java.util.Arrays
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.o_2
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory as a_2
import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters as v_2
import org.bouncycastle.asn1.ASN1ObjectIdentifier as r_2
import org.bouncycastle.asn1.ASN1Set as z_2

class XmssPrivateKey @Throws(IOException::class) constructor(c: c_2) : PrivateKey {
    @Transient
     val keyInfo: z_2 = c.attributes

    @Transient
     val oid: r_2 = i_2.getInstance(c.privateKeyAlgorithm.parameters).treeDigest.algorithm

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
        } else return oid == other.oid && Arrays.equals(keyParams.toByteArray(), other.keyParams.toByteArray())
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
        result += 37 * o_2.V0(keyParams.toByteArray())
        return result
    }

    init {
        keyParams = a_2.createKey(c) as v_2
    }
}
