/*
 * Draws one dashed vertical line, the full height of the view, through its horizontal centre in a
 * fixed color. The paint is configured once in the constructor, and onDraw only rebuilds the path
 * from the measured size.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 用于画竖线
 */
public class LineView extends View {
    public Paint linePaint;
    public int strokeWidth;
    public int color;
    public Path linePath;
    public float dashLength;
    public float dashGap;

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are set in dp and converted through DisplayUtils. The result is a thin stroke
        // drawn as 4dp dashes separated by 2dp gaps.
        strokeWidth = DisplayUtils.dp2pxWithContext(context, 0.5f);
        color = Color.parseColor("#DDDDDD");
        dashLength = DisplayUtils.dp2pxWithContext(context, 4.0f);
        dashGap = DisplayUtils.dp2pxWithContext(context, 2.0f);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(color);
        linePaint.setPathEffect(new DashPathEffect(new float[] {dashLength, dashGap}, 0));

        linePath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Clears the previous draw's segment, because the same Path object is reused on every
        // draw.
        linePath.reset();
        // Integer division puts the line at x=5 for an 11-pixel-wide view, not at 5.5.
        linePath.moveTo(width / 2, 0);
        linePath.lineTo(width / 2, height);
        canvas.drawPath(linePath, linePaint);
    }
}
