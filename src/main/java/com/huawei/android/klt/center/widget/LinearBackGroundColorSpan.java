/*
 * Draws a span's text inside a rounded outline instead of the plain text. getSize reserves the
 * measured width plus 50 pixels, and draw strokes a rounded rectangle in backgroundColor with 4dp
 * corners, then writes the text in textColor. The paint's color is restored afterwards; the style
 * is left at FILL. All three fields must be set before the span is laid out.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 圆角边框 文字 span
 */
public class LinearBackGroundColorSpan extends ReplacementSpan {
    public int backgroundColor;
    public int textColor;
    public Context context;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // For text measuring 60px, 110px is reserved in the line.
        return (int) paint.measureText(text, start, end) + 50;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        int oldColor = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        // With a 60px text width, the outline runs from x+2 to x+100, inset one pixel from the
        // line's top and bottom.
        canvas.drawRoundRect(new RectF(x + 2, top + 1, x + ((int) paint.measureText(text, start, end) + 40),
                bottom - 1), DisplayUtils.dp2pxWithContext(context, 4), DisplayUtils.dp2pxWithContext(context, 4), paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        // The text starts 20px in from the span's left edge and 2px above the baseline.
        canvas.drawText(text, start, end, x + 20, y - 2, paint);
        paint.setColor(oldColor);
    }
}
