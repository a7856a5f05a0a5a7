package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class SaltKeys {
    /**
     * The only value keySalt returns, and it is fixed when the class is built.
     */
    private static final int KEY = 0;

    private SaltKeys() {
    }

    public static int keySalt() {
        return KEY;
    }
}
