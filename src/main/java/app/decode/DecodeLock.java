package app.decode;

/** Lock and position of the decoder of the hidden strings in LogConfig. */
public final class DecodeLock {
    /**
     * Hold this for a whole decode, since every caller shares index.
     */
    public static final Object lock = new Object();
    public static int index;

    private DecodeLock() {
    }
}
