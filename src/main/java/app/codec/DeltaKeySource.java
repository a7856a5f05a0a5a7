package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class DeltaKeySource {
    private static final int KEY = 0;

    private DeltaKeySource() {
    }

    /**
     * Returns the same KEY constant on every call; there is nothing else here.
     */
    public static int seed() {
        return KEY;
    }
}
