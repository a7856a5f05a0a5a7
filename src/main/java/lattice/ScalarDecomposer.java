/*
 * Splits a scalar k into two parts using the lattice basis stored in the curve parameters, and
 * builds an x-scaling point transform from the parameter scalar.
 */
package lattice;

import curve.CurveSource;
import curve.ScaleXPointTransform;

import app.transition.ParameterSet;

import java.math.BigInteger;

import kotlinx.coroutines.o_2;

public final class ScalarDecomposer implements Decomposer {

    public final ParameterSet curveParams;
    public final ScaleXPointTransform pointMap;

    public ScalarDecomposer(CurveSource source, ParameterSet curveParams) {
        this.curveParams = curveParams;
        // The parameter scalar is cast to BigInteger, so any other type fails here with a
        // ClassCastException.
        pointMap = new ScaleXPointTransform(source.element((BigInteger) curveParams.scalar));
    }

    public BigInteger[] decompose(BigInteger k) {
        BigInteger[] ab = new BigInteger[2];
        BasisVectors basisVectors = (BasisVectors) curveParams.basis;
        // The rounding coefficients come from k scaled by g1 and g2 at the given bit
        // length.
        BigInteger b1 = o_2.calculateB(basisVectors.bitLength, k, basisVectors.g1);
        BigInteger b2 = o_2.calculateB(basisVectors.bitLength, k, basisVectors.g2);
        // With v1=(3,1), v2=(1,-2), b1=2, b2=1 and k=10, the result is 10-(6+1)=3 and -(2-2)=0.
        ab[0] = k.subtract(b1.multiply(basisVectors.v1x).add(b2.multiply(basisVectors.v2x)));
        ab[1] = b1.multiply(basisVectors.v1y).add((b2.multiply(basisVectors.v2y))).negate();
        return ab;
    }
}
