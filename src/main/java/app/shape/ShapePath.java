/*
 * Records one edge in local coordinates. lineTo queues outline operations and, in a separate list,
 * edge shadows plus arcs that turn between headings. applyTo replays only the outline list.
 * currentAngle holds the last heading so addArcTo can add the turn, and reset clears both lists.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {

    public float currentAngle;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float endAngle;
    public final ArrayList operations = new ArrayList();
    public final ArrayList shadowOperations = new ArrayList();

    public ShapePath() {
        // Starts at the origin heading 270 with zero sweep, so endAngle is also 270.
        reset(0.0F, 270.0F, 0.0F);
    }

    public final void addArcTo(float angle) {
        float current = this.currentAngle;
        if (current == angle) {
            return;
        }
        // The turn is measured forward and normalised: going from 270 to 0 gives (0-270+360)%360 =
        // 90. A turn over 180 adds no arc.
        float sweep = ((angle - current + 360.0F) % 360.0F);
        if (sweep > 180.0F) {
            return;
        }
        float x = this.endX;
        float y = this.endY;
        // The bounds collapse onto the current end point, and the arc goes only into the shadow
        // list, never into the outline operations.
        ArcPathOperation arcPathOperation = new ArcPathOperation(x, y, x, y);
        arcPathOperation.startAngle = this.currentAngle;
        arcPathOperation.sweepAngle = sweep;
        this.shadowOperations.add(new PathToShadowOperation(arcPathOperation));
        this.currentAngle = angle;
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList operations = this.operations;
        int i = 0;
        int size = operations.size();
        while (i < size) {
            ((PathOperation) operations.get(i)).apply(matrix, path);
            i++;
        }
    }

    public final void lineTo(float x, float y) {
        LinePathOperation linePathOperation = new LinePathOperation();
        linePathOperation.x = x;
        linePathOperation.y = y;
        this.operations.add(linePathOperation);
        EdgeShadowOperation edgeShadowOperation = new EdgeShadowOperation(linePathOperation, this.endX, this.endY);
        // The new heading is the edge angle plus 270; the turn arc is queued before this edge's
        // shadow.
        float arcAngle = edgeShadowOperation.computeAngle() + 270.0F;
        float nextAngle = edgeShadowOperation.computeAngle() + 270.0F;
        addArcTo(arcAngle);
        this.shadowOperations.add(edgeShadowOperation);
        this.currentAngle = nextAngle;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float startY, float startAngle, float sweepAngle) {
        this.startX = 0.0F;
        this.startY = startY;
        this.endX = 0.0F;
        this.endY = startY;
        this.currentAngle = startAngle;
        // Example: start 270 with sweep 180 gives endAngle 90.
        this.endAngle = ((startAngle + sweepAngle) % 360.0F);
        this.operations.clear();
        this.shadowOperations.clear();
    }
}
