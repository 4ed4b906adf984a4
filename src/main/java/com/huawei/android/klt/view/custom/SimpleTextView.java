/*
 * A TextView that can draw a thin vertical line inside its left edge, its right edge, or both,
 * chosen by two boolean XML attributes. The attributes are read once in the constructor. onDraw
 * paints the text through super first and then adds each enabled line, so the lines sit on top of
 * the text.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 可在左右两侧画竖线的 TextView
 */
public class SimpleTextView extends AppCompatTextView {
    public boolean leftLine;
    public boolean rightLine;
    public int lineOffset;
    public Paint linePaint;

    public SimpleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostSimpleTextView);
        leftLine = typedArray.getBoolean(R.styleable.HostSimpleTextView_host_stv_left_line, false);
        rightLine = typedArray.getBoolean(R.styleable.HostSimpleTextView_host_stv_right_line, false);
        typedArray.recycle();
        // Each line starts lineOffset below the top and ends lineOffset above the bottom, so it is
        // shorter than the view.
        lineOffset = DisplayUtils.dp2pxInt(2.0f);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke width and offset are converted with dp2pxInt, which takes no context, unlike
        // the other views here.
        linePaint.setStrokeWidth(DisplayUtils.dp2pxInt(0.5f));
        linePaint.setColor(Color.parseColor("#999999"));
    }

    public final void drawLeftLine(Canvas canvas) {
        getMeasuredWidth();
        int height = getMeasuredHeight();
        // x is a fixed 2 pixels from the left edge, not dp. A 40-pixel-high view with a 4-pixel
        // offset gets a line from y=4 to y=36.
        canvas.drawLine(2, lineOffset, 2, height - lineOffset, linePaint);
    }

    public final void drawRightLine(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // This mirrors the left line, 2 pixels in from the measured right edge.
        canvas.drawLine(width - 2, lineOffset, width - 2, height - lineOffset, linePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The two flags are independent, so either line, both or neither may be drawn.
        if (leftLine) {
            drawLeftLine(canvas);
        }
        if (rightLine) {
            drawRightLine(canvas);
        }
    }
}
