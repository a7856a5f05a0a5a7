package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class AlphaKeySource {
    private static final int KEY = 0;

    private AlphaKeySource() {
    }

    /**
     * Always returns the constant KEY; nothing changes it at run time.
     */
    public static int seed() {
        return KEY;
    }
}
