/*
 * Draws a horizontal bar with rounded ends, as wide as the view and vertically centered. It uses
 * one color when checked and another otherwise; setChecked stores the state and redraws.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.knowledge.core.DensityUtils;

public class GuideView extends View {
    public Paint paint;
    public int uncheckedColor;
    public int checkedColor;
    public int radius;
    public boolean checked;

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        uncheckedColor = Color.parseColor("#1A333333");
        checkedColor = Color.parseColor("#1672F6");
        // dpToPx converts 3 dp to pixels; the bar is twice this tall, and its corners use this
        // radius.
        radius = DensityUtils.dpToPx(3.0F);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Centers the bar: a 20 px tall view with radius 6 gives top 4 and a bar from 4 to 16.
        int top = (height - 2 * radius) / 2;

        paint.setColor(checked ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(0f, top, width, top + 2 * radius, radius, radius, paint);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // invalidate schedules onDraw so the new color shows.
        invalidate();
    }
}
