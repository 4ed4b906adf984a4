/*
 * Draws a filled circle in one fixed color, as large as fits inside the view and centered in it.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DotView extends View {
    public int dotColor;
    public Paint paint;

    public DotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        // The color is fixed here; changing dotColor later does not change the paint.
        dotColor = Color.parseColor("#F36F64");
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Uses integer division: a 20×11 view gives radius 5, centered at (10, 5).
        int min = Math.min(width, height);
        int r = min / 2;
        canvas.drawCircle(width / 2, height / 2, r, paint);
    }
}
