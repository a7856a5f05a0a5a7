package decoding;

/** Lock and position of the decoder of the hidden strings in LorvoTorManager's byte table. */
public final class ByteDecoderState {
    /**
     * Take this lock before reading or writing any of the static fields below.
     */
    public static final Object lock = new Object();
    public static int position;
    public static char current;
    public static char previous;
    public static int count;

    private ByteDecoderState() {
    }
}
