package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class BetaKeySource {
    private static final int KEY = 0;

    private BetaKeySource() {
    }

    /**
     * Every call returns the same KEY constant; the class holds no other state.
     */
    public static int seed() {
        return KEY;
    }
}
