package app.text;

/** Lock and position of the decoder of the hidden strings in ReaderConnectionHandler. */
public final class CharDecoderState {
    /**
     * Hold this lock while reading or moving index, which is shared by all callers.
     */
    public static final Object lock = new Object();
    public static int index;

    private CharDecoderState() {
    }
}
