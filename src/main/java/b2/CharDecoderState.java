package b2;

/** Lock and position of the decoder of the hidden strings in UnlockFailedEvent. */
public final class CharDecoderState {
    /**
     * Hold this lock while reading or moving index.
     */
    public static final Object lock = new Object();
    public static int index;

    private CharDecoderState() {
    }
}
