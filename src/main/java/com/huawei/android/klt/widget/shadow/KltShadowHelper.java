package com.huawei.android.klt.widget.shadow;

import android.graphics.Color;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.huawei.android.klt.widget.custom.ShadowDrawable;

/**
 * Gives a view a rounded background filled with one colour (or a left-to-right gradient of
 * several) and a soft shadow around it, drawn by ShadowDrawable.
 */
public class KltShadowHelper {
    /**
     * ShadowDrawable's rounded rectangle shape.
     */
    private static final int SHAPE_ROUND_RECT = 1;

    private int[] bgColors = new int[]{Color.WHITE};
    private int shadowColor = Color.parseColor("#4d000000");
    private int shapeRadius;
    private int shadowRadius;
    private int shadowOffsetY;

    public static KltShadowHelper builder() {
        return new KltShadowHelper();
    }

    /**
     * One colour fills the shape; several make a horizontal gradient.
     */
    public KltShadowHelper setBgColors(int[] bgColors) {
        this.bgColors = bgColors;
        return this;
    }

    public KltShadowHelper setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    /**
     * Corner radius of the shape, in px.
     */
    public KltShadowHelper setShapeRadius(int shapeRadius) {
        this.shapeRadius = shapeRadius;
        return this;
    }

    /**
     * Blur radius of the shadow, in px. The shape is inset by it inside the view's bounds.
     */
    public KltShadowHelper setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    /**
     * Vertical offset of the shadow, in px.
     */
    public KltShadowHelper setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        return this;
    }

    /**
     * Sets the drawable as the view's background. A null view is ignored.
     */
    public void into(View view) {
        if (view == null) {
            return;
        }
        ShadowDrawable drawable = new ShadowDrawable(SHAPE_ROUND_RECT, bgColors, shapeRadius, shadowColor,
                shadowRadius, 0, shadowOffsetY, 0);
        // The shadow layer of a Paint is drawn only in software on older releases.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }
}
