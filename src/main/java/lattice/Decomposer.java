package lattice;

import java.math.BigInteger;

/**
 * Splits a scalar into two smaller ones.
 */
public interface Decomposer {
    /**
     * Each call takes one scalar k and returns its parts as an array.
     */
    BigInteger[] decompose(BigInteger k);
}
