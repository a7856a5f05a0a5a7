package app.codec;

/**
 * The key table of TableShiftDecoder, which is lost.
 */
public final class KeyTable {
    private KeyTable() {
    }

    public static char[] keyChars() {
        throw new UnsupportedOperationException("hidden string key table");
    }
}
