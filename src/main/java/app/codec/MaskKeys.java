package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class MaskKeys {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private MaskKeys() {
    }

    public static int keyMask() {
        return KEY;
    }
}
