/*
 * Draws a circular track with an arc over it that is proportional to progress divided by max,
 * starting at 12 o'clock. Colours and width come from styled attributes once, and the constructor
 * builds the two Paints from them. Assigning the public colour or width fields later therefore
 * does not reach the paints. Max defaults to 0, which leaves only the track drawn until setMax
 * receives a positive value.
 */
package com.huawei.android.klt.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;

/**
 * ProgressBarView
 */
public class ProgressBarView extends View {
    public int ringColor;

    public int ringProgressColor;
    public float ringWidth;
    public int max;
    public int progress;
    public Paint bgPaint;
    public Paint progressPaint;
    public RectF mArcRect;

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaints, which copies their values into the paints.
        initAttributes(context, attrs);
        initPaints();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostProgressBarView);

        ringColor = typedArray.getColor(R.styleable.HostProgressBarView_host_klt_ringColor,
            Color.parseColor("#EEEEEE"));

        ringProgressColor =
            typedArray.getColor(R.styleable.HostProgressBarView_host_klt_ringProgressColor, Color.parseColor(
                "#0D94FF"));

        // The fallback of 8 is in pixels.
        ringWidth = typedArray.getDimension(R.styleable.HostProgressBarView_host_klt_ringWidth, 8);

        // The default of 0 makes onDraw skip the arc.
        max = typedArray.getInteger(R.styleable.HostProgressBarView_host_klt_max, 0);

        progress = typedArray.getInteger(R.styleable.HostProgressBarView_host_klt_progress, 0);

        typedArray.recycle();
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(ringColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(ringWidth);
        bgPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(ringProgressColor);
        progressPaint.setStrokeWidth(ringWidth);
        // Only the progress arc gets round caps; the track is a closed circle.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);// Set rounded ends for the ring

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        mArcRect = new RectF();
    }

    /**
     * Get the maximum progress amount
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * Get the current progress amount
     */
    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is derived from the width alone, while the vertical centre comes from the
        // height.
        int centre = getWidth() / 2;
        int centreY = getHeight() / 2;

        // For example, width 100 and ringWidth 8 give centre 50 and radius 46, so the stroke's
        // outer edge reaches the view edge.
        int radius = (int) (centre - ringWidth / 2);
        canvas.drawCircle(centre, centreY, radius, bgPaint);
        // Guards the division by max below; with no max, only the track is shown.
        if (max <= 0) {
            return;
        }
        mArcRect.set(centre - radius, centreY - radius, centre + radius, centreY + radius);
        // Integer sweep: 1 of 3 gives 120 degrees, and 1 of 7 gives 51 because 360/7 is truncated.
        canvas.drawArc(mArcRect, -90, progress * 360 / max, false, progressPaint);
    }

    /**
     * Set the maximum progress value
     */
    public synchronized void setMax(int max) {
        // Non-positive values are ignored and keep the old max; an existing progress is not
        // re-clamped here.
        if (max <= 0) {
            return;
        }
        this.max = max;
    }

    /**
     * Set the current progress amount
     */
    public synchronized void setProgress(int progress) {
        // Negative values are ignored, and values above max are clamped, so with the default max
        // of 0 any progress becomes 0 until setMax is called first.
        if (progress < 0) {
            return;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // postInvalidate lets this be called from a non-UI thread; the methods are synchronized on
        // the view.
        postInvalidate();
    }
}
