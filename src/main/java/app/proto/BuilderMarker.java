package app.proto;

/**
 * Marks the constructor of a message builder that its message calls.
 */
public final class BuilderMarker {
    /**
     * Never instantiated; it only tells one constructor apart from another.
     */
    private BuilderMarker() {
    }
}
