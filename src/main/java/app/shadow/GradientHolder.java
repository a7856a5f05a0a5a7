package app.shadow;

import android.graphics.Paint;

/**
 * The colours and paint that edge shadows are drawn with; colors and positions are shared scratch arrays.
 */
public final class GradientHolder {
    /**
     * Shared by all holders and not synchronized: fill and use it for one shadow at a time on one
     * thread.
     */
    public static final int[] colors = new int[3];
    /**
     * Start, middle and end stops, matching startColor, middleColor and endColor.
     */
    public static final float[] positions = {0.0F, 0.5F, 1.0F};

    public final int startColor;
    public final int middleColor;
    public final int endColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientHolder(int startColor, int middleColor, int endColor) {
        this.startColor = startColor;
        this.middleColor = middleColor;
        this.endColor = endColor;
    }
}
