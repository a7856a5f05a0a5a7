/*
 * Offers many names for one operation, each taking an encoded string plus two or three key
 * characters. Every method hands its arguments unchanged to HiddenStrings.hidden and throws what
 * that returns. A call therefore never yields a string, and callers see an exception instead.
 */
package app.codec;

/**
 * Dispatcher of hidden strings (two or three key characters each); none is decoded.
 */
public final class StringDecoder {
    /**
     * The private constructor keeps the class static-only.
     */
    private StringDecoder() {
    }

    /**
     * The two-key names from here down to decode differ only in name; each passes the same three
     * arguments on.
     */
    public static String decodeTwo(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    public static String decodePair(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    public static String decodeWithTwoKeys(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    public static String decodeTwoKey(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    public static String decodeWith2Keys(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    /**
     * decode is overloaded by arity: this form passes two keys, and the next, with an added char,
     * passes three, matching the other two-key and three-key names.
     */
    public static String decode(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }

    public static String decode(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeThree(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeTriple(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeWithThreeKeys(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeThreeKey(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeTripleKey(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeExtended(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeWith3Keys(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String decodeWithPrefix(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }
}
