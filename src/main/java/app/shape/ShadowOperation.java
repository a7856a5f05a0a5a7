package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.shadow.GradientHolder;

/**
 * Draws the shadow of one part of a shape outline.
 */
public abstract class ShadowOperation {
    /** Scratch space for the matrix a shadow is drawn through. */
    public final Matrix shadowMatrix = new Matrix();

    /**
     * Draws this part's shadow onto canvas through matrix, with the holder's paint and colours.
     */
    public abstract void draw(Matrix matrix, GradientHolder gradientHolder, int elevation, Canvas canvas);
}
