/*
 * Draws a filled rounded rectangle behind each line of text covered by the span, in a hex colour
 * string that is parsed on every draw. Height and corner radius are resolved once from dimension
 * resource ids in the constructor. The vertical offset is used as given, in pixels from the
 * baseline.
 */
package com.huawei.android.klt.widget.integral.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

public class RoundRectBackgroundSpan implements LineBackgroundSpan {

    public int verticalOffset;
    public int height;
    public int cornerRadius;
    public String backgroundColor;

    /**
     * RoundRectBackgroundSpan
     *
     */
    public RoundRectBackgroundSpan(Context context, int verticalOffset, int height, int cornerRadius, String backgroundColor) {
        this.verticalOffset = verticalOffset;
        // The height and cornerRadius arguments are dimension resource ids, not pixels;
        // getDimension converts them and the int cast drops the fraction.
        this.height = (int) context.getResources().getDimension(height);
        this.cornerRadius = (int) context.getResources().getDimension(cornerRadius);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top,
        int baseline, int bottom, CharSequence text, int start, int end, int lineNum) {
        // The paint is shared with text drawing, so its colour is saved here and put back after
        // the rectangle is drawn.
        int color = paint.getColor();
        paint.setColor(Color.parseColor(backgroundColor));
        CharSequence textBg = text.subSequence(start, end);
        int textWidth = (int) paint.measureText(textBg.toString());
        // Vertical extent example: with baseline 40, offset -20 and height 24, the top is 20 and
        // the bottom is 44. The right coordinate is the measured width of the line's text.
        RectF backgroundRect = new RectF(left, baseline + verticalOffset, textWidth, baseline + verticalOffset + height);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        paint.setColor(color);
    }
}
