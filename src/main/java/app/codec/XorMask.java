package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class XorMask {
    /**
     * The only value returned by value, fixed when the class is built.
     */
    private static final int KEY = 0;

    private XorMask() {
    }

    public static int value() {
        return KEY;
    }
}
