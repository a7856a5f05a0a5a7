/*
 * Exposes one private constant through seven static accessors. Every one of them returns that same
 * value, whichever name a caller uses.
 */
package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class KeyMaskProviderA {
    /**
     * Changing this value changes what all seven accessors return.
     */
    private static final int KEY = 0;

    private KeyMaskProviderA() {
    }

    public static int keyMaskA() {
        return KEY;
    }

    public static int getKey() {
        return KEY;
    }

    public static int getMask() {
        return KEY;
    }

    public static int keyA() {
        return KEY;
    }

    public static int mask() {
        return KEY;
    }

    public static int nextMask() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
