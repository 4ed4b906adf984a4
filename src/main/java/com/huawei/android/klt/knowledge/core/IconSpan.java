/*
 * An ImageSpan that centers its drawable vertically in the line instead of resting it on the
 * baseline. getSize returns the drawable width and reshapes the font metrics so the line is as
 * tall as the drawable. draw then offsets the drawable from the line top so it sits midway.
 */
package com.huawei.android.klt.knowledge.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class IconSpan extends ImageSpan {
    public static final String TAG = "IconSpan";

    public IconSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        try {
            Drawable drawable = getDrawable();
            canvas.save();
            // Centers the drawable in the line box. For example, top 0, bottom 60 and a drawable
            // bounds bottom of 40 give (60 - 40) / 2 + 0 = 10.
            int transY = ((bottom - top) - drawable.getBounds().bottom) / 2
                    + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            KLogger.logDebug(TAG, e.getMessage());
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int fontHeight = fontMetrics.bottom - fontMetrics.top;
                int drHeight = rect.bottom - rect.top;

                // Splits the drawable height around a quarter of the font height. For a drawable
                // of 40 and a font of 24, top is 20 - 6 = 14 and bottom is 20 + 6 = 26, so ascent
                // becomes -26 and descent 14.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;

            }

            // The width is bounds.right, so it equals the drawable width only when the bounds
            // start at x 0; unset bounds give 0.
            return rect.right;
        } catch (Exception e) {
            KLogger.logDebug(TAG, e.getMessage());
        }

        // Fallback width, returned only when reading the drawable or its bounds throws.
        return 20;
    }
}
