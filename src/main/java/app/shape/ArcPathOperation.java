/*
 * Appends an elliptical arc to a Path that is already in matrix space. The arc is bounded by
 * left/top/right/bottom and swept from startAngle through sweepAngle degrees.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathOperation extends PathOperation {
    public static final RectF arcBounds = new RectF();
    public float bottom;
    public float left;
    public float right;
    public float startAngle;
    public float sweepAngle;
    public float top;

    public ArcPathOperation(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void apply(Matrix matrix, Path path) {
        // The path is mapped back to local space, the arc is added, and the path is mapped forward
        // again, so the stored bounds stay in local units.
        matrix.invert(this.inverse);
        path.transform(this.inverse);
        arcBounds.set(this.left, this.top, this.right, this.bottom);
        // forceMoveTo false joins the arc to the current point with a line instead of starting a
        // new contour.
        path.arcTo(arcBounds, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
