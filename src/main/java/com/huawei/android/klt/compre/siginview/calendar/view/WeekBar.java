/*
 * Draws a row of seven day-of-week labels, each centered in an equal-width column across the
 * view's padded content area. The constructor reads the start-of-week setting from the NCalendar
 * styleable attributes and switches the view's own text paint to horizontal centering. onDraw lets
 * the TextView draw normally, then splits the content width into columns and draws one label per
 * column on a baseline that centers it vertically. The setting value 301 rotates the labels by
 * one; any other value keeps the array order.
 */
package com.huawei.android.klt.compre.siginview.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.compre.R;

public class WeekBar extends AppCompatTextView {

    public String[] dayLabels = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    public TextPaint textPaint;

    public int firstDayOfWeek;

    public WeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // Falls back to 300 when the attribute is absent, and only 301 changes the label order in
        // onDraw.
        firstDayOfWeek = typedArray.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);
        typedArray.recycle();
        textPaint = getPaint();
        // The paint comes from the TextView, so the label size and color follow the view's text
        // styling; CENTER alignment makes drawText treat x as the middle of the text, so
        // rect.centerX() can be passed directly.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int w = getMeasuredWidth() - paddingLeft - paddingRight;
        int h = getMeasuredHeight() - paddingTop - paddingBottom;
        for (int i = 0; i < dayLabels.length; ++i) {
            // Each column edge is computed by multiplying before the integer division, so rounding
            // remainders spread across columns: with w = 100, column 0 spans 0..14 and column 1
            // spans 14..28.
            Rect rect = new Rect(i * w / dayLabels.length + paddingLeft, paddingTop, (i + 1) * w
                / dayLabels.length + paddingLeft, paddingTop + h);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            // top is negative and bottom positive, so subtracting their average moves the baseline
            // down until the glyph box is centered: centerY 50, top -20, bottom 6 gives 50 + 10 -
            // 3 = 57.
            int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);
            String text = this.dayLabels[i];
            // 301: the week starts on Monday, so every label shifts by one and Sunday wraps to the end
            if (firstDayOfWeek == 301) {
                // For the last column, i + 1 would run past the array, so the index wraps to 0.
                text = this.dayLabels[i + 1 > this.dayLabels.length - 1 ? 0 : i + 1];
            }
            canvas.drawText(text, rect.centerX(), baseLineY, textPaint);
        }
    }
}
