/*
 * Draws a filled, anti-aliased triangle spanning the view's measured bounds, pointing up when
 * direction is 1 and down otherwise. Direction and color are read from the HostTriangleView
 * attributes at construction. The setters change them later and request a redraw. onDraw reuses a
 * single Path, reset on every pass.
 */
package com.huawei.android.klt.widget.triangle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.R;

/**
 * 三角形控件
 */
public class TriangleView extends View {

    /**
     * A value of 1 draws an upward triangle; any other value, including the default 0, draws a
     * downward one.
     */
    public int direction;
    public int color;
    public Paint paint;
    public Path path = new Path();

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read before the paint exists. The paint color is applied in onDraw rather
     * than here, so a later setColor still takes effect.
     */
    public final void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.HostTriangleView);
            direction = array.getInt(R.styleable.HostTriangleView_host_tv_direction, 0);
            color = array.getColor(R.styleable.HostTriangleView_host_tv_color, Color.parseColor("#999999"));
        } catch (Exception e) {
            LogTool.warn("TriangleView", e.getMessage());
        } finally {
            // If obtaining or reading the array throws, the exception is logged and any field not
            // yet assigned stays 0. An array that was obtained is recycled in every case.
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * 绘制出一个三角形(1.向上, 其他.向下)
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Resetting drops the previous pass's contour, so repeated draws don't stack shapes in the
        // shared path.
        path.reset();
        if (direction == 1) {
            // For a 20x10 view the points are (10,0), (20,10) and (0,10). width / 2 is integer
            // division, so a width of 21 also puts the apex at x 10.
            path.moveTo(width / 2, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
        } else {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2, height);
        }
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }
}
