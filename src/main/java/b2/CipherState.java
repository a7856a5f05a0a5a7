package b2;

/** Lock and position of the block decoder of the hidden strings in AppLogger. */
public final class CipherState {
    /**
     * Hold this lock while reading or changing index, left or right.
     */
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private CipherState() {
    }

    /** Would step the keys of a hidden string. */
    public static void updateKeys(int[] keys) {
        // Always throws, so every caller fails before it gets a value.
        throw new UnsupportedOperationException("hidden string: AppLogger.decryptBoundaryValue");
    }

    /** Would run one round over a hidden string. */
    public static int round(int half) {
        // Always throws, like updateKeys.
        throw new UnsupportedOperationException("hidden string: AppLogger.decryptBoundaryValue");
    }
}
