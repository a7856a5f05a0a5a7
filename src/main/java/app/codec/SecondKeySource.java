package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class SecondKeySource {
    /**
     * The only value key returns. It is fixed when the class is built.
     */
    private static final int KEY = 0;

    private SecondKeySource() {
    }

    public static int key() {
        return KEY;
    }
}
