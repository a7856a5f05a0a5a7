/*
 * Holds the four corner sizes and four edge treatments of an outline, each set once in the
 * constructor.
 */
package app.shape;

import app.treatment.EdgeTreatment;

/**
 * The corners and edges of a shape outline.
 */
public final class ShapeAppearance {
    /**
     * Corners run clockwise from the top left, and each CornerSize gives its radius against the
     * shape's bounds when asked.
     */
    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize bottomLeftCorner;
    /**
     * Edges follow the same clockwise order, starting at the top.
     */
    public final EdgeTreatment topEdge;
    public final EdgeTreatment rightEdge;
    public final EdgeTreatment bottomEdge;
    public final EdgeTreatment leftEdge;

    /**
     * Stores each argument as given, with no null checks.
     */
    public ShapeAppearance(CornerSize topLeftCorner, CornerSize topRightCorner, CornerSize bottomRightCorner,
            CornerSize bottomLeftCorner, EdgeTreatment topEdge, EdgeTreatment rightEdge, EdgeTreatment bottomEdge,
            EdgeTreatment leftEdge) {
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
    }
}
