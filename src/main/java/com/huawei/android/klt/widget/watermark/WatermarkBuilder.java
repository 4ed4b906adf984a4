package com.huawei.android.klt.widget.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * a basic watermark builder.
 */
public abstract class WatermarkBuilder<CHILDREN extends WatermarkBuilder> {
    public Context context;
    public int width;
    public int height;
    public Drawable background;
    public int spacingX;
    public int spacingY;
    public int color;
    public float alpha;
    public int rotation;
    public boolean antiAlias;
    public boolean dither;
    public final WatermarkBuilder self;

    public WatermarkBuilder(Context context) {
        this.context = context;
        // self() and initDefaults() run inside this constructor, before subclass field
        // initializers and constructor bodies. Overrides may rely only on base fields; context is
        // already set.
        self = self();
        initDefaults();
    }

    public abstract void initDefaults();

    /**
     * set color of watermark's surface background.
     *
     * @param color color
     * @return this
     */
    public CHILDREN setColor(int color) {
        this.color = color;
        return (CHILDREN) self;
    }

    /**
     * set alpha of watermark
     *
     * @param alpha alpha between 0 and 1.
     * @return this
     */
    public CHILDREN setAlpha(float alpha) {
        // The value is not clamped; TextWatermarkBuilder multiplies it by 255.
        this.alpha = alpha;
        return (CHILDREN) self;
    }

    public abstract CHILDREN self();

    /**
     * @param source source drawable
     * @param config bitmap config
     * @return a bitmap
     */
    public Bitmap renderBitmap(Drawable source, Bitmap.Config config) {
        // A width or height of 0 or less falls back to the drawable's intrinsic size. If that is
        // also 0 or less, createBitmap throws IllegalArgumentException.
        int w = width, h = height;
        if (w <= 0) {
            w = source.getIntrinsicWidth();
        }
        if (h <= 0) {
            h = source.getIntrinsicHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        source.setBounds(0, 0, w, h);
        source.draw(canvas);
        return bitmap;
    }

    /**
     * enable watermark default settings
     *
     * @return this
     */
    public CHILDREN enableDefaults() {
        // Only these two flags change, so calling this before or after other setters gives the
        // same result.
        this.antiAlias = true;
        this.dither = true;
        return (CHILDREN) self;
    }

    /**
     * Sets the watermark rotation angle
     *
     * @param rotation rotation angle
     * @return this
     */
    public CHILDREN setRotation(int rotation) {
        this.rotation = rotation;
        return (CHILDREN) self;
    }

    /**
     * Sets the watermark size
     *
     * @param width bitmap width
     * @param height bitmap height
     * @return this
     */
    public CHILDREN setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return (CHILDREN) self;
    }

    /**
     * Sets the watermark spacing
     *
     * @param spacingX x spacing
     * @param spacingY y spacing
     * @return this
     */
    public CHILDREN setSpacing(int spacingX, int spacingY) {
        this.spacingX = spacingX;
        this.spacingY = spacingY;
        return (CHILDREN) self;
    }
}
