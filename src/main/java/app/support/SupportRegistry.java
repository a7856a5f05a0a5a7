package app.support;

/**
 * The shared instance that MultiCallback's keystore role (mode 24) reads before it opens the Android keystore; the
 * read only makes sure the class is set up, nothing else is asked of it.
 */
public final class SupportRegistry {

    public static final SupportRegistry INSTANCE = new SupportRegistry();

    private SupportRegistry() {
    }
}
