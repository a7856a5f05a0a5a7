package app.galois

import androidx.activity.h_2
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2

/**
 * A finite field GF(2^degree) defined by an irreducible polynomial over GF(2).
 *
 * Field elements are integers whose binary digits are the coefficients of a polynomial.
 */
class FiniteField(data: ByteArray) {
    /**
     * the size, or power of the field
     */
    var degree = 0

    /**
     * the polynomial to operate the field
     */
    val polynomial: Int

    /**
     * Constructs a finite field by the byte array as a binary representation
     *
     * @throws IllegalArgumentException if the byte array has wrong length or content
     */
    init {
        var isOk = data.size == 4
        if (isOk) {
            polynomial = (data[0].toInt() and 0xFF) or ((data[1].toInt() and 0xFF) shl 8) or ((data[2].toInt() and 0xFF) shl 16) or ((data[3].toInt() and 0xFF) shl 24)
            if (polynomial == 0) {
                isOk = false
            } else {
                // irreducibility test: gcd(x^(2^i) - x, polynomial) must be 1 for every i up to degree / 2
                val degree = PolynomialRingGF2.degree(polynomial)
                val half = degree ushr 1
                var root = 2
                for (i in 0 until half) {
                    root = PolynomialRingGF2.modMultiply(root, root, polynomial)
                    var g1 = root xor 2
                    var g0 = polynomial
                    while (g0 != 0) {
                        val tmp = g0
                        g0 = PolynomialRingGF2.remainder(g1, g0)
                        g1 = tmp
                    }
                    if (g1 != 1) {
                        isOk = false
                        break
                    }
                }
            }
        } else {
            polynomial = 0
        }
        if (!isOk)
            throw IllegalArgumentException("byte array is not an encoded finite field")
        degree = PolynomialRingGF2.degree(polynomial)
    }

    /**
     * Check the valid element of the field
     * @return true, if the element is valid
     */
    operator fun contains(a: Int): Boolean {
        if (degree == 31) return a >= 0
        return a >= 0 && a < (1 shl degree)
    }

    /**
     * Returns inverse element in the field
     * (a * (1 / a) == 1)
     *
     * @param a the element
     * @return its inverse element
     */
    fun inverse(a: Int): Int {
        var a = a
        val order = (1 shl degree) - 2 // a^order is the inverse of a
        var temp = 1
        var power = order
        if (power == 0) return 1
        if (a == 0) return 0
        if (a == 1) return 1
        if (power < 0) {
            power = -power
            a = inverse(a)
        }
        var pow = power
        var base = a
        while (pow != 0) {
            if (pow and 1 == 1)
                temp = multiply(temp, base)
            base = multiply(base, base)
            pow = pow ushr 1
        }
        return temp
    }

    /**
     * Multiplies two elements of the field by the field polynomial module
     *
     * @param a the element
     * @param b the element
     * @return result of multiply operation a * b
     */
    fun multiply(a: Int, b: Int): Int {
        return PolynomialRingGF2.modMultiply(a, b, polynomial)
    }

    override fun equals(other: Any?): Boolean {
        return other!=null && other is FiniteField && degree == other.degree && polynomial == other.polynomial
    }

    override fun hashCode(): Int {
        return polynomial
    }

    override fun toString(): String {
        val builder = StringBuilder("Finite Field GF(2^").append(degree).append("")
        var s = ""
        var p = polynomial
        if (p == 0) {
            s += "0"
        } else {
            if (p and 1 == 1)
                s += "1"
            p = p ushr 1
            var pow = 1
            while (p != 0) {
                if (p and 1 == 1)
                    s += "" + pow
                p = p ushr 1
                pow++
            }
        }
        return h_2.k(builder, s, "> ")
    }
}
