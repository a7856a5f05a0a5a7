/*
 * Static holder of one private constant, KEY; every accessor returns that same value, so the
 * accessors are interchangeable.
 */
package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class CharKeyProviderA {
    /**
     * The single source of all seven accessors' results.
     */
    private static final int KEY = 0;

    private CharKeyProviderA() {
    }

    public static int charKeyA() {
        return KEY;
    }

    public static int getKey() {
        return KEY;
    }

    public static int getMask() {
        return KEY;
    }

    public static int keyValue() {
        return KEY;
    }

    public static int maskTwo() {
        return KEY;
    }

    public static int keyC() {
        return KEY;
    }

    public static int nextChar() {
        return KEY;
    }
}
