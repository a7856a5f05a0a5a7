package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class SeedAlpha {
    /**
     * The only value returned by value, fixed when the class is built.
     */
    private static final int KEY = 0;

    private SeedAlpha() {
    }

    public static int value() {
        return KEY;
    }
}
