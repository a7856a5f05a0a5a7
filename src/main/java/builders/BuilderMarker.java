package builders;

/**
 * Marks the constructor of a parameters builder.
 */
public final class BuilderMarker {
    /**
     * No instance is created here, so callers can pass only null.
     */
    private BuilderMarker() {
    }
}
