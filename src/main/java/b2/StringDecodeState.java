package b2;

/** Lock and position of the table decoder of the hidden strings in AppLogger. */
public final class StringDecodeState {
    /**
     * Hold this lock while reading or changing length or index.
     */
    public static final Object lock = new Object();
    public static int length;
    public static int index;

    private StringDecodeState() {
    }
}
