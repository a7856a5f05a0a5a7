package decoding;

/** Lock and position of the decoder of the hidden strings in ScreenOffReceiver. */
public final class DecoderState {
    /**
     * Hold this lock around index, which is one static field for all callers.
     */
    public static final Object lock = new Object();
    public static int index;

    private DecoderState() {
    }
}
