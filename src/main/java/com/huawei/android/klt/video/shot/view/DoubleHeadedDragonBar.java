/*
 * Draws a rounded track near the bottom, the chosen span in blue, a white handle at each end and a
 * label above the span, all placed from minOffset and maxOffset through xOf. On touch down the
 * nearer handle is picked; move then shifts it, clamping to 0..100 and keeping the handles at
 * least minGap apart, and the span is reported on touch up. Offsets stay in percent; maxDuration
 * is used only to turn them into seconds for the label and to size the gap.
 */
package com.huawei.android.klt.video.shot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two handles that pick a range of a video. Offsets are percentages (0 to 100) of the
 * whole duration. The range can't get shorter than MIN_RANGE_US; dragging against that limit
 * reports onDurationLimit once per drag. When the finger is lifted, onEndTouch gets the range.
 */
public class DoubleHeadedDragonBar extends View {
    /**
     * The shortest range, in microseconds (one second).
     */
    public static final long MIN_RANGE_US = 1000L * 1000L;

    /**
     * Hooks of the bar. formatRange gives the label shown above the range, from the start and end
     * in whole seconds.
     */
    public abstract static class Callback {
        public String formatRange(int minLabel, int maxLabel) {
            return minLabel + "~" + maxLabel;
        }

        public void onDurationLimit(float dragMinOffset, float dragMaxOffset) {
        }

        public void onEndTouch(float dragMinOffset, float dragMaxOffset) {
        }
    }

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Microseconds; 0 or less turns off both the gap and the label.
     */
    public long maxDuration;
    /**
     * Start handle in percent, from 0 to 100.
     */
    public float minOffset = 0f;
    public float maxOffset = 100f;
    public Callback callBack;
    /**
     * 0 none, 1 the start handle, 2 the end handle.
     */
    public int dragging;
    /**
     * Set after the first onDurationLimit of a drag and cleared on the next ACTION_DOWN, so the
     * callback fires at most once per gesture.
     */
    public boolean limitReported;
    public final float thumbRadius;
    public final float trackHeight;

    public DoubleHeadedDragonBar(Context context) {
        this(context, null);
    }

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        trackHeight = dp(4);
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        rangePaint.setColor(Color.parseColor("#0D94FF"));
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * The whole duration in microseconds; the range is reset to all of it.
     */
    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        minOffset = 0f;
        maxOffset = 100f;
        invalidate();
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
        invalidate();
    }

    public float getMinOffset() {
        return minOffset;
    }

    public float getMaxOffset() {
        return maxOffset;
    }

    /**
     * The least distance between the handles, in percent.
     */
    public final float minGap() {
        // With no duration there is no limit.
        if (maxDuration <= 0) {
            return 0f;
        }
        // One second as a percent of the whole: 20,000,000 µs gives 5%. Anything under a second
        // caps at 100, which pins the handles to the two ends.
        return Math.min(100f, MIN_RANGE_US * 100f / maxDuration);
    }

    /**
     * The x of offset 0: the handle centre sits one radius in so the circle isn't cut at the edge.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float usableWidth() {
        // At least 1 so offsetOf never divides by zero before layout.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float offset) {
        return left() + usableWidth() * offset / 100f;
    }

    private float offsetOf(float x) {
        // Inverse of xOf, clamped so a finger past either end puts the handle at 0 or 100.
        return Math.max(0f, Math.min(100f, (x - left()) * 100f / usableWidth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the handle diameter plus two text heights for the label above it.
        int wanted = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre line of the track, one handle radius above the bottom padding.
        float cy = getHeight() - getPaddingBottom() - thumbRadius;
        float x1 = xOf(minOffset);
        float x2 = xOf(maxOffset);
        canvas.drawRoundRect(new RectF(left(), cy - trackHeight / 2, left() + usableWidth(), cy + trackHeight / 2),
                trackHeight / 2, trackHeight / 2, trackPaint);
        canvas.drawRect(x1, cy - trackHeight / 2, x2, cy + trackHeight / 2, rangePaint);
        canvas.drawCircle(x1, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(x2, cy, thumbRadius, thumbPaint);
        if (callBack != null && maxDuration > 0) {
            // Whole seconds, truncated: 30,000,000 µs at 10% gives 3.
            int startSeconds = (int) (maxDuration * minOffset / 100 / 1000 / 1000);
            int endSeconds = (int) (maxDuration * maxOffset / 100 / 1000 / 1000);
            String label = callBack.formatRange(startSeconds, endSeconds);
            if (label != null) {
                // The label is centred over the span, with its baseline 4 dp above the top of the
                // handles.
                canvas.drawText(label, (x1 + x2) / 2, cy - thumbRadius - textPaint.descent() - dp(4), textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar ignores touches and lets them pass on.
        if (!isEnabled()) {
            return false;
        }
        float offset = offsetOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                limitReported = false;
                // The nearer handle wins; on a tie, e.g. both handles at the same x, the start
                // handle is taken.
                dragging = Math.abs(event.getX() - xOf(minOffset)) <= Math.abs(event.getX() - xOf(maxOffset)) ? 1 : 2;
                // Keeps a scrolling parent from taking over the gesture in the middle of a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(offset);
                return true;
            case MotionEvent.ACTION_UP:
                // The last finger position is applied before the span is reported.
                move(offset);
                dragging = 0;
                if (callBack != null) {
                    callBack.onEndTouch(minOffset, maxOffset);
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps whatever the last move set and reports nothing.
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void move(float offset) {
        float gap = minGap();
        boolean limited = false;
        if (dragging == 1) {
            // Example: with maxOffset 50 and a gap of 5, a finger at 48 moves the start to 45 and
            // counts as limited.
            if (offset > maxOffset - gap) {
                offset = Math.max(0f, maxOffset - gap);
                limited = true;
            }
            minOffset = offset;
        } else if (dragging == 2) {
            if (offset < minOffset + gap) {
                // Capped at 100 so a large gap can't push the end handle past the bar.
                offset = Math.min(100f, minOffset + gap);
                limited = true;
            }
            maxOffset = offset;
        }
        // Reported once per drag, with the offsets after clamping.
        if (limited && !limitReported && callBack != null) {
            limitReported = true;
            callBack.onDurationLimit(minOffset, maxOffset);
        }
        invalidate();
    }
}
