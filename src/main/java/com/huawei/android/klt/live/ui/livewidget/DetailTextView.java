/*
 * Draws its text itself, line by line. Line breaks come from the TextView layout, but each glyph
 * is placed by hand so that lines ending inside a paragraph fill the whole width. onDraw walks the
 * layout lines and moves a baseline down by a computed row spacing. The last line and lines ending
 * in a newline are drawn as they are; all others go through drawJustifiedLine, which spreads the
 * leftover width evenly between characters.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按两端对齐的方式逐字绘制文本
 */

public class DetailTextView extends AppCompatTextView {
    public int measuredWidth;
    public int mTexty;//竖直方向进行偏移

    public DetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //绘制文本两端对齐的方法
    public final void drawJustifiedLine(Canvas canvas, int start, String line,
                                        float lineWidth) {

        float x = 0;
        //如果一行以两个空格开头，则先绘制两个空格，并去掉前两个字符
        if (startsWithIndent(start, line)) {
            canvas.drawText("  ", x, mTexty, getPaint());
            x = x + StaticLayout.getDesiredWidth("  ", getPaint());
            line = line.substring(2);
        }
        // n counts the gaps between the remaining characters.
        int n = line.length() - 1;
        int charPos = 0;
        //如果一段的前两个字符是全角空格,则对这个字符进行单独的绘制
        if (line.length() > 2 && line.charAt(0) == 12288
                && line.charAt(1) == 12288) {
            String ss = line.substring(0, 2);
            charPos = 2;
            float cw = StaticLayout.getDesiredWidth(ss, getPaint());
            canvas.drawText(ss, x, mTexty, getPaint());
            x = x + cw;
        }
        //将需要绘制的字符按照两端对齐的方法进行绘制
        float d = (measuredWidth - lineWidth) / n;
        for (int i = charPos; i < line.length(); i++) {
            char c = line.charAt(i);
            String ss = String.valueOf(c);
            final float cw = StaticLayout.getDesiredWidth(ss, getPaint());
            canvas.drawText(ss, x, mTexty, getPaint());
            x = x + cw + d;
        }
    }

    //判断一行的开头是否有两个空格
    public final boolean startsWithIndent(int start, String line) {
        // A line counts as indented only if it is longer than three characters and its first two
        // are ASCII spaces.
        return line.length() > 3 &&
                line.charAt(0) == 32 && line.charAt(1) == 32;
    }

    //判断是否是一段的最后一行，如果不是，文本要两端对齐
    public final boolean needsJustify(String line) {
        if (line == null || line.length() == 0) {
            return false;
        }
        // A trailing newline marks the end of a paragraph, and that line is left ragged.
        if (line.charAt(line.length() - 1) == '\n') {
            return false;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint p = getPaint();
        p.setColor(getCurrentTextColor());
        p.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();
        String bufferString = getText().toString();
        mTexty = 0;
        // The first baseline sits one text size below the top, and each later line adds
        // rowSpacing.
        mTexty = mTexty + (int)getTextSize();
        Layout mLayout = getLayout();
        if (mLayout == null) {
            return;
        }

        int line_start = 0;
        // 计算行间距
        Paint.FontMetrics fm = p.getFontMetrics();
        // descent:在单个字符串中，低于基线的部分
        // ascent:在单个字符串中，基线以上的部分
        int rowHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Applies the layout's line-spacing multiplier and extra. A rowHeight of 20, a multiplier
        // of 1.2 and an extra of 4 give 28 px.
        int rowSpacing = (int) (rowHeight * mLayout.getSpacingMultiplier() + mLayout.getSpacingAdd());

        for (int i = 0; i < mLayout.getLineCount(); i++) {
            line_start = mLayout.getLineStart(i);
            int line_end_ko = mLayout.getLineEnd(i);
            float lineWidth = StaticLayout.getDesiredWidth(bufferString, line_start, line_end_ko, getPaint());
            String sbLine = bufferString.substring(line_start, line_end_ko);

            // The last line of the layout is never justified.
            if (i < mLayout.getLineCount() - 1) {
                if (needsJustify(sbLine)) {
                    drawJustifiedLine(canvas, line_start, sbLine, lineWidth);
                } else {
                    canvas.drawText(sbLine, 0, mTexty, p);
                }

            } else {
                canvas.drawText(sbLine, 0, mTexty, p);
            }
            mTexty += rowSpacing ;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
