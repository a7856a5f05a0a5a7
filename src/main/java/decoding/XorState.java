package decoding;

/** Lock and position of the decoder of the hidden strings in ReaderScanner. */
public final class XorState {
    /**
     * Hold this lock for as long as a decode uses key and index.
     */
    public static final Object lock = new Object();
    public static int key;
    public static int index;

    private XorState() {
    }
}
