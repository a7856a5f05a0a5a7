package androidx.activity;

/**
 * Shared static helpers (string concatenation, opaque predicates) that several copies call
 * under this one name. The members that take part in decoding the hidden strings do not decode: they throw.
 */
public final class h_2 {
    private h_2() {
    }

    /** An opaque predicate's arithmetic: (a + b) * c % d. */
    public static int w(int a, int b, int c, int d) {
        // Java's % keeps the dividend's sign: w(1, 2, 3, 4) is 9 % 4 = 1, and w(-5, 0, 1, 4) is
        // -1. The product wraps silently on overflow.
        return (a + b) * c % d;
    }

    /** A step of the hidden-string table cipher. */
    public static int s(int value, int width, int step, int modulus) {
        throw new UnsupportedOperationException("hidden string: table cipher step");
    }

    /** A position in a hidden-string table. */
    public static int b(int position, int length, int step, int key) {
        throw new UnsupportedOperationException("hidden string: table position");
    }

    /** Does nothing with the value it is given. */
    public static void ignore(Object value) {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the given builder, which keeps both parts, and returns its whole text, not just a
     * + b.
     */
    public static String append(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String concat(String text, int number) {
        return text + number;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The value of a profile file-section type, given as its ordinal + 1. */
    public static long sectionTypeValue(int sectionType) {
        // Undoes the +1: section type 3 gives 2.
        return sectionType - 1;
    }
}
