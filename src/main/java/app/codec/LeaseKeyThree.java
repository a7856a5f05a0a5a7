package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class LeaseKeyThree {
    private static final int KEY = 0;

    /**
     * Never instantiated; only the static accessor is used.
     */
    private LeaseKeyThree() {
    }

    public static int key() {
        return KEY;
    }
}
