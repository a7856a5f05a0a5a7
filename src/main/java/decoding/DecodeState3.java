package decoding;

/**
 * The lock, length and position of KeyEnvironment's string decoder.
 */
public final class DecodeState3 {
    /**
     * Callers hold this lock for as long as length and position are in use.
     */
    public static final Object lock = new Object();
    public static int length;
    public static int position;

    private DecodeState3() {
    }
}
