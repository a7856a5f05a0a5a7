package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class SeedKeys {
    /**
     * The only value keySeed returns. It is fixed when the class is built.
     */
    private static final int KEY = 0;

    private SeedKeys() {
    }

    public static int keySeed() {
        return KEY;
    }
}
