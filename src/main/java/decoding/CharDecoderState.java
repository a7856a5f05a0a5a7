package decoding;

/**
 * The lock and position of StringDecoder's pair decoder.
 */
public final class CharDecoderState {
    /**
     * The index is static, so callers hold this lock while it advances.
     */
    public static final Object lock = new Object();
    public static int index;

    private CharDecoderState() {
    }
}
