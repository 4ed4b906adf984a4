/*
 * Draws a filled, anti-aliased triangle spanning the view's measured bounds, apex up when
 * direction is 1 and apex down otherwise. Colour and direction come from XML attributes at
 * construction and can be changed later through the setters, which invalidate so onDraw rebuilds
 * the shared path.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;

/**
 * 绘制实心三角形的控件
 */
public class TriangleView extends View {

    public Path path = new Path();
    public Paint paint;

    /**
     * An ARGB colour int handed straight to Paint.setColor, so setColor expects a colour value
     * rather than a resource id.
     */
    public int color;

    /**
     * 方向：1 为顶点朝上，其他为顶点朝下
     */
    public int direction;

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            // If reading fails, the error is logged and the fields keep whatever was already set,
            // possibly still 0; the finally block recycles the array either way.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostTriangleView);
            direction = typedArray.getInt(R.styleable.HostTriangleView_host_tv_direction, 0);
            color = typedArray.getColor(R.styleable.HostTriangleView_host_tv_color, Color.parseColor("#999999"));
        } catch (Exception e) {
            LogTool.error("TriangleView", e.getMessage());
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int vw = getMeasuredWidth();
        int vh = getMeasuredHeight();

        path.reset();
        // Width is halved with integer division to place the apex; for a 21x10 view pointing up
        // the vertices are (10,0), (21,10) and (0,10).
        if (direction == 1) {
            path.moveTo(vw / 2, 0);
            path.lineTo(vw, vh);
            path.lineTo(0, vh);
        } else {
            path.moveTo(0, 0);
            path.lineTo(vw, 0);
            path.lineTo(vw / 2, vh);
        }
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    public void setColor(int colorId) {
        color = colorId;
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }
}
