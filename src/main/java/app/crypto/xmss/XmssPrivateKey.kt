/*
 * Adapts a PKCS#8 PrivateKeyInfo holding a single-tree XMSS key to java.security.PrivateKey, in
 * the same way as the multi-tree key type. The property initializers take the attributes and the
 * tree digest OID before the init block parses the key parameters. getEncoded re-wraps those
 * parameters with the saved attributes.
 */
package app.crypto.xmss

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.pqc.asn1.XMSSKeyParams
import java.io.IOException
import java.security.PrivateKey
import java.util.Arrays
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory
import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Set

class XmssPrivateKey @Throws(IOException::class) constructor(descriptor: PrivateKeyInfo) : PrivateKey {
    @Transient
     val keyInfo: ASN1Set = descriptor.attributes

    @Transient
     val oid: ASN1ObjectIdentifier = XMSSKeyParams.getInstance(descriptor.privateKeyAlgorithm.parameters).treeDigest.algorithm

    @Transient
    val keyParams: XMSSPrivateKeyParameters

    override fun getAlgorithm(): String = "XMSS"

    /**
     * Keys are equal when the oid matches and keyParams.toByteArray() holds the same bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is XmssPrivateKey) {
            return false
        } else return oid == other.oid && Arrays.equals(keyParams.toByteArray(), other.keyParams.toByteArray())
    }

    /**
     * Returns null rather than throwing when PrivateKeyInfoFactory raises IOException.
     */
    override fun getEncoded(): ByteArray? {
            return try {
                PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams, keyInfo).encoded
            } catch (e: IOException) {
                null
            }
        }

    override fun getFormat(): String = "PKCS#8"

    override fun hashCode(): Int {
        var result = oid.hashCode()
        result += 37 * org.bouncycastle.util.Arrays.hashCode(keyParams.toByteArray())
        return result
    }

    init {
        // Runs after the property initializers above, and a descriptor for another key type fails
        // this cast with ClassCastException.
        keyParams = PrivateKeyFactory.createKey(descriptor) as XMSSPrivateKeyParameters
    }
}
