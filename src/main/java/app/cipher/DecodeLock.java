package app.cipher;

/**
 * The lock that LogTextHelper's decoder holds.
 */
public final class DecodeLock {
    /**
     * Code that decodes must synchronize on this same object, so that one decode runs at a time.
     */
    public static final Object lock = new Object();

    private DecodeLock() {
    }
}
