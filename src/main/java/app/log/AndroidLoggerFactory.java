package app.log;

/** Gives the one logger factory of the mobile-keys code. */
public final class AndroidLoggerFactory {
    /**
     * Made once when the class loads, so every caller shares the same factory.
     */
    private static final CachedLoggerFactory INSTANCE = new CachedLoggerFactory();

    private AndroidLoggerFactory() {
    }

    public static CachedLoggerFactory getInstance() {
        return INSTANCE;
    }
}
