package androidx.fragment.app;

/** FragmentManager's logging switch under its obfuscated name. */
public final class w0_2 {
    private w0_2() {
    }

    public static boolean K(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
