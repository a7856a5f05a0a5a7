package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class FourthKeySource {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private FourthKeySource() {
    }

    public static int key() {
        return KEY;
    }
}
