package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class XorKeyOne {
    /**
     * key and value return the same constant.
     */
    private static final int KEY = 0;

    private XorKeyOne() {
    }

    public static int key() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
