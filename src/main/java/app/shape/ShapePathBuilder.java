/*
 * Builds a four-sided outline inside bounds from a ShapeAppearance. The first pass asks each
 * side's EdgeTreatment to fill that side's ShapePath in local space, then places it with an edge
 * matrix that translates to a bounds corner and rotates by a multiple of 90. The second pass joins
 * the edges into path with straight connectors, each running from one edge's end to the next
 * edge's start. When pathState is given, it also stores snapshots of each edge's and connector's
 * shadow operations. Connectors that overlap an edge outline go into edgePath, which is unioned
 * into path at the end.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import app.path.PathState;
import app.treatment.EdgeTreatment;

public final class ShapePathBuilder {
    /**
     * Per side, places the connector: it translates to that edge's mapped end point and applies
     * the same rotation as the edge.
     */
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final PointF point = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath cornerPath = new ShapePath();
    public final float[] edgePoints = new float[2];
    public final boolean intersectionCheck;
    public final Path cornerShadowPath = new Path();
    public final Path intersectionPath = new Path();
    public final ShapePath[] shapePaths = new ShapePath[4];
    public final float[] tempPoints = new float[2];

    /**
     * Allocates one ShapePath, one edge matrix and one corner matrix per side.
     */
    public ShapePathBuilder() {
        intersectionCheck = true;
        for (int i = 0; i < 4; i++) {
            shapePaths[i] = new ShapePath();
            edgeMatrices[i] = new Matrix();
            cornerMatrices[i] = new Matrix();
        }
    }

    public final void buildPath(ShapeAppearance shapeAppearance, float interpolation, RectF bounds, PathState pathState, Path path) {
        // All three output paths are rewound so earlier builds do not accumulate; boundsPath holds
        // bounds as a clockwise rectangle.
        path.rewind();
        this.edgePath.rewind();
        this.boundsPath.rewind();
        this.boundsPath.addRect(bounds, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            // Side order: 0 is the top-right corner with the top edge, 1 bottom-right with right,
            // 2 bottom-left with bottom, and 3 top-left with left.
            CornerSize cornerSize = i != 1
                    ? i != 2
                        ? i != 3 ? shapeAppearance.topRightCorner : shapeAppearance.topLeftCorner
                        : shapeAppearance.bottomLeftCorner
                    : shapeAppearance.bottomRightCorner;
            EdgeTreatment edgeTreatment;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        edgeTreatment = shapeAppearance.topEdge;
                    } else {
                        edgeTreatment = shapeAppearance.leftEdge;
                    }
                } else {
                    edgeTreatment = shapeAppearance.bottomEdge;
                }
            } else {
                edgeTreatment = shapeAppearance.rightEdge;
            }
            ShapePath shapePath = this.shapePaths[i];
            edgeTreatment.getEdgePath(interpolation, cornerSize.getCornerSize(bounds), shapePath);
            // Example: side 0 rotates by 90, side 1 by 180, side 2 by 270 and side 3 by 0.
            float angle = (i + 1) % 4 * 90;
            this.edgeMatrices[i].reset();
            float x;
            float y;
            if (i != 1) {
                if (i != 2) {
                    x = i != 3 ? bounds.right : bounds.left;
                    y = bounds.top;
                } else {
                    x = bounds.left;
                    y = bounds.bottom;
                }
            } else {
                x = bounds.right;
                y = bounds.bottom;
            }
            this.point.set(x, y);
            // setTranslate followed by preRotate rotates points first and then moves them to the
            // anchor corner.
            this.edgeMatrices[i].setTranslate(this.point.x, this.point.y);
            this.edgeMatrices[i].preRotate(angle);
            shapePath = this.shapePaths[i];
            this.edgePoints[0] = shapePath.endX;
            this.edgePoints[1] = shapePath.endY;
            this.edgeMatrices[i].mapPoints(this.edgePoints);
            this.cornerMatrices[i].reset();
            // Anchoring at the edge's mapped end, with the same rotation, makes the connector
            // start where the edge finishes.
            this.cornerMatrices[i].setTranslate(this.edgePoints[0], this.edgePoints[1]);
            this.cornerMatrices[i].preRotate(angle);
        }
        // This pass needs every edge matrix from the first loop, because side i reads the next
        // side's start through edgeMatrices[next].
        for (int i = 0; i < 4; i++) {
            ShapePath shapePath = this.shapePaths[i];
            this.edgePoints[0] = shapePath.startX;
            this.edgePoints[1] = shapePath.startY;
            this.edgeMatrices[i].mapPoints(this.edgePoints);
            if (i == 0) {
                path.moveTo(this.edgePoints[0], this.edgePoints[1]);
            } else {
                path.lineTo(this.edgePoints[0], this.edgePoints[1]);
            }
            this.shapePaths[i].applyTo(this.edgeMatrices[i], path);
            if (pathState != null) {
                ShapePath edgeShapePath = this.shapePaths[i];
                Matrix matrix = this.edgeMatrices[i];
                BitSet intersectionFlags = pathState.shapeState.intersectionFlags;
                intersectionFlags.set(i, false);
                ShadowOperation[] shadowOperations = pathState.shapeState.edgeShadowOperations;
                // The closing turn to endAngle is added before copying, and both the list and the
                // matrix are copied, so later builds that reuse these objects leave the snapshot
                // unchanged.
                edgeShapePath.addArcTo(edgeShapePath.endAngle);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(edgeShapePath.shadowOperations);
                shadowOperations[i] = new ShapeSnapshot(operations, matrixCopy);
            }
            int next = (i + 1) % 4;
            shapePath = this.shapePaths[i];
            this.edgePoints[0] = shapePath.endX;
            this.edgePoints[1] = shapePath.endY;
            this.edgeMatrices[i].mapPoints(this.edgePoints);
            ShapePath nextPath = this.shapePaths[next];
            this.tempPoints[0] = nextPath.startX;
            this.tempPoints[1] = nextPath.startY;
            this.edgeMatrices[next].mapPoints(this.tempPoints);
            // This is the gap from this edge's mapped end to the next edge's mapped start, less
            // 0.001 and floored at 0. For example, a gap of 5 gives 4.999, and edges that already
            // meet give 0.
            float edgeLength = Math.max((float) Math.hypot(this.edgePoints[0] - this.tempPoints[0], this.edgePoints[1] - this.tempPoints[1]) - 0.001F, 0.0F);
            shapePath = this.shapePaths[i];
            this.edgePoints[0] = shapePath.endX;
            this.edgePoints[1] = shapePath.endY;
            this.edgeMatrices[i].mapPoints(this.edgePoints);
            // The reused cornerPath becomes a single local segment from (0,0) to (edgeLength,0);
            // the corner matrix turns it into the connector.
            this.cornerPath.reset(0.0F, 270.0F, 0.0F);
            this.cornerPath.lineTo(edgeLength, 0.0F);
            this.cornerShadowPath.reset();
            this.cornerPath.applyTo(this.cornerMatrices[i], this.cornerShadowPath);
            // Each test intersects cornerShadowPath in place, so the next-side test runs on
            // whatever the first test left. Any overlap sends the connector to edgePath; otherwise
            // it extends path directly.
            if (this.intersectionCheck && (hasVisibleIntersection(this.cornerShadowPath, i) || hasVisibleIntersection(this.cornerShadowPath, next))) {
                this.cornerShadowPath.op(this.cornerShadowPath, this.boundsPath, Path.Op.DIFFERENCE);
                this.edgePoints[0] = this.cornerPath.startX;
                this.edgePoints[1] = this.cornerPath.startY;
                this.cornerMatrices[i].mapPoints(this.edgePoints);
                this.edgePath.moveTo(this.edgePoints[0], this.edgePoints[1]);
                this.cornerPath.applyTo(this.cornerMatrices[i], this.edgePath);
            } else {
                this.cornerPath.applyTo(this.cornerMatrices[i], path);
            }
            if (pathState != null) {
                Matrix matrix = this.cornerMatrices[i];
                // Index i + 4 is the connector's flag, placed after the edge flags at 0..3.
                pathState.shapeState.intersectionFlags.set(i + 4, false);
                ShadowOperation[] shadowOperations = pathState.shapeState.cornerShadowOperations;
                this.cornerPath.addArcTo(this.cornerPath.endAngle);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(this.cornerPath.shadowOperations);
                shadowOperations[i] = new ShapeSnapshot(operations, matrixCopy);
            }
        }
        // edgePath is unioned only when a connector went into it, so with an empty edgePath, path
        // stays exactly as built.
        path.close();
        this.edgePath.close();
        if (!this.edgePath.isEmpty()) {
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    // Intersects the given path with the edge path at the index; the given path is modified.
    public final boolean hasVisibleIntersection(Path path, int index) {
        this.intersectionPath.reset();
        this.shapePaths[index].applyTo(this.edgeMatrices[index], this.intersectionPath);

        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.intersectionPath.computeBounds(rectF, true);
        path.op(this.intersectionPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        // True exactly when the overlap has positive width and height; a 0.5 by 0.5 overlap
        // counts, but one of zero height does not.
        return !rectF.isEmpty() || (rectF.width() > 1.0F && rectF.height() > 1.0F);
    }
}
