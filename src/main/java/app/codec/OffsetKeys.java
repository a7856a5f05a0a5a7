package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class OffsetKeys {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private OffsetKeys() {
    }

    public static int keyOffset() {
        return KEY;
    }
}
