/*
 * A BouncyCastle PrivateKeyInfo from algorithm, key, optional attributes and public key; encoding
 * privateKey can throw IOException.
 */
package pkcs;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

public class Pkcs8KeyInfo extends PrivateKeyInfo {
    public Pkcs8KeyInfo(AlgorithmIdentifier algId, ASN1Encodable privateKey, ASN1Set attributes, byte[] publicKey)
            throws IOException {
        super(algId, privateKey, attributes, publicKey);
    }
}
