/*
 * Appends a straight segment to the local point (x, y), working in matrix's untransformed space
 * and then restoring the path's transform.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LinePathOperation extends PathOperation {
    public float x;
    public float y;

    @Override
    public final void apply(Matrix matrix, Path path) {
        matrix.invert(this.inverse);
        path.transform(this.inverse);
        path.lineTo(this.x, this.y);
        path.transform(matrix);
    }
}
