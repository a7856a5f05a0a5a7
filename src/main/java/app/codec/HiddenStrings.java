package app.codec;

/**
 * Names a hidden string, by its encrypted text and key characters, in the exception a path that
 * reaches it stops with.
 */
final class HiddenStrings {
    private HiddenStrings() {
    }

    static UnsupportedOperationException hidden(String encoded, char... keys) {
        StringBuilder name = new StringBuilder("hidden string \"").append(encoded).append("\" keys");
        for (char key : keys) {
            // Keys are written in hex and separated by spaces, one per key character.
            name.append(' ').append(Integer.toHexString(key));
        }
        // Returned, not thrown; callers write throw hidden(...) so the compiler sees the path end.
        return new UnsupportedOperationException(name.toString());
    }
}
