package app.codec;

/**
 * Dispatcher of hidden strings (BleAdvertiser's messages); none is decoded.
 */
public final class StringCipher {
    private StringCipher() {
    }

    /**
     * Always throws, so no call returns a string.
     */
    public static String decode(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }
}
