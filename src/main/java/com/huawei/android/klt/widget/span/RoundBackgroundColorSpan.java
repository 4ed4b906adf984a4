/*
 * Draws the covered text at its own text size inside a rounded rectangle. The rectangle is filled
 * with backgroundColor, or, when style is 1, outlined in the text color. getSize measures the text
 * at that size and stores the box width that draw later uses, so draw depends on getSize having
 * run first. draw shifts the baseline so the span's text is centered on the line's text, then
 * centers the text in the box.
 */
package com.huawei.android.klt.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 自定义span:圆角背景色
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    public int backgroundColor;//生成圆角背景色
    public int color;//字体颜色 , style = 1 时， color为描边颜色
    public float textSize;//字体大小
    public float padding;//圆角字体左右padding值
    public float radius;//圆角半径
    public int width;
    /**
     * Any value other than 1 gives the filled background.
     */
    public int style = 0;

    public RoundBackgroundColorSpan(int backgroundColor, int color, float textSize, float textPadding,
                                    float radius) {
        this(backgroundColor, color, textSize, textPadding, radius, 0);
    }

    public RoundBackgroundColorSpan(int backgroundColor, int color, float textSize, float textPadding,
                                    float radius, int style) {
        this.textSize = textSize;
        this.padding = textPadding;
        this.radius = radius;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.style = style;
    }

    public final TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        TextPaint textPaint = createTextPaint(paint);
        float textWidth = textPaint.measureText(text, start, end);
        //扩展圆角宽度
        width = (int) (textWidth + padding * 2);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //起始点要用y,是baseLine
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        TextPaint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fmCreatePaint = textPaint.getFontMetricsInt();
        //垂直居中的系数
        int fh = (fmPaint.ascent + fmPaint.descent) / 2 - (fmCreatePaint.ascent + fmCreatePaint.descent) / 2;
        int baseLine = y + fh;

        //字体上下左右留出一点点余量空间，不紧贴气泡边缘
        RectF oval3 = new RectF(x, fmCreatePaint.top + baseLine - 2, x + width, fmCreatePaint.bottom + baseLine + 2);// 设置个新的长方形
        if (style == 1) {
            // This changes the color and style of the paint the layout passes in.
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(oval3, radius, radius, paint);

        textPaint.setAntiAlias(true);
        //画文字
        textPaint.setColor(color);
        int mWidth = (int) textPaint.measureText(text, start, end);
        //居中展示
        int dx = (int) ((oval3.right - oval3.left - mWidth) / 2);
        canvas.drawText(text, start, end, x + dx, baseLine, textPaint);
    }
}
