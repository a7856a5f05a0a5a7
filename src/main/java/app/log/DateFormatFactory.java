/*
 * Gives each thread its own English-locale SimpleDateFormat whose pattern is decoded from the
 * CHARS table. initialValue calls the private decoder, which copies a slice of CHARS and may undo
 * a bit-driven difference step. It then rotates the slice and lowers each character by a shift.
 * All of this runs under DecodeState2.lock because the loop index lives in that shared state. Any
 * throwable is rethrown unchanged.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import decoder.DecodeState2;

public final class DateFormatFactory extends ThreadLocal {
    public static final char[] CHARS = new char[0];

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        try {
            int[] params = new int[0];
            byte[] bytes = "".getBytes("ISO-8859-1");
            Object[] result = new Object[1];
            DateFormatFactory.decodeString(params[0], params[1], bytes, params[2], params[3], result);
            // Interning lets threads that decode the same pattern share one String instance.
            return new SimpleDateFormat(((String) result[0]).intern(), Locale.ENGLISH);
        } catch (Throwable thrown) {
            throw DateFormatFactory.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Decodes CHARS[offset, offset+length) into out[0]. A null bits array skips the difference
     * step, and zero rotation or shift skips those steps.
     */
    private static void decodeString(int offset, int length, byte[] bits, int shift, int rotation, Object[] out) {
        String decodedText;
        synchronized (DecodeState2.lock) {
            char[] chars = new char[length];
            System.arraycopy(CHARS, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                DecodeState2.index = 0;
                char previous = 0;
                while (DecodeState2.index < length) {
                    // Each output char is the input char doubled, plus the bit, minus the previous
                    // output char. For example, input 50 with bit 1 after previous 40 gives 100 +
                    // 1 - 40 = 61.
                    if (bits[DecodeState2.index] == 1) {
                        decoded[DecodeState2.index] = (char) ((chars[DecodeState2.index] << 1) + 1 - previous);
                    } else {
                        decoded[DecodeState2.index] = (char) ((chars[DecodeState2.index] << 1) - previous);
                    }
                    previous = decoded[DecodeState2.index];
                    DecodeState2.index++;
                }
                chars = decoded;
            }
            // Rotation moves the first rotation chars to the end. With length 5 and rotation 2,
            // abcde becomes cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            // Each char is lowered by shift, and a shift of zero or less leaves the chars
            // unchanged.
            if (shift > 0) {
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    chars[DecodeState2.index] = (char) (chars[DecodeState2.index] - shift);
                    DecodeState2.index++;
                }
            }
            decodedText = new String(chars);
        }
        out[0] = decodedText;
    }
}
