package app.decoder;

/** Lock and position of the decoder of the hidden strings in UnlockStatistics' byte table. */
public final class ByteDecoderState {
    /**
     * Hold this for a whole decode, since every caller shares position, current, previous and
     * index.
     */
    public static final Object LOCK = new Object();
    public static int position;
    public static char current;
    public static char previous;
    public static int index;

    private ByteDecoderState() {
    }
}
