package app.codec;

/**
 * A hidden-string decoder taking one key character.
 */
public abstract class BaseSimpleDecoder {
    /**
     * Like BaseDecoder.decodeShift, but keyed by a single character.
     */
    public abstract String decodeOffset(String encoded, char key);
}
