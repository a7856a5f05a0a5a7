package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class XorOffset {
    /**
     * The only value returned by value, fixed when the class is built.
     */
    private static final int KEY = 0;

    private XorOffset() {
    }

    public static int value() {
        return KEY;
    }
}
