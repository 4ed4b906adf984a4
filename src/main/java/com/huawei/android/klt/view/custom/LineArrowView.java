/*
 * Draws a dashed vertical line down the horizontal centre of the view, with a filled triangle at
 * the bottom in the same fixed color. The constructor builds both paints once from dp sizes.
 * onDraw rebuilds both paths from the measured size on every draw, reusing the same Path objects.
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
 * 竖直虚线，底部带实心箭头
 */
public class LineArrowView extends View {
    public Paint linePaint;
    public Paint arrowPaint;
    public int strokeWidth;
    public int color;
    public Path linePath;
    public Path arrowPath;
    public float dashLength;
    public float dashGap;

    public LineArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke width, dash length and gap are given in dp and converted through DisplayUtils, so
        // the line looks the same across screen densities.
        strokeWidth = DisplayUtils.dp2pxWithContext(context, 0.5f);
        color = Color.parseColor("#FA6400");
        dashLength = DisplayUtils.dp2pxWithContext(context, 4.0f);
        dashGap = DisplayUtils.dp2pxWithContext(context, 2.0f);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(color);
        // The pattern alternates dashLength drawn and dashGap skipped. Phase 0 starts the first
        // dash exactly at the top of the view.
        linePaint.setPathEffect(new DashPathEffect(new float[] {dashLength, dashGap}, 0));

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor(color);

        linePath = new Path();
        arrowPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Without the reset, each draw would add another segment to the same reused path.
        linePath.reset();
        linePath.moveTo(width / 2, 0);
        linePath.lineTo(width / 2, height);
        canvas.drawPath(linePath, linePaint);

        arrowPath.reset();
        // The triangle spans the full width, with its base width pixels above the bottom and its
        // tip at the bottom centre. For example, a 12x100 view gets a base from (0,88) to (12,88)
        // and a tip at (6,100).
        arrowPath.moveTo(0, height - width);
        arrowPath.lineTo(width, height - width);
        arrowPath.lineTo(width / 2, height);
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
