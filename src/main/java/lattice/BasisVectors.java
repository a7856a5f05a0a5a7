/*
 * Holds two 2D lattice basis vectors, split into their components, together with the values g1 and
 * g2 and a bit length used for rounding during scalar decomposition.
 */
package lattice;

import androidx.activity.h_2;

import java.math.BigInteger;

public final class BasisVectors {

    public final BigInteger v1x;
    public final BigInteger v1y;
    public final BigInteger v2x;
    public final BigInteger v2y;
    public final BigInteger g1;
    public final BigInteger g2;
    public final int bitLength;

    public BasisVectors(BigInteger[] v1, BigInteger[] v2, BigInteger g1, BigInteger g2, int bitLength) {
        requireVector(v1, "v1");
        requireVector(v2, "v2");
        this.v1x = v1[0];
        this.v1y = v1[1];
        this.v2x = v2[0];
        this.v2y = v2[1];
        this.g1 = g1;
        this.g2 = g2;
        this.bitLength = bitLength;
    }

    /**
     * Both vectors are checked before any field is set, so a bad vector throws before construction
     * finishes; a null array fails at v.length.
     */
    public static void requireVector(BigInteger[] v, String name) {
        if (v.length != 2 || v[0] == null || v[1] == null) {
            throw new IllegalArgumentException(h_2.concat("'", name, "' must consist of exactly 2 (non-null) values"));
        }
    }
}
