package curve;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECFieldElement;

/**
 * The curve whose field elements ScalarDecomposer builds (BouncyCastle's ECCurve.fromBigInteger).
 */
public interface CurveSource {
    /**
     * Turns an integer coordinate into a field element of this curve.
     */
    ECFieldElement element(BigInteger x);
}
