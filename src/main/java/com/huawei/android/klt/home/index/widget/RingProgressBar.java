/*
 * Draws a circular progress ring: a full grey track circle, with an arc for progress out of max
 * drawn over it. setProgress only stores the value and asks for a redraw. onDraw then fits both
 * circles inside the padding and clamps the arc to the full circle.
 */
package com.huawei.android.klt.home.index.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows the download progress of a textbook attachment: a grey track with the done part
 * drawn over it, clockwise from the top.
 */
public class RingProgressBar extends View {
    public int max = 100;
    public int progress = 0;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp in pixels, used for both paints so the arc lies exactly on top of the track.
        float strokeWidth = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#FFE5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#FF0D94FF"));
    }

    /**
     * Sets the done part, out of max, and redraws.
     */
    public void setProgress(int progress) {
        // No clamping here; values above max draw a full ring, and values of 0 or less draw no
        // arc.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke, which is centred on the path, inside the
        // view, so it is not clipped at the edges.
        float half = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
            getHeight() - getPaddingBottom() - half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        if (max > 0 && progress > 0) {
            // The arc starts at -90 degrees, which is the top, and sweeps 360 × min(progress, max)
            // / max degrees in float arithmetic. So 25 of 100 gives 90 degrees, ending at three
            // o'clock, and 150 of 100 gives the full circle.
            canvas.drawArc(bounds, -90, 360f * Math.min(progress, max) / max, false, progressPaint);
        }
    }
}
