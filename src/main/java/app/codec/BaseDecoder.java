package app.codec;

/**
 * A hidden-string decoder taking two key characters.
 */
public abstract class BaseDecoder {
    /**
     * Subclasses supply the decoding; this base adds no state.
     */
    public abstract String decodeShift(String encoded, char first, char second);
}
