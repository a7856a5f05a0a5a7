package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class FirstKeySource {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private FirstKeySource() {
    }

    public static int key() {
        return KEY;
    }
}
