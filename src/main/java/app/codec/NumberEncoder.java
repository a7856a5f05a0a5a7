package app.codec;

/**
 * Variable-length numbers: seven bits a byte, low bits first, the top bit set on every byte but
 * the last.
 */
public final class NumberEncoder {
    private NumberEncoder() {
    }

    public static int encodedSize(long value) {
        int size = 1;
        // Unsigned shift, so a negative value ends the loop after ten bytes instead of looping
        // forever.
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }

    public static byte[] encode(long value) {
        byte[] out = new byte[encodedSize(value)];
        for (int i = 0; i < out.length - 1; i++) {
            // For example, 300 encodes as AC 02.
            out[i] = (byte) ((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        // The last byte keeps its top bit clear; the remaining value now fits in seven bits.
        out[out.length - 1] = (byte) value;
        return out;
    }
}
