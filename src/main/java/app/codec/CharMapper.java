package app.codec;

/**
 * Maps the code points of a hidden string into and out of the window the decoders shift in.
 */
public abstract class CharMapper {
    /**
     * Always throws, so no mapper comes from here; only subclasses supply the four mappings.
     */
    public static CharMapper forCodePoint(int codePoint) {
        throw new UnsupportedOperationException("hidden string code point " + codePoint);
    }

    public abstract int subtractSupplementaryOffset(int codePoint);

    public abstract int wrapToSupplementary(int codePoint);

    public abstract int highSurrogateRange();

    public abstract boolean isSupplementary(int codePoint);
}
