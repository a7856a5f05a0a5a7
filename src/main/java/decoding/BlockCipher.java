package decoding;

/**
 * The lock, block halves and index of KeyEnvironment's block decoder. Its key schedule and round function would
 * decode hidden strings, so they are not written: they throw.
 */
public final class BlockCipher {
    /**
     * Hold this lock while using index, left and right. They are static fields shared by every
     * caller.
     */
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private BlockCipher() {
    }

    public static void init(int[] keySchedule) {
        throw new UnsupportedOperationException("hidden string (KeyEnvironment block decoder key schedule)");
    }

    public static int mix(int half) {
        throw new UnsupportedOperationException("hidden string (KeyEnvironment block decoder round)");
    }
}
