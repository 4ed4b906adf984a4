/*
 * Collects text watermark settings on top of the base builder and turns them into a
 * WatermarkDrawable. That drawable is then rendered to a Bitmap or handed out directly. It is
 * built on the first toBitmap or getDrawable call and kept afterwards, so setters called later do
 * not reach it.
 */
package com.huawei.android.klt.widget.watermark;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextWatermarkBuilder extends WatermarkBuilder<TextWatermarkBuilder> {

    public static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    public CharSequence text;

    public int textSize;
    public int textColor;

    public WatermarkDrawable drawable;

    public TextWatermarkBuilder(Context context, CharSequence text) {
        super(context);
        this.text = text;
    }

    /**
     * Runs from the base constructor, before this constructor's body assigns text. These fields
     * have no initializers, so the values set here survive. Sizes become pixels: 12 sp text and 70
     * by 50 dp spacing.
     */
    @Override
    public void initDefaults() {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        this.textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, metrics);
        this.textColor = Color.GRAY;
        this.color = Color.TRANSPARENT;
        this.background = null;
        this.antiAlias = true;
        this.dither = true;
        this.spacingX = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 70, metrics);
        this.spacingY = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, metrics);
        this.alpha = 1f;
        this.rotation = -18;
    }

    public TextWatermarkBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return self();
    }

    public TextWatermarkBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return self();
    }

    public final void buildDrawable() {
        drawable = new WatermarkDrawable();
        drawable.setText(text);
        drawable.setTextColor(textColor);
        drawable.setTextSize(textSize);
        drawable.setBackgroundColor(color);
        drawable.setRotation(rotation);
        drawable.setSpacing(spacingX, spacingY);
        // Alpha in 0..1 becomes 0..255; for example, 0.4f gives 102 after truncation.
        drawable.setTextAlpha((int) (alpha * 255f));
        drawable.setTiling(antiAlias, dither);
        drawable.setSize(width, height);
    }

    public Bitmap toBitmap() {
        return toBitmap(defaultConfig);
    }

    public Bitmap toBitmap(Bitmap.Config config) {
        if (drawable == null) {
            buildDrawable();
        }
        if (config == null) {
            config = defaultConfig;
        }
        // renderBitmap uses width and height, or the drawable's intrinsic size when either is 0 or
        // less.
        return renderBitmap(drawable, config);
    }

    public Drawable getDrawable() {
        if (drawable == null) {
            buildDrawable();
        }
        return drawable;
    }

    @Override
    public TextWatermarkBuilder self() {
        return this;
    }
}
