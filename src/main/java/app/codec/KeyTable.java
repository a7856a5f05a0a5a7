package app.codec;

/**
 * The key table of TableShiftDecoder; it is not at hand here, so asking for it throws.
 */
public final class KeyTable {
    private KeyTable() {
    }

    public static char[] keyChars() {
        // Always throws; no caller can obtain a key table from here.
        throw new UnsupportedOperationException("hidden string key table");
    }
}
