/*
 * Draws the spanned text on a rounded rectangle filled with bgColor, in place of its normal
 * rendering. getSize measures the text and stores the background width in the width field. draw
 * then reads that field, so it relies on getSize having run for the same text first.
 */
package com.huawei.android.klt.video.widget.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 带圆角背景的文字
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    public int width;//字体背景宽度
    public int bgColor;//背景颜色
    public int radius;//背景半径

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // 画笔颜色
        int color = paint.getColor();

        // 设置背景色
        paint.setColor(bgColor);
        paint.setAntiAlias(true);// 抗锯齿

        int padding = DisplayUtils.dp2pxInt(4.0F);
        // ascent() is negative, so top1 lies above the baseline y. The background reaches 4dp
        // beyond both the ascent and the descent.
        float top1 = paint.ascent() + y - padding;//top坐标
        float bottom1 = paint.descent() + y + padding;//bottom坐标
        RectF rectF = new RectF(x, top1, width + x, bottom1);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 设置字体色
        paint.setColor(color);
        float textY = y;
        canvas.drawText(text, start, end, x + radius, textY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        float width = paint.measureText(text, start, end);
        // 文字宽度加上两侧的圆角半径
        this.width = (int) (width + radius * 2);
        return this.width;
    }
}
