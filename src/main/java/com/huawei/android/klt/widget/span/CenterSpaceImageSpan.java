/*
 * Draws a drawable vertically centered on the text's ascent-descent band, with configurable empty
 * space before and after it. getSize makes the line exactly the drawable's height around the text
 * center and reserves leftMargin plus width plus rightMargin. draw shifts by leftMargin so the
 * image sits between the two gaps. The constructor is protected, so only a subclass can create
 * one.
 */
package com.huawei.android.klt.widget.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenterSpaceImageSpan extends ImageSpan {
    /**
     * 图片左侧间距
     */
    public int leftMargin;

    /**
     * 图片右侧间距
     */
    public int rightMargin;

    public WeakReference drawableRef;

    protected CenterSpaceImageSpan() {
        super((Bitmap) null);
    }

    /**
     * Reuses the weakly held drawable and falls back to getDrawable, re-caching it, when none is
     * held or it was collected.
     */
    public final Drawable getCachedDrawable() {
        Drawable drawable = null;
        if (drawableRef != null) {
            drawable = (Drawable) drawableRef.get();
        }

        if (drawable == null) {
            drawable = getDrawable();
            drawableRef = new WeakReference<>(drawable);
        }

        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();

        final Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();

        int translateY = y + metricsInt.descent - (metricsInt.descent - metricsInt.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;

        canvas.translate(x + leftMargin, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = this.getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmMetricsInt = paint.getFontMetricsInt();
            int fontHeight = fmMetricsInt.descent - fmMetricsInt.ascent;
            int drHeight = rect.bottom - rect.top;
            // Example: ascent -28 and descent 8 give center -10; a drawable 40 tall sets ascent
            // and top to -30, and descent and bottom to 10.
            int drCenter = fmMetricsInt.ascent + fontHeight / 2;
            fm.top = fm.ascent = (drCenter - ((drHeight / 2)));
            fm.descent = fm.bottom = (drCenter + ((drHeight / 2)));
        }
        return rect.width() + leftMargin + rightMargin;
    }
}
