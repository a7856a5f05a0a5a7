package app.decode;

/** Lock and position of the decoder of the hidden strings in ScanResponseUtil. */
public final class DecodeState {
    /**
     * Hold this for a whole decode, since every caller shares index, value and count.
     */
    public static final Object lock = new Object();
    public static int index;
    public static int value;
    public static int count;

    private DecodeState() {
    }
}
