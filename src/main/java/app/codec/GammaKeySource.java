package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class GammaKeySource {
    private static final int KEY = 0;

    private GammaKeySource() {
    }

    /**
     * Named seed, but it returns this class's key constant like the others.
     */
    public static int seed() {
        return KEY;
    }
}
