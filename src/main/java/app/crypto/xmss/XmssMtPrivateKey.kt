/*
 * Adapts a PKCS#8 PrivateKeyInfo holding an XMSS^MT key to java.security.PrivateKey. The
 * constructor takes the attribute set, the tree digest OID from the algorithm parameters, and the
 * parsed key parameters. getEncoded rebuilds PKCS#8 from those parameters and the saved
 * attributes. equals and hashCode use only the OID and the serialized parameters.
 */
package app.crypto.xmss

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams
import java.io.IOException
import java.security.PrivateKey
import java.util.Arrays
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Set

class XmssMtPrivateKey @Throws(IOException::class) constructor(descriptor: PrivateKeyInfo) : PrivateKey {
    @Transient
    val keyInfo: ASN1Set

    @Transient
    val oid: ASN1ObjectIdentifier

    @Transient
    val keyParams: org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters

    override fun getAlgorithm(): String = "XMSSMT"

    override fun equals(other: Any?): Boolean {

        if (other === this) return true
        // Keys are equal when the oid matches and keyParams.toByteArray() holds the same bytes.
        if (other !is XmssMtPrivateKey) {
            return false
        } else return oid == other.oid && Arrays.equals(keyParams.toByteArray(), other.keyParams.toByteArray())
    }

    /**
     * An encoding failure comes back as null rather than an exception, so callers must check for
     * null.
     */
    override fun getEncoded(): ByteArray? = try {
            PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams, keyInfo).encoded
        } catch (e: IOException) {
            null
        }

    override fun getFormat(): String = "PKCS#8"

    override fun hashCode(): Int {
        var result = oid.hashCode()
        // Uses the same two inputs as equals, so equal keys hash alike, and Int overflow in the
        // sum just wraps.
        result += 37 * org.bouncycastle.util.Arrays.hashCode(keyParams.toByteArray())
        return result
    }

    init {
        keyInfo = descriptor.attributes
        oid = XMSSMTKeyParams.getInstance(descriptor.privateKeyAlgorithm.parameters).treeDigest.algorithm
        // A descriptor that decodes to some other key type fails this cast with
        // ClassCastException.
        keyParams = PrivateKeyFactory.createKey(descriptor) as org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters
    }
}
