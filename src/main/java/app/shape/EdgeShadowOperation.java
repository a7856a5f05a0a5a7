/*
 * Draws a shadow strip along the straight edge from (centerX, centerY) to a LinePathOperation's
 * end point. It builds a horizontal rectangle as long as the edge and elevation tall, then fills
 * it with a vertical three-colour gradient taken from the GradientHolder. A translate-then-rotate
 * matrix lays the strip onto the edge on the canvas.
 */
package app.shape;

import app.shadow.GradientHolder;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class EdgeShadowOperation extends ShadowOperation {
    public final float centerX;
    public final float centerY;
    public final LinePathOperation line;

    public EdgeShadowOperation(LinePathOperation line, float centerX, float centerY) {
        this.line = line;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void draw(Matrix matrix, GradientHolder gradientHolder, int elevation, Canvas canvas) {
        float lineY = this.line.y;
        float startY = this.centerY;
        float lineX = this.line.x;
        float startX = this.centerX;
        // Example: centre (0,0) and line end (3,4) give length 5, so the strip is 5 wide.
        float length = (float) Math.hypot(lineY - startY, lineX - startX);
        RectF rect = new RectF(0.0F, 0.0F, length, 0.0F);
        Matrix shadowMatrix = this.shadowMatrix;
        shadowMatrix.set(matrix);
        shadowMatrix.preTranslate(startX, startY);
        shadowMatrix.preRotate(computeAngle());
        // The zero-height rect grows to elevation tall and is then shifted up, so it spans
        // -elevation to 0 in local space.
        rect.bottom += (float) elevation;
        rect.offset(0.0F, -elevation);
        int[] colors = GradientHolder.colors;
        colors[0] = gradientHolder.startColor;
        colors[1] = gradientHolder.middleColor;
        colors[2] = gradientHolder.endColor;
        Paint paint = gradientHolder.paint;
        float left = rect.left;
        float top = rect.top;
        float bottom = rect.bottom;
        float[] positions = GradientHolder.positions;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        LinearGradient linearGradient = new LinearGradient(left, top, left, bottom, colors, positions, tileMode);
        paint.setShader(linearGradient);
        canvas.save();
        canvas.concat(shadowMatrix);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }

    public final float computeAngle() {
        LinePathOperation line = this.line;
        // Degrees from atan of dy/dx, so the result lies in -90..90. For example, end (3,3) from
        // (0,0) gives 45. A dx of 0 with nonzero dy gives ±90, and a dx and dy both 0 give NaN.
        return (float) Math.toDegrees(Math.atan((line.y - centerY) / (line.x - centerX)));
    }
}
