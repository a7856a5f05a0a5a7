/*
 * Thin static wrappers over javacard.framework.Util; each returns what Util returns, except
 * copyLength, which returns the byte count.
 */
package app.codec;

import javacard.framework.Util;

/**
 * Byte-array helpers of the JavaCard copies, handing on to javacard.framework.Util.
 */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static short compareBytes(byte[] src, short srcOff, byte[] dest, short destOff, short length) {
        return Util.arrayCompare(src, srcOff, dest, destOff, length);
    }

    /**
     * Atomic copy; it returns destOff + length, so destOff 4 and length 10 give 14.
     */
    public static short copy(byte[] src, short srcOff, byte[] dest, short destOff, short length) {
        return Util.arrayCopy(src, srcOff, dest, destOff, length);
    }

    /** Copies like copyRange but returns the number of bytes copied. */
    public static short copyLength(byte[] src, short srcOff, byte[] dest, short destOff, short length) {
        // Non-atomic, so an interrupted copy can leave dest partly written; with destOff 4 and
        // length 10 this returns 10 where copyRange returns 14.
        Util.arrayCopyNonAtomic(src, srcOff, dest, destOff, length);
        return length;
    }

    public static short copyRange(byte[] src, short srcOff, byte[] dest, short destOff, short length) {
        return Util.arrayCopyNonAtomic(src, srcOff, dest, destOff, length);
    }

    public static short fill(byte[] array, short offset, short length, byte value) {
        return Util.arrayFillNonAtomic(array, offset, length, value);
    }

    /**
     * Big-endian: bytes 0x12, 0x34 give 0x1234.
     */
    public static short getShort(byte[] array, short offset) {
        return Util.getShort(array, offset);
    }

    public static short setShort(byte[] array, short offset, short value) {
        return Util.setShort(array, offset, value);
    }
}
