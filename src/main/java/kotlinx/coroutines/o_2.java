/*
 * Forwards safe-parcel field reads to Play services' SafeParcelReader, and array cloning,
 * concatenation, hashing and equality to BouncyCastle. It also holds index-range checks and a
 * rounding helper. SafeParcelReader needs its calls in order: I1 first yields the end position,
 * each field is then read by its typed reader or skipped with z1, and w0 closes with that end
 * position.
 */
package kotlinx.coroutines;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.bouncycastle.pqc.legacy.crypto.rainbow.util.RainbowUtil;
import org.bouncycastle.util.Arrays;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Static helpers that several copies call under this one name. Each member hands on to
 * the public library call it stands for (Play services' SafeParcelReader, BouncyCastle's Arrays) or does the one
 * small thing its callers imply.
 */
public final class o_2 {
    /** A counter whose readers test it for even or odd. */
    public static int a = 0;

    private o_2() {
    }

    /**
     * Returns the end position that w0 must be given after the last field.
     */
    public static int I1(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * Skips a field by its header's size so the next header lines up; used for ids the reader does
     * not know.
     */
    public static void z1(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * Throws unless reading stopped exactly at end, so a misread field length is caught here.
     */
    public static void w0(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static int p1(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static String F(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static <T extends Parcelable> T D(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static boolean o1(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static long q1(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static int r1(Parcel parcel, int header) {
        return SafeParcelReader.readSize(parcel, header);
    }

    public static <T> T[] G(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> H(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static byte[] B(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static int[] C(Parcel parcel, int header) {
        return SafeParcelReader.createIntArray(parcel, header);
    }

    public static byte[] n(byte[] data) {
        return Arrays.clone(data);
    }

    public static byte[] q(byte[] a, byte[] b) {
        return Arrays.concatenate(a, b);
    }

    public static byte[] r(byte[] a, byte[] b, byte[] c) {
        return Arrays.concatenate(a, b, c);
    }

    public static int V0(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static int W0(int[] data) {
        return Arrays.hashCode(data);
    }

    public static int X0(short[] data) {
        return Arrays.hashCode(data);
    }

    public static int Y0(short[][] data) {
        return Arrays.hashCode(data);
    }

    /**
     * Unlike z0, this compares two-dimensional arrays, via RainbowUtil.
     */
    public static boolean A0(short[][] a, short[][] b) {
        return RainbowUtil.equals(a, b);
    }

    public static boolean z0(short[] a, short[] b) {
        return Arrays.areEqual(a, b);
    }

    /** k * g / 2^bits, rounded to the nearest integer (half away from zero), with the sign of g. */
    public static BigInteger calculateB(int bits, BigInteger k, BigInteger g) {
        // Example with bits 2, k 3 and g -3: the product is 9 (binary 1001) and bit 1 is 0, so
        // there is no round-up. 9 >> 2 is 2, and the sign makes it -2. With k 3 and g 2, the
        // product is 6 (binary 110) and bit 1 is set, so 6 >> 2 = 1 becomes 2.
        BigInteger product = k.multiply(g.abs());
        // Bit bits-1 is the highest bit shifted out, worth half a unit of the result. bits must be
        // at least 1, since testBit throws ArithmeticException on a negative index.
        boolean roundUp = product.testBit(bits - 1);
        BigInteger result = product.shiftRight(bits);
        if (roundUp) {
            result = result.add(BigInteger.ONE);
        }
        return g.signum() < 0 ? result.negate() : result;
    }

    /** The message of a position index that lies outside [0, size]. */
    public static String badPositionIndexMessage(int index, String description, int size) {
        // A negative index is reported before size is checked, so index -1 with size -5 still
        // gives this message rather than the exception.
        if (index < 0) {
            return description + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        // Reached only when index is not negative, and the text assumes index > size, so callers
        // pass an index already known to be out of range.
        return description + " (" + index + ") must not be greater than size (" + size + ")";
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Passes when 0 <= start <= end <= size; an empty range such as start = end = size is
        // allowed.
        if (start < 0 || end < start || end > size) {
            // Start is judged first, then end, then their order. Start 7, end 3, size 5 gives the
            // start message; start 2, end 1, size 5 gives the ordering message.
            String message = start < 0 || start > size ? badPositionIndexMessage(start, "start index", size)
                    : end < 0 || end > size ? badPositionIndexMessage(end, "end index", size)
                    : "end index (" + end + ") must not be less than start index (" + start + ")";
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static StringBuilder l1(String text) {
        return new StringBuilder(text);
    }

    public static String k1(String a, String b) {
        return a + b;
    }
}
