/*
 * Draws the covered text inside a rounded outline, using its own paint. The text size, corner
 * radius, 6 dp side padding and 0.5 dp stroke are converted from dp or sp at construction. getSize
 * stores the box width as the text width plus two paddings and reports one more padding, leaving a
 * gap after the box. draw reuses the stored width, so getSize must run first. The shorter
 * constructor also uses the text color for the border.
 */
package com.huawei.android.klt.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 自定义span:圆角描边文字
 */
public class RoundTextSpan extends ReplacementSpan {
    public int width;
    public int cornerRadius;
    public int padding;// 左右内边距
    public Paint textPaint;
    public int borderColor;
    public int textColor;
    public int strokeWidth;

    public RoundTextSpan(Context mContext, int cornerRadius, int textColor, int textSize) {
        this(mContext, cornerRadius, textColor, textColor, textSize);
    }

    public RoundTextSpan(Context mContext, int cornerRadius, int textColor, int borderColor, int textSize) {
        this.cornerRadius = DisplayUtils.dp2pxWithContext(mContext, cornerRadius);
        this.padding = DisplayUtils.dp2pxWithContext(mContext, 6);
        this.strokeWidth = DisplayUtils.dp2pxWithContext(mContext, 0.5f); // 描边宽度
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        this.textColor = textColor;
        this.borderColor = borderColor;
        textPaint.setTextSize(DisplayUtils.sp2pxWithContext(mContext, textSize));
        textPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 计算文本宽度
        width = (int) (textPaint.measureText(text, start, end) + 2 * padding);
        return width + this.padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // 绘制描边
        textPaint.setColor(this.borderColor);
        textPaint.setStyle(Paint.Style.STROKE);
        // The top follows the layout paint's ascent, inset 2.5 px, and the bottom follows its
        // descent; the left edge is also inset 2.5 px.
        RectF rectF = new RectF(x + 2.5F, 2.5F + y + paint.ascent(), x + this.width, y + paint.descent());
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, textPaint);

        // 绘制文本
        textPaint.setColor(this.textColor);
        textPaint.setStyle(Paint.Style.FILL);
        // The text starts one padding plus the stroke width inside the box, and its baseline is
        // lifted by the stroke width.
        canvas.drawText(text, start, end, x + this.padding + strokeWidth, y - strokeWidth, textPaint);
    }
}
