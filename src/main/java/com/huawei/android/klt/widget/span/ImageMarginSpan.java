/*
 * Shows an image as a paragraph indent. The span's inline draw paints nothing; the image is drawn
 * as a leading margin beside the line where the span starts. getLeadingMargin reserves the image's
 * intrinsic width plus margin, and chooseHeight enlarges that line to the image height.
 * drawLeadingMargin hands off to drawImage, which applies the vertical alignment.
 */
package com.huawei.android.klt.widget.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

public class ImageMarginSpan extends ImageSpan implements LeadingMarginSpan, LineHeightSpan {

    public int margin;  //图片和后面文字之间的margin

    public ImageMarginSpan(Context context, Bitmap b, int verticalAlignment, int margin) {
        super(context, b, verticalAlignment);
        this.margin = margin;
    }

    public ImageMarginSpan(Context context, int resourceId, int verticalAlignment, int margin) {
        super(context, resourceId, verticalAlignment);
        this.margin = margin;
    }

    public final void drawImage(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        paint.setAntiAlias(true);
        // By default the image bottom aligns with the line bottom; ALIGN_BASELINE lifts it by the
        // descent, and ALIGN_CENTER centers it on the font's top-bottom midpoint around the
        // baseline.
        float transY = bottom - b.getBounds().bottom;// 默认图片底部与行底部对齐

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            Paint.FontMetrics textParams = paint.getFontMetrics();
            transY = y + (textParams.top + textParams.bottom) / 2 - b.getBounds().height() / 2;  //居中绘制
        }
        canvas.translate(x, transY);  //绘制图片位置
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int top, int v, Paint.FontMetricsInt fm) {
        // Only the line where the span ends is adjusted. Example: ascent -30, descent 10, top
        // equal to v and an image 80 tall give variance 40, so descent becomes 50.
        if (end == ((Spanned) text).getSpanEnd(this)) {
            //获取图片大小
            int imgHeight = getDrawable().getIntrinsicHeight();
            //原始高度-当前范围内的高度
            //这个高度差即为需要添加的高度差
            //分别添加BG到descent和bottom
            int variance = (imgHeight - (v + fm.descent - fm.ascent - top));
            if (variance > 0) {
                fm.descent = fm.descent + variance;
            }

            variance = (imgHeight - (v + fm.bottom - fm.top - top));
            if (variance > 0) {
                fm.bottom = fm.bottom + variance;
            }
        }
    }

    /**
     * x:绘制开始位置
     * top:行的顶部
     * baseline:文字基线
     */
    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        int lineForOffset = layout.getLineForOffset(((Spanned) text).getSpanStart(this));
        int lineTop = layout.getLineTop(lineForOffset);  //当前段落第一行的头部距离顶部的值
        // Layout calls this for each line the margin covers, but only the line holding the span
        // start draws the image, so it appears once.
        if (layout.getLineForOffset(start) != lineForOffset) {
            return;
        }
        int offset;
        // In right-to-left paragraphs, x is the margin's right edge, so the image is moved left by
        // its width.
        if (dir < 0) {  //排列在右边
            offset = x - getDrawable().getIntrinsicWidth();
        } else {
            offset = x;
        }
        //[start,end]是文字范围
        drawImage(c, text, start, end, offset, lineTop, baseline, bottom, p);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //什么也不做
    }

    @Override
    public int getLeadingMargin(boolean first) {
        //图片宽度+margin
        return getDrawable().getIntrinsicWidth() + margin;
    }

}
