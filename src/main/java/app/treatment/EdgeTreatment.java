package app.treatment;

import app.shape.ShapePath;

/**
 * Writes one side of a shape outline into a ShapePath, in the side's local frame: a straight line of the given
 * length.
 */
public class EdgeTreatment {
    public void getEdgePath(float interpolation, float length, ShapePath shapePath) {
        // Ends at (length, 0); this plain edge ignores interpolation.
        shapePath.lineTo(length, 0.0F);
    }
}
