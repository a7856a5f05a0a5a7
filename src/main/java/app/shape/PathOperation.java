package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a ShapePath, written in a side's local frame and applied through that side's matrix.
 */
public abstract class PathOperation {
    /** Scratch space for the inverse of the matrix an operation is applied through. */
    public final Matrix inverse = new Matrix();

    /**
     * Appends this step to path, mapped from the side's local frame by matrix.
     */
    public abstract void apply(Matrix matrix, Path path);
}
