package com.huawei.android.klt.ui.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An image in a line of text, centred on the text's height, with space after it before the text.
 * The image is drawn at the line's text size (height and width).
 */
public class CenteredImageSpan extends ImageSpan {
    public final int padding;

    /**
     * @param verticalAlignment as ImageSpan (2 = centre; the image is centred in every case)
     * @param padding           pixels between the image and the text after it
     */
    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment, int padding) {
        super(context, resourceId, verticalAlignment);
        this.padding = padding;
    }

    public CenteredImageSpan(Context context, Bitmap bitmap, int verticalAlignment, int padding) {
        super(context, bitmap, verticalAlignment);
        this.padding = padding;
    }

    public final int imageSize(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return imageSize(paint) + padding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        int size = imageSize(paint);
        drawable.setBounds(0, 0, size, size);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text between ascent and descent, relative to the baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - size / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
