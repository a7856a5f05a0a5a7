package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class KeyMaskA {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private KeyMaskA() {
    }

    public static int keyMaskA() {
        return KEY;
    }
}
