package app.codec;

/**
 * Dispatcher of hidden strings (TimedLease's messages); none is decoded.
 */
public final class LeaseStringDecoder {
    private LeaseStringDecoder() {
    }

    public static String decodeThree(String encoded, char a, char b, char c) {
        // Always throws, and the exception names the encoded text and the keys.
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeTwo(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }
}
