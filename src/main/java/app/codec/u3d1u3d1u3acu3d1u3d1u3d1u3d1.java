package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class u3d1u3d1u3acu3d1u3d1u3d1u3d1 {
    private static final int KEY = 0;

    private u3d1u3d1u3acu3d1u3d1u3d1u3d1() {
    }

    public static int ѻѻ047B047Bѻѻ047B() {
        return KEY;
    }
}
