package app.decoder;

/** Lock and position of the decoder of the hidden strings in UnlockStatistics. */
public final class XorDecoderState {
    /**
     * Hold this for a whole decode, since every caller shares key and index.
     */
    public static final Object LOCK = new Object();
    public static int key;
    public static int index;

    private XorDecoderState() {
    }
}
