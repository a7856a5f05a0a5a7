package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class DecoderKeyB {
    private static final int KEY = 0;

    private DecoderKeyB() {
    }

    /**
     * Returns the same KEY constant on every call; there is nothing else here.
     */
    public static int value() {
        return KEY;
    }
}
