package app.codec;

/**
 * Key characters of the hidden-string decoders.
 */
public final class u3d1u3acu3acu3d1u3d1u3d1u3d1 {
    private static final int KEY = 0;

    private u3d1u3acu3acu3d1u3d1u3d1u3d1() {
    }

    public static int ѻ047Bѻ047B047Bѻ047B() {
        return KEY;
    }
}
