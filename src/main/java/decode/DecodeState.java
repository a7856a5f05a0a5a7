package decode;

/** Lock and position of the decoder of the hidden strings in TapTrigger. */
public final class DecodeState {
    /**
     * Hold this lock while reading or moving index, which all callers share.
     */
    public static final Object lock = new Object();
    public static int index;

    private DecodeState() {
    }
}
