package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.huawei.android.klt.widget.custom.ShadowDrawable;

/**
 * Builds a rounded background with a drop shadow, filled with one colour or a left-to-right
 * gradient, and sets it on a view (see ShadowDrawable). Sizes are in px.
 */
public class GradientBuilder {
    private static final int SHAPE_ROUND_RECTANGLE = 1;

    private int[] colors = new int[]{0};
    private int shadowColor;
    private int cornerRadius;
    private int shadowRadius;

    public static GradientBuilder create() {
        return new GradientBuilder();
    }

    public GradientBuilder solidColor(int color) {
        colors = new int[]{color};
        return this;
    }

    /**
     * Two or more colours fill the shape with a horizontal gradient.
     */
    public GradientBuilder gradientColors(int[] gradientColors) {
        colors = gradientColors == null || gradientColors.length == 0 ? new int[]{0} : gradientColors;
        return this;
    }

    public GradientBuilder colors(int[] gradientColors) {
        return gradientColors(gradientColors);
    }

    public GradientBuilder shadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public GradientBuilder cornerRadius(int radius) {
        cornerRadius = radius;
        return this;
    }

    public GradientBuilder radius(int radius) {
        return cornerRadius(radius);
    }

    public GradientBuilder shadowRadius(int radius) {
        shadowRadius = radius;
        return this;
    }

    /**
     * Sets the background; the view is drawn in software so that the shadow layer shows.
     */
    public void into(View view) {
        if (view == null) {
            return;
        }
        ShadowDrawable drawable = new ShadowDrawable(SHAPE_ROUND_RECTANGLE, colors, cornerRadius, shadowColor,
            shadowRadius, 0, 0, 0);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }
}
