package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class LeaseKeyOne {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private LeaseKeyOne() {
    }

    public static int key() {
        return KEY;
    }
}
