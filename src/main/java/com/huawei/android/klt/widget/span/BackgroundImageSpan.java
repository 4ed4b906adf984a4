/*
 * Draws an image and paints the characters the span covers on top of it, centered both ways, using
 * the span's own text size and color. getSize reserves the image width plus padding. chooseHeight
 * grows the line so the image's intrinsic height fits. draw places the image by the vertical
 * alignment, then draws the text in the image's coordinates. A span starting at offset 0 gets only
 * right padding; elsewhere it gets padding on both sides, and draw shifts right by one padding.
 */
package com.huawei.android.klt.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.LineHeightSpan;

public class BackgroundImageSpan extends ImageSpan implements LineHeightSpan {

    /**
     * Both color and textSize start at 0, so call setColor and setTextSize before drawing; a 0
     * color is fully transparent.
     */
    public int color;
    public float textSize;

    //图片与文字的距离
    public int padding;

    public BackgroundImageSpan(Drawable drawable, int verticalAlignment, int padding) {
        super(drawable, verticalAlignment);
        this.padding = padding;
    }

    public final TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 图片高于文字时，加大descent和bottom，使行高能容纳图片
     */
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanTop, int lineHeight, Paint.FontMetricsInt fm) {
        // Only the line where this span ends is adjusted. Example: ascent -30, descent 10, span on
        // one line so lineHeight equals spanTop, image 60 tall: variance is 60 - 40 = 20, so
        // descent becomes 30.
        if (end == ((Spanned) text).getSpanEnd(this)) {
            //获取图片大小
            int imgHeight = getDrawable().getIntrinsicHeight();
            //原始高度-当前范围内的高度
            //这个高度差即为需要添加的高度差
            //分别添加BG到descent和bottom
            int variance = (imgHeight - (lineHeight + fm.descent - fm.ascent - spanTop));
            if (variance > 0) {
                fm.descent = fm.descent + variance;
            }

            variance = (imgHeight - (lineHeight + fm.bottom - fm.top - spanTop));
            if (variance > 0) {
                fm.bottom = fm.bottom + variance;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int offset = 0;
        if (start > 0) {
            offset = padding;
        }
        //图片
        Drawable drawable = getDrawable();
        //文字度量
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        canvas.save();
        // By default the image bottom sits on the line bottom; ALIGN_BASELINE lifts it by the
        // descent, and ALIGN_CENTER instead centers it on the font's top-bottom midpoint.
        int transY = (bottom - drawable.getBounds().bottom);// 这里是初始化Y轴
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;//图片文字基线对齐
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY = y + (fm.top + fm.bottom) / 2 - drawable.getBounds().height() / 2;  //图片文字中心对齐
        }
        canvas.translate(x + offset, transY);  //translate 默认是0,0点,偏移到设置的图片位置
        drawable.draw(canvas);
        //绘制文字，TextPaint
        TextPaint textPaint = createTextPaint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        //测量文本宽度,按照该宽度绘制
        float textWidth = textPaint.measureText(text, start, end);
        //文字绘制在中间
        float startX = (drawable.getBounds().width() - textWidth) / 2;
        //文字中心垂直居中
        Paint.FontMetricsInt tfm = textPaint.getFontMetricsInt();
        // Coordinates are now relative to the image, so this baseline centers the text box: image
        // 40 tall, top -20, bottom 6 gives 20 - (-7) = 27.
        float textY = drawable.getBounds().height() / 2 - (tfm.top + tfm.bottom) / 2;
        canvas.drawText(text, start, end, startX + drawable.getBounds().left, textY, textPaint);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int offset;
        offset = super.getSize(paint, text, start, end, fm);
        if (start > 0) {
            //不在开头时左右都需要padding
            offset += padding * 2;
        } else {
            //开头只需右padding
            offset += padding;
        }
        return offset;
    }
}
