package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class KeyMaskProviderC {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private KeyMaskProviderC() {
    }

    public static int mask() {
        return KEY;
    }
}
