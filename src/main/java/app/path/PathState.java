package app.path;

/**
 * Receives the shadow operations of a built outline (a ShapeState).
 */
public final class PathState {
    public final Object shapeState;

    public PathState(Object shapeState) {
        this.shapeState = shapeState;
    }
}
