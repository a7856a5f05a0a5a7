package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class ThirdKeySource {
    /**
     * The only value key returns. It is fixed when the class is built.
     */
    private static final int KEY = 0;

    private ThirdKeySource() {
    }

    public static int key() {
        return KEY;
    }
}
