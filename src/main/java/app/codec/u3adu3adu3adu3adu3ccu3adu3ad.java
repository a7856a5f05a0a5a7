package app.codec;

/**
 * Dispatcher of hidden strings (TimedLease's messages); none is decoded.
 */
public final class u3adu3adu3adu3adu3ccu3adu3ad {
    private u3adu3adu3adu3adu3ccu3adu3ad() {
    }

    public static String ЅЅ0405Ѕ040504050405(String encoded, char a, char b, char c) {
        throw HiddenStrings.hidden(encoded, a, b, c);
    }

    public static String ЅЅЅЅ040504050405(String encoded, char a, char b) {
        throw HiddenStrings.hidden(encoded, a, b);
    }
}
