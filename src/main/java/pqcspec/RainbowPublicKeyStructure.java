/*
 * The ASN.1 structure of a BouncyCastle Rainbow public key, from document length and coefficient
 * arrays.
 */
package pqcspec;

import org.bouncycastle.pqc.asn1.RainbowPublicKey;

public class RainbowPublicKeyStructure extends RainbowPublicKey {
    public RainbowPublicKeyStructure(int docLength, short[][] coeffQuadratic, short[][] coeffSingular, short[] coeffScalar) {
        super(docLength, coeffQuadratic, coeffSingular, coeffScalar);
    }
}
