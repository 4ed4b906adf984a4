/*
 * Extends ProgressBar by stroking a 1dp rounded rectangle around the full view bounds after the
 * normal progress drawing. The corner radius is half the height, so both ends of the border are
 * fully round.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 带圆角描边的进度条
 */
public class MapProgressBar extends ProgressBar {
    public Paint borderPaint;

    public MapProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtils.dp2pxWithContext(context, 1.0f));
        borderPaint.setColor(Color.parseColor("#41B3CC"));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // This is drawn after super so the border lies on top of the progress drawable. A 300x12
        // bar, for example, gets a corner radius of 6.
        canvas.drawRoundRect(0, 0, width, height, height / 2, height / 2, borderPaint);
    }
}
