/*
 * Exposes one private constant through eight static accessors, and each returns that same value.
 */
package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class KeyMaskProviderD {
    /**
     * All eight accessors read this value, so changing it changes them together.
     */
    private static final int KEY = 0;

    private KeyMaskProviderD() {
    }

    public static int keyMaskD() {
        return KEY;
    }

    public static int getKey() {
        return KEY;
    }

    public static int getMask() {
        return KEY;
    }

    public static int maskOne() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }

    public static int keyD() {
        return KEY;
    }

    public static int mask() {
        return KEY;
    }

    public static int nextMask() {
        return KEY;
    }
}
