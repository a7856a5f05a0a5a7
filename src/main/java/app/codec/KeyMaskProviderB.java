package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class KeyMaskProviderB {
    private static final int KEY = 0;

    private KeyMaskProviderB() {
    }

    /**
     * Both accessors return the same KEY constant.
     */
    public static int mask() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
