package app.codec;

/**
 * Walks the code points of a hidden string for the decoders; no hidden string is decoded here.
 */
public final class CharCursor {
    private final String encoded;

    public CharCursor(String encoded) {
        this.encoded = encoded;
    }

    /**
     * Both methods always throw, with the encoded text in the message; they never yield a code
     * point.
     */
    public boolean hasNext() {
        throw new UnsupportedOperationException("hidden string \"" + encoded + "\"");
    }

    public int nextCodePoint() {
        throw new UnsupportedOperationException("hidden string \"" + encoded + "\"");
    }
}
