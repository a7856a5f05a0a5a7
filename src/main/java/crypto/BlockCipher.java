package crypto;

/** Lock and state of the block decoder of the hidden strings in KeysProgressCallback. */
public final class BlockCipher {
    /**
     * Shared static state: touch blockIndex, left or right only while holding lock.
     */
    public static final Object lock = new Object();
    public static int blockIndex;
    public static int left;
    public static int right;

    private BlockCipher() {
    }

    /** Would step the keys of a hidden string. */
    public static void mix(int[] keys) {
        // Always throws, for any keys.
        throw new UnsupportedOperationException("hidden string: KeysProgressCallback.decrypt_arr");
    }

    /** Would run one round over a hidden string. */
    public static int roundFunction(int half) {
        // Always throws, for any half.
        throw new UnsupportedOperationException("hidden string: KeysProgressCallback.decrypt_arr");
    }
}
