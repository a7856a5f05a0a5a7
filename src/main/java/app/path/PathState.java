package app.path;

import app.shape.ShapeState;

/**
 * Receives the shadow operations of a built outline (a ShapeState).
 */
public final class PathState {
    /**
     * Fixed at construction, so the outline never changes.
     */
    public final ShapeState shapeState;

    public PathState(ShapeState shapeState) {
        this.shapeState = shapeState;
    }
}
