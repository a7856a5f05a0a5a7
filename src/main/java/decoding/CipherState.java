package decoding;

/** Lock and position of the decoder of the hidden strings in LorvoTorManager. */
public final class CipherState {
    /**
     * Callers hold this lock around position and keyIndex, which every decode shares as static
     * state.
     */
    public static final Object lock = new Object();
    public static int position;
    public static int keyIndex;

    private CipherState() {
    }

    /** Would set up the key of a hidden string. */
    public static char[] prepare(long key, char[] encoded, int offset) {
        throw new UnsupportedOperationException("hidden string: LorvoTorManager.decodeString");
    }
}
