package store;

/** The decoders of the hidden strings that FavoriteReaderManager logs, and their counters. */
public final class StringCipher {
    /**
     * These counters are separate from PreferenceStore's fields of the same names.
     */
    public static int flowKey = 1;
    public static int flowState = 0;

    private StringCipher() {
    }

    /** Would decode a hidden string. */
    public static void decodeWithKey(int length, byte key, String encoded, Object[] out) {
        throw new UnsupportedOperationException("hidden string: FavoriteReaderManager log text");
    }

    /** Would decode a hidden string. */
    public static void decodeString(String encoded, int length, Object[] out) {
        throw new UnsupportedOperationException("hidden string: FavoriteReaderManager log text");
    }
}
