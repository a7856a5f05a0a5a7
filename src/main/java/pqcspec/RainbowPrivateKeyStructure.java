/*
 * The ASN.1 structure of a BouncyCastle Rainbow private key: inverse affine maps, vectors, vi
 * values and layers.
 */
package pqcspec;

import org.bouncycastle.pqc.asn1.RainbowPrivateKey;
import org.bouncycastle.pqc.legacy.crypto.rainbow.Layer;

public class RainbowPrivateKeyStructure extends RainbowPrivateKey {
    public RainbowPrivateKeyStructure(short[][] invA1, short[] b1, short[][] invA2, short[] b2, int[] vi, Layer[] layers) {
        super(invA1, b1, invA2, b2, vi, layers);
    }
}
