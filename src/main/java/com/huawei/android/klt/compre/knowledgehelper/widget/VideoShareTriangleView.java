/*
 * Draws a filled, anti-aliased triangle that spans the view's bounds and points either down or up.
 * Color and mode come from styled attributes at construction, and setters can change them later
 * and redraw. onMeasure stores the chosen size in width and height, and drawTriangle uses those
 * fields. Drawing therefore relies on a measure pass having run first; before one, both fields are
 * 0.
 */
package com.huawei.android.klt.compre.knowledgehelper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoShareTriangleView extends View {
    /**
     * Set in onMeasure and read by drawTriangle, so it is not updated by layout changes that skip
     * measuring.
     */
    public int width = 0;

    public int height = 0;

    public Paint paint;

    public int color;

    /**
     * 0 draws a downward-pointing triangle; any other value draws one pointing up.
     */
    public int mode;

    public Path path;

    public VideoShareTriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoShareTriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // When the attributes are absent, the color defaults to the host light color and the mode
        // to 0; the typed array is recycled once it is read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareTriangleView);
        color = a.getColor(R.styleable.ShareTriangleView_tlv_color, context.getResources().getColor(R.color.host_light_color));
        mode = a.getInt(R.styleable.ShareTriangleView_tlv_mode, 0);
        a.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    public final void drawTriangle(Canvas canvas) {
        // Reset first because the same Path object is reused on every draw.
        path.reset();
        if (mode == 0) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2f, height);
        } else {
            path.moveTo(width / 2f, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTriangle(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The defaults of 48 by 24 are raw pixels, not dp, and apply when the parent gives no
        // exact size.
        width = measureDimension(widthMeasureSpec, 48);
        height = measureDimension(heightMeasureSpec, 24);
        setMeasuredDimension(width, height);
    }

    public final int measureDimension(int measureSpec, int defomeSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                return specSize;
            }
            case MeasureSpec.AT_MOST: {
                // AT_MOST caps the default: with a limit of 30 the width becomes 30, and with a
                // limit of 100 it stays 48.
                return Math.min(specSize, defomeSize);
            }
            case MeasureSpec.UNSPECIFIED: {
                return defomeSize;
            }
            default: {
                return 0;
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface ShapeMode {
    }


    /**
     * Accepts any int; drawTriangle treats every value other than 0 as pointing up.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }
}
