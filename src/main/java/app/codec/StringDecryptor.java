package app.codec;

/**
 * Dispatcher of hidden strings (KeyMaterial's key hex); none is decoded.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    /**
     * Both methods always throw, passing their arguments on unchanged.
     */
    public static String decodeTwo(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    public static String decodeThree(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }
}
