package decoding;

/**
 * The lock, position, current character and shift of EncryptedPrefsSetup's decoder.
 */
public final class DecodeState {
    /**
     * Hold this lock while index, current and shift are in use, since they are shared.
     */
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int shift;

    private DecodeState() {
    }
}
