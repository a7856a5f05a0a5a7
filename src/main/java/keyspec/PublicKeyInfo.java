/*
 * A BouncyCastle SubjectPublicKeyInfo from an algorithm identifier and a key; encoding publicKey
 * into the bit string can throw IOException.
 */
package keyspec;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class PublicKeyInfo extends SubjectPublicKeyInfo {
    public PublicKeyInfo(AlgorithmIdentifier algId, ASN1Encodable publicKey) throws IOException {
        super(algId, publicKey);
    }
}
