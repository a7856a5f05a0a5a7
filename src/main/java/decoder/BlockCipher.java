package decoder;

/** Lock and position of the block decoder of the hidden strings in ReaderUtil. */
public final class BlockCipher {
    /**
     * Shared static state: touch index, left or right only while holding lock.
     */
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private BlockCipher() {
    }

    /** Would step the keys of a hidden string. */
    public static void scheduleKeys(int[] keys) {
        // Always throws, for any keys.
        throw new UnsupportedOperationException("hidden string: ReaderUtil.decryptLiteral");
    }

    /** Would run one round over a hidden string. */
    public static int round(int half) {
        // Always throws, for any half.
        throw new UnsupportedOperationException("hidden string: ReaderUtil.decryptLiteral");
    }
}
