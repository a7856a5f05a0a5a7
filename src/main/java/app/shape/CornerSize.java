package app.shape;

import android.graphics.RectF;

/**
 * The size of a corner, resolved against the bounds of the shape.
 */
public interface CornerSize {
    /**
     * Resolved on each call, so the size can follow the shape's bounds.
     */
    float getCornerSize(RectF bounds);
}
