package lattice;

import curve.CurveSource;
import curve.LogImpl;

import app.transition.ParameterSet;

import java.math.BigInteger;

import kotlinx.coroutines.o_2;

public final class ScalarDecomposer implements Decomposer {

    public final ParameterSet curveParams;
    public final LogImpl scalarWrapper;

    public ScalarDecomposer(CurveSource source, ParameterSet curveParams) {
        this.curveParams = curveParams;
        scalarWrapper = new LogImpl(source.element((BigInteger) curveParams.scalar));
    }

    /**
     * Splits k into two parts using rounded multiples of the basis vectors: first k minus the x
     * terms, second the negated y terms.
     */
    public BigInteger[] decompose(BigInteger k) {
        BigInteger[] ab = new BigInteger[2];
        BasisVectors basisVectors = (BasisVectors) curveParams.basis;
        // The rounding coefficients come from k scaled by order and cofactor at the given bit
        // length.
        BigInteger aBasisVectors = o_2.g(basisVectors.bitLength, k, basisVectors.order);
        BigInteger bBasisVectors = o_2.g(basisVectors.bitLength, k, basisVectors.cofactor);
        ab[0] = k.subtract(aBasisVectors.multiply(basisVectors.v1x).add(bBasisVectors.multiply(basisVectors.v2x)));
        ab[1] = aBasisVectors.multiply(basisVectors.v1y).add((bBasisVectors.multiply(basisVectors.v2y))).negate();
        return ab;
    }
}
