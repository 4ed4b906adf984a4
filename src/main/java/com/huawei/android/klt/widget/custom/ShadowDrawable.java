/*
 * Draws a filled rounded rectangle, circle or rectangle with a blurred shadow, used as a view
 * background. Builder collects the shape, colors and shadow settings over defaults, and build
 * passes them to the constructor, which prepares a transparent shadow paint and a fill paint.
 * setBounds must run before draw, because it computes the inner shape box by reserving
 * shadowRadius on the chosen edges and shifting the box against the offset. draw then paints
 * shadow and fill into that box, and applyShadow puts a rectangle variant onto a view.
 */
package com.huawei.android.klt.widget.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 设置阴影
 */
public class ShadowDrawable extends Drawable {
    /**
     * Any shape value other than 1 or 2 is treated as a plain rectangle in both draw and
     * setBounds.
     */
    private static final int SHAPE_RRECTANGLE = 1;

    private static final int SHAPE_CIRCLE = 2;

    private static final int SHAPE_RECTANGLE = 3;

    public int shape;

    public int cornerRadius;

    public int shadowRadius;

    public int shadowDx;

    public int shadowDy;

    /**
     * Bit mask of rectangle edges that reserve room for the shadow; read only for the rectangle
     * shape.
     */
    public int sides;

    public int[] colors;

    public Paint shadowPaint;

    public Paint fillPaint;

    public RectF bounds;

    /**
     * 绘制阴影
     */
    public static void applyShadow(View view, int color, int shadowColor, int shadowRadius, int sides,
                                   int shadowDx, int shadowDy) {
        ShadowDrawable sd =
                new ShadowDrawable.Builder().setColor2(color).setShape(SHAPE_RECTANGLE).setShadowColor(shadowColor)
                        .setShadowRadius(shadowRadius).setSides(sides).setShadowDx(shadowDx).setShadowDy(shadowDy)
                        .build();
        // The view is switched to a software layer first because Paint.setShadowLayer on shapes
        // other than text is not drawn by hardware acceleration on older platform levels.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, sd);
    }

    public ShadowDrawable(int shape, int[] colors, int cornerRadius, int shadowColor,
                          int shadowRadius, int shadowDx, int shadowDy, int sides) {
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.sides = sides;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        // The shadow color is held only by the shadow layer, and the shape drawn with this paint
        // is itself transparent.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // One color fills solid, more colors give a left-to-right gradient that is rebuilt on each
        // draw. Builder always supplies exactly one color, and bounds stays null until setBounds
        // runs.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2,
                        colors, null, Shader.TileMode.CLAMP));
            }
        }

        // The shadow pass comes first so the fill is painted over the shape's own area.
        if (shape == SHAPE_RRECTANGLE) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else if (shape == SHAPE_CIRCLE) {
            // The circle's radius is half the shorter side of bounds.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        } else {
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, shadowPaint);
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, fillPaint);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (shape == SHAPE_RRECTANGLE || shape == SHAPE_CIRCLE) {
            // Example: bounds (0, 0, 100, 50), shadowRadius 18, dx 0, dy 4 give (18, 14, 82, 28),
            // moving the shape up so a shadow shifted 4 down still fits.
            this.bounds = new RectF(left + shadowRadius - shadowDx, top + shadowRadius - shadowDy,
                    right - shadowRadius - shadowDx, bottom - shadowRadius - shadowDy);
        } else {
            // Each bit of sides tells whether the shadow is drawn on that edge
            int shadowLeft = (sides | 0x1) == sides ? left + shadowRadius : left;
            int shadowTop = (sides | 0x1 << 2) == sides ? top + shadowRadius : top;
            int shadowRight = (sides | 0x1 << 1) == sides ? right - shadowRadius : right;
            int shadowBottom = (sides | 0x1 << 3) == sides ? bottom - shadowRadius : bottom;
            // Bits are 1 left, 2 right, 4 top and 8 bottom, and (sides | bit) == sides tests one.
            // Example: sides 5, radius 18, no offset and bounds (0, 0, 100, 50) give (18, 18, 100,
            // 50), while sides 0 leaves the box unchanged apart from the offset.
            this.bounds = new RectF(shadowLeft - shadowDx, shadowTop - shadowDy, shadowRight - shadowDx,
                    shadowBottom - shadowDy);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter affect only the shadow paint, not the fill.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {

        public int shape;

        public int cornerRadius;

        public int shadowColor;

        public int shadowRadius;

        public int shadowDx;

        public int shadowDy;

        public int sides;

        public int[] colors;

        /**
         * Defaults are a rounded rectangle, corner radius 12, shadow radius 18, no offset, no
         * sides and one transparent fill color.
         */
        public Builder() {
            shape = SHAPE_RRECTANGLE;
            cornerRadius = 12;
            shadowColor = Color.parseColor("#4d000000");
            shadowRadius = 18;
            shadowDx = 0;
            shadowDy = 0;
            sides = 0;
            colors = new int[]{0};
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        /**
         * Non-positive radii are ignored and the previous value, 18 by default, is kept.
         */
        public Builder setShadowRadius(int effectRadius) {
            if (effectRadius > 0) {
                this.shadowRadius = effectRadius;
            }
            return this;
        }

        public Builder setShadowDx(int shadowDx) {
            this.shadowDx = shadowDx;
            return this;
        }

        public Builder setShadowDy(int shadowDy) {
            this.shadowDy = shadowDy;
            return this;
        }

        public Builder setSides(int sides) {
            this.sides = sides;
            return this;
        }

        /**
         * Writes into the one-element array that build passes on without copying, so a call after
         * build also changes that drawable's fill.
         */
        public Builder setColor2(int color) {
            this.colors[0] = color;
            return this;
        }

        /**
         * cornerRadius has no setter method, so it stays 12 unless the public field is assigned
         * directly.
         */
        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, cornerRadius, shadowColor, shadowRadius,
                    shadowDx, shadowDy, sides);
        }
    }
}
