/*
 * Draws a progress ring: a full circle in the background paint, with a progress arc on top that
 * starts at 12 o'clock and runs clockwise. setMax and setProgress store their values and redraw.
 * setProgress also reports the clamped value and its ratio to the listener. onDraw works out the
 * circle's bounds again on every pass, from the current size and stroke width. setProgress clamps
 * against the max stored at that moment, so call setMax first when both change.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 录制按钮外圈的圆形进度条：底色圆环上按 progress / max 画出进度弧，从 12 点钟方向顺时针。
 */
public class CircularProgress extends View {
    /**
     * 进度变化监听
     */
    public interface OnProgressChangeListener {
        /**
         * @param max 最大值
         * @param progress 当前进度
         * @param rate 进度比例 0..1
         */
        default void onProgressChanged(int max, int progress, float rate) {
        }
    }

    /**
     * onMeasure asks for 80dp when the parent leaves the size open. The 5dp stroke is shared by
     * both paints.
     */
    private static final int DEFAULT_SIZE_DP = 80;
    private static final int DEFAULT_STROKE_DP = 5;

    /**
     * Both paints get the same stroke width. onDraw takes the inset from the background paint
     * alone, so the arc stays on the ring only while the two widths match.
     */
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Starts at 100 and never drops below 1 after setMax, so the divisions in setProgress and
     * onDraw always have a positive divisor.
     */
    private int max = 100;
    private int progress = 0;
    private OnProgressChangeListener onProgressChangeListener;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DisplayUtils.dp2pxWithContext(context, DEFAULT_STROKE_DP);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.RED);
    }

    /**
     * 设置圆环底色（不是整个 View 的背景）
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置进度弧的颜色
     */
    public void setPrimaryColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or a negative value becomes 1. The stored progress is not touched here.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度，超出 0..max 的值按边界处理
     */
    public void setProgress(int progress) {
        // Clamps to 0..max. With max 100, an input of 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
        if (onProgressChangeListener != null) {
            // The listener is called on every call, even when the value did not change. The rate
            // uses the clamped value, so 25 of 100 gives 0.25.
            onProgressChangeListener.onProgressChanged(max, this.progress, (float) this.progress / max);
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.onProgressChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DisplayUtils.dp2pxWithContext(getContext(), DEFAULT_SIZE_DP);
        // resolveSize takes an exact spec as given, caps the size at an at-most spec, and uses the
        // 80dp value when the spec is unspecified.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = backgroundPaint.getStrokeWidth() / 2;
        // Subtracting one full stroke width keeps the centred stroke inside the view. For an 80x80
        // view with a 10px stroke, half is 5, diameter is 70, and the rect runs from 5 to 75, so
        // the stroke spans 0 to 80.
        float diameter = Math.min(getWidth(), getHeight()) - half * 2;
        float left = (getWidth() - diameter) / 2;
        float top = (getHeight() - diameter) / 2;
        arcRect.set(left, top, left + diameter, top + diameter);
        canvas.drawOval(arcRect, backgroundPaint);
        if (progress > 0) {
            // -90 degrees is 12 o'clock. 360f makes the product a float before the division, so 30
            // of 120 sweeps exactly 90 degrees.
            canvas.drawArc(arcRect, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
