package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import app.shadow.GradientHolder;

/**
 * The shadow of a path step: the step's path drawn with the shadow paint.
 */
public final class PathToShadowOperation extends ShadowOperation {
    public final PathOperation operation;

    public PathToShadowOperation(PathOperation operation) {
        this.operation = operation;
    }

    @Override
    public void draw(Matrix matrix, GradientHolder gradientHolder, int elevation, Canvas canvas) {
        // A fresh path on every call, so nothing from an earlier draw carries over.
        Path path = new Path();
        operation.apply(matrix, path);
        // Drawn with the holder's paint as it stands; elevation is not used here.
        canvas.drawPath(path, gradientHolder.paint);
    }
}
