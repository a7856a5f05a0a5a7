/*
 * Each method passes the encoded string and its two or three key characters to
 * HiddenStrings.hidden and throws the result, so no call returns normally.
 */
package app.codec;

/**
 * Dispatcher of hidden strings; none is decoded.
 */
public final class StringLookup {
    private StringLookup() {
    }

    public static String lookupTwoKeys(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    public static String lookupThreeKeys(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decode(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }
}
