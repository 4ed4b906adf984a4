/*
 * Draws a drawable vertically centered on the surrounding text's ascent-descent band rather than
 * on the baseline. getSize rewrites the line's font metrics so the line spans the drawable's
 * height around that center. draw translates to the same top, so the two stay in agreement.
 */
package com.huawei.android.klt.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenterImageSpan extends ImageSpan {
    public WeakReference drawableRef;

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * Returns the weakly held drawable; on first use, or after it is collected, fetches
     * getDrawable again and re-caches it.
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

        // Example: ascent -28, descent 8 and a drawable 40 tall give y + 8 - 18 - 20 = y - 30, the
        // same top that getSize sets as fm.ascent.
        int translateY = y + metricsInt.descent - (metricsInt.descent - metricsInt.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;

        canvas.translate(x, translateY);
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
            int drCenter = fmMetricsInt.ascent + fontHeight / 2;
            fm.top = fm.ascent = (drCenter - ((drHeight / 2)));
            fm.descent = fm.bottom = (drCenter + ((drHeight / 2)));
        }
        // rect.right equals the width when the bounds start at left 0.
        return rect.right;
    }
}
