package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import app.shadow.GradientHolder;

/**
 * The shadow operations of one side as they stood when the side was built, with that side's matrix.
 */
public final class ShapeSnapshot extends ShadowOperation {
    /**
     * A raw list: each element must be a ShadowOperation, or draw throws ClassCastException.
     */
    public final ArrayList operations;
    public final Matrix matrix;

    public ShapeSnapshot(ArrayList operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }

    @Override
    public void draw(Matrix transform, GradientHolder gradientHolder, int elevation, Canvas canvas) {
        // Every operation draws through the snapshot's own matrix; the transform passed in is
        // ignored.
        for (Object operation : operations) {
            ((ShadowOperation) operation).draw(matrix, gradientHolder, elevation, canvas);
        }
    }
}
