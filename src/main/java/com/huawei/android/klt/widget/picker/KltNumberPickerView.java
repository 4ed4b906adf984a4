/*
 * A drag moves scrollOffset through scrollBy, which carries each whole item height into value
 * through stepValue, so value and offset together give the wheel position. On release, a fast lift
 * starts an OverScroller fling and a slow one starts settle. computeScroll then feeds the
 * scroller's per-frame movement back into scrollBy. When the scroller stops, onScrollEnd snaps to
 * a row and reports one change. That change runs from the value recorded when the touch began
 * (dispatchTouchEvent) or when settling started, to the value the wheel rests on. Item height is
 * recomputed from the text sizes whenever needed rather than stored.
 */
package com.huawei.android.klt.widget.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.huawei.android.klt.widget.R;

/**
 * Wheel picker of the integers minValue..maxValue, shown as text (from the displayed values when
 * set, value - minValue indexing them). showCount rows are visible and the middle one is the
 * selected value, drawn larger between two divider lines. Dragging and flinging scroll the wheel,
 * which then settles on a row; the listener hears each settled change.
 */
public class KltNumberPickerView extends View {
    /**
     * 选中值变化的监听
     */
    public interface OnValueChangeListener {
        /**
         * Called from onScrollEnd with the value held before the gesture or settle began and the
         * value the wheel came to rest on.
         */
        void onValueChange(KltNumberPickerView picker, int oldVal, int newVal);
    }

    public int minValue = 0;
    public int maxValue = 0;
    public int value = 0;
    /**
     * Indexed by value - minValue; a value with no entry is drawn as its number (see textOf).
     */
    public String[] displayedValues;
    /**
     * The constructor keeps this at least 1; onDraw draws showCount / 2 + 1 rows on each side of
     * the middle, so an even count still centers a row.
     */
    public int showCount = 3;
    public boolean wrapSelectorWheel = true;
    public boolean showDivider = true;
    public int dividerColor;
    public int dividerHeight;
    public int dividerMarginLeft;
    public int dividerMarginRight;
    public int textColorNormal;
    public int textColorSelected;
    public float textSizeNormal;
    public float textSizeSelected;
    public int itemPaddingVertical;
    public String hintText;
    public int textColorHint;
    public float textSizeHint;
    public int marginStartOfHint;
    public OnValueChangeListener listener;

    /**
     * Offset of the wheel in pixels: 0 shows value in the middle, one item height further shows
     * the next value.
     */
    public float scrollOffset;
    /**
     * Used both to measure and to draw; itemHeight, onDraw and onMeasure each change its size, and
     * onDraw also changes its color and alignment, so each use sets what it needs first.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drives flings and settles; its y always starts at 0, and lastScrollerY holds the last y
     * already passed to scrollBy.
     */
    public final OverScroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    public VelocityTracker velocityTracker;
    public float lastY;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public int lastScrollerY;

    public KltNumberPickerView(Context context) {
        this(context, null);
    }

    public KltNumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltNumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // Defaults are dp or sp scaled to pixels: with density 3, dividerHeight is 3px and
        // itemPaddingVertical is 36px.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HostNumberPickerView);
        try {
            showCount = Math.max(1, array.getInt(R.styleable.HostNumberPickerView_Host_npv_ShowCount, 3));
            showDivider = array.getBoolean(R.styleable.HostNumberPickerView_Host_npv_ShowDivider, true);
            dividerColor = array.getColor(R.styleable.HostNumberPickerView_Host_npv_DividerColor, Color.parseColor("#1A000000"));
            dividerHeight = array.getDimensionPixelSize(R.styleable.HostNumberPickerView_Host_npv_DividerHeight, Math.max(1, (int) density));
            dividerMarginLeft = array.getDimensionPixelSize(R.styleable.HostNumberPickerView_Host_npv_DividerMarginLeft, 0);
            dividerMarginRight = array.getDimensionPixelSize(R.styleable.HostNumberPickerView_Host_npv_DividerMarginRight, 0);
            textColorNormal = array.getColor(R.styleable.HostNumberPickerView_Host_npv_TextColorNormal, Color.parseColor("#999999"));
            textColorSelected = array.getColor(R.styleable.HostNumberPickerView_Host_npv_TextColorSelected, Color.parseColor("#333333"));
            textSizeNormal = array.getDimension(R.styleable.HostNumberPickerView_Host_npv_TextSizeNormal, 14 * scaledDensity);
            textSizeSelected = array.getDimension(R.styleable.HostNumberPickerView_Host_npv_TextSizeSelected, 16 * scaledDensity);
            itemPaddingVertical = array.getDimensionPixelSize(R.styleable.HostNumberPickerView_Host_npv_ItemPaddingVertical, (int) (12 * density));
            wrapSelectorWheel = array.getBoolean(R.styleable.HostNumberPickerView_Host_npv_WrapSelectorWheel, true);
            hintText = array.getString(R.styleable.HostNumberPickerView_Host_npv_HintText);
            // The hint defaults follow the selected color and the normal size, so these reads must
            // stay after those attributes.
            textColorHint = array.getColor(R.styleable.HostNumberPickerView_Host_npv_TextColorHint, textColorSelected);
            textSizeHint = array.getDimension(R.styleable.HostNumberPickerView_Host_npv_TextSizeHint, textSizeNormal);
            marginStartOfHint = array.getDimensionPixelSize(R.styleable.HostNumberPickerView_Host_npv_MarginStartOfHint, (int) (4 * density));
            CharSequence[] textArray = array.getTextArray(R.styleable.HostNumberPickerView_Host_npv_TextArray);
            minValue = array.getInt(R.styleable.HostNumberPickerView_Host_npv_MinValue, 0);
            if (textArray != null) {
                displayedValues = new String[textArray.length];
                for (int i = 0; i < textArray.length; i++) {
                    displayedValues[i] = String.valueOf(textArray[i]);
                }
                // With a text array, the default maximum covers every text: minValue 1 with 5
                // texts gives maxValue 5.
                maxValue = array.getInt(R.styleable.HostNumberPickerView_Host_npv_MaxValue, minValue + textArray.length - 1);
            } else {
                maxValue = array.getInt(R.styleable.HostNumberPickerView_Host_npv_MaxValue, minValue);
            }
        } finally {
            array.recycle();
        }
        // The selection starts at minValue whatever the attributes say.
        value = minValue;
        dividerPaint.setColor(dividerColor);
        // With center alignment the x passed to drawText is the middle of the text; the hint
        // drawing in onDraw switches to left alignment and back.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A new minimum above the maximum lifts the maximum to it, then value is clamped back into
     * range: for range 0..5 with value 2, setMinValue(8) gives range 8..8 and value 8.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValueInternal(value, false);
    }

    public void setMaxValue(int maxValue) {
        // The maximum never drops below minValue.
        this.maxValue = Math.max(minValue, maxValue);
        setValueInternal(value, false);
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Sets the selected value without telling the listener; values outside the range are clamped.
     */
    public void setValue(int value) {
        // Stopping the scroller matters: otherwise computeScroll would keep moving the wheel away
        // from the value just set.
        scroller.forceFinished(true);
        scrollOffset = 0;
        setValueInternal(value, false);
    }

    /**
     * Texts shown for the values, value - minValue indexing them. The range is narrowed when the
     * array is shorter than it.
     */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        // The range is only ever narrowed here: range 0..9 with 4 texts becomes 0..3. A null or
        // empty array leaves the range as it is, and textOf then shows plain numbers.
        if (displayedValues != null && displayedValues.length > 0 && maxValue - minValue + 1 > displayedValues.length) {
            maxValue = minValue + displayedValues.length - 1;
        }
        setValueInternal(value, false);
        invalidate();
    }

    /**
     * Replaces the displayed values and widens the range to them, keeping the selected value when
     * it still exists.
     *
     * @param smoothScroll when true, a selected value past the new end moves to it with a short
     *                     scroll instead of jumping
     */
    public void updateDisplayedValues(String[] newDisplayedValues, boolean smoothScroll) {
        int oldValue = value;
        this.displayedValues = newDisplayedValues;
        if (newDisplayedValues != null && newDisplayedValues.length > 0) {
            // Unlike setDisplayedValues, the maximum follows the array length both up and down.
            maxValue = minValue + newDisplayedValues.length - 1;
        }
        if (smoothScroll && oldValue > maxValue) {
            // The scroll starts steps items short of the new end and runs forward onto it.
            // Example: min 0, value 7, 5 new texts gives max 4, steps min(3, 4) = 3, value 1, and
            // a 3-item scroll that stepValue carries to 4. Capping steps at the range size keeps
            // the start value at or above minValue.
            int steps = Math.min(oldValue - maxValue, maxValue - minValue);
            scrollOffset = 0;
            value = maxValue - steps;
            lastScrollerY = 0;
            // Rounding up covers the full distance; an overshoot of under one pixel is treated as
            // at rest by onScrollEnd, which zeroes it.
            scroller.startScroll(0, 0, 0, (int) Math.ceil(steps * itemHeight()), 200);
            postInvalidateOnAnimation();
        } else {
            setValueInternal(oldValue, false);
        }
        invalidate();
    }

    private void setValueInternal(int newValue, boolean notify) {
        // Example: range 1..5 with newValue 9 stores 5, with newValue -2 stores 1.
        int clamped = Math.max(minValue, Math.min(maxValue, newValue));
        int old = value;
        value = clamped;
        invalidate();
        if (notify && old != clamped && listener != null) {
            listener.onValueChange(this, old, clamped);
        }
    }

    /**
     * Falls back to the number itself when there are no displayed values or the index is past
     * their end.
     */
    private String textOf(int itemValue) {
        int index = itemValue - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(itemValue);
    }

    private float itemHeight() {
        // The larger text size is used so a row fits the selected text. This call changes
        // textPaint's size. Example: a font whose descent minus ascent is 19px with
        // itemPaddingVertical 12 gives 19 + 24 = 43px per item.
        textPaint.setTextSize(Math.max(textSizeNormal, textSizeSelected));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + itemPaddingVertical * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is showCount rows; width is the widest value drawn at the selected size, plus
        // 32dp and the padding.
        int desiredHeight = (int) (itemHeight() * showCount) + getPaddingTop() + getPaddingBottom();
        textPaint.setTextSize(textSizeSelected);
        float widest = 0;
        // Stops after 200 values so a huge range does not measure every entry.
        for (int v = minValue; v <= maxValue && v - minValue < 200; v++) {
            widest = Math.max(widest, textPaint.measureText(textOf(v)));
        }
        int desiredWidth = (int) widest + getPaddingLeft() + getPaddingRight() + (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int count = maxValue - minValue + 1;
        // floor keeps remainder in [0, itemHeight) for negative offsets too. Example: item height
        // 40 and scrollOffset -50 give shift -2 and remainder 30. The row for value - 1 (i = 1) is
        // then drawn 10px below the center.
        int shift = (int) Math.floor(scrollOffset / itemHeight);
        float remainder = scrollOffset - shift * itemHeight;
        // One row beyond the visible half on each side, so a row partly scrolled in at an edge is
        // drawn too.
        int half = showCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int itemValue = value + shift + i;
            if (itemValue < minValue || itemValue > maxValue) {
                if (!wrapSelectorWheel || count <= 0) {
                    continue;
                }
                // Wraps past either end: range 0..9 (count 10) maps -1 to 9 and 10 to 0.
                itemValue = minValue + Math.floorMod(itemValue - minValue, count);
            }
            float y = centerY + i * itemHeight - remainder;
            // distance is 0 at the center and 1 at one row away or more. The size moves smoothly
            // from the selected to the normal size over that row, while the color switches at half
            // a row.
            float distance = Math.min(1f, Math.abs(y - centerY) / itemHeight);
            textPaint.setTextSize(textSizeSelected + (textSizeNormal - textSizeSelected) * distance);
            textPaint.setColor(distance < 0.5f ? textColorSelected : textColorNormal);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            // Long texts are cut with an ellipsis to the content width.
            String text = TextUtils.ellipsize(textOf(itemValue), new android.text.TextPaint(textPaint),
                    getWidth() - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END).toString();
            canvas.drawText(text, centerX, baseline, textPaint);
        }
        if (!TextUtils.isEmpty(hintText)) {
            textPaint.setTextSize(textSizeHint);
            textPaint.setColor(textColorHint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // The metrics are taken at the hint size before the size is switched to measure the
            // selected text, so the hint's baseline centers the hint itself.
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            textPaint.setTextSize(textSizeSelected);
            float valueWidth = textPaint.measureText(textOf(value));
            textPaint.setTextSize(textSizeHint);
            // The hint sits marginStartOfHint to the right of the selected text's right edge.
            canvas.drawText(hintText, centerX + valueWidth / 2 + marginStartOfHint,
                    centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
            // Restores the alignment that the row drawing and the next onDraw rely on.
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (showDivider) {
            // The two lines bound the middle row, each drawn inward from the row's edge.
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            canvas.drawRect(dividerMarginLeft, top, getWidth() - dividerMarginRight, top + dividerHeight, dividerPaint);
            canvas.drawRect(dividerMarginLeft, bottom - dividerHeight, getWidth() - dividerMarginRight, bottom, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no range to scroll (maxValue <= minValue), or when disabled, touches get the
        // default View handling.
        if (!isEnabled() || maxValue <= minValue) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag over as the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which moves toward the next values.
                float dy = lastY - event.getY();
                lastY = event.getY();
                scrollBy(dy);
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    // Velocity is negated so an upward fling scrolls forward like an upward drag.
                    // The bounds are open; scrollBy holds the wheel at the ends when it does not
                    // wrap.
                    scroller.fling(0, 0, 0, (int) -velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps to the nearest row instead.
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // A cancelled gesture also snaps to a row, so the wheel never rests between items.
                settle();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the wheel by dy pixels, carrying whole items over into value.
     */
    private void scrollBy(float dy) {
        float itemHeight = itemHeight();
        scrollOffset += dy;
        // Example: item height 40, offset 30 and dy 25 give 55, so value steps forward once and 15
        // remains. At an end that does not wrap, stepValue fails and the offset is cut to 0.
        while (scrollOffset >= itemHeight) {
            if (!stepValue(1)) {
                scrollOffset = Math.min(scrollOffset, 0);
                break;
            }
            scrollOffset -= itemHeight;
        }
        while (scrollOffset <= -itemHeight) {
            if (!stepValue(-1)) {
                scrollOffset = Math.max(scrollOffset, 0);
                break;
            }
            scrollOffset += itemHeight;
        }
        // Without wrapping, the wheel can't show space past either end, even by part of an item.
        if (!wrapSelectorWheel) {
            if (value == maxValue && scrollOffset > 0) {
                scrollOffset = 0;
            }
            if (value == minValue && scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
        invalidate();
    }

    /**
     * Returns false and leaves value unchanged at an end without wrapping; with wrapping it jumps
     * to the other end. It never notifies the listener.
     */
    private boolean stepValue(int step) {
        int next = value + step;
        if (next > maxValue) {
            if (!wrapSelectorWheel) {
                return false;
            }
            next = minValue;
        } else if (next < minValue) {
            if (!wrapSelectorWheel) {
                return false;
            }
            next = maxValue;
        }
        value = next;
        return true;
    }

    /**
     * Scrolls to the nearest whole item; the listener is told once the wheel rests.
     */
    private void settle() {
        float itemHeight = itemHeight();
        // The nearest row: offset 25 of 40 rounds to 1 and scrolls forward 15, while offset 15
        // rounds to 0 and scrolls back 15.
        int target = Math.round(scrollOffset / itemHeight);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, (int) (target * itemHeight - scrollOffset), 200);
        // Keeps the first start value when onScrollEnd settles again after a fling.
        settleStartValue = settleStartValue == null ? valueBeforeTouch() : settleStartValue;
        postInvalidateOnAnimation();
    }

    /**
     * Start value of the current settle sequence; read and cleared by onScrollEnd.
     */
    private Integer settleStartValue;
    /**
     * Value when a touch began on a resting wheel; read and cleared by onScrollEnd.
     */
    private Integer touchStartValue;

    private int valueBeforeTouch() {
        return touchStartValue == null ? value : touchStartValue;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Recorded only when the wheel is at rest, so touching a moving wheel keeps the earlier
        // start and one report covers the whole sequence.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scroller.isFinished()) {
            touchStartValue = value;
            settleStartValue = null;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // An idle wheel does no work on each frame.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the movement since the last frame is applied, because scroller y is counted
            // from the start of the scroll.
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                onScrollEnd();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onScrollEnd() {
        float itemHeight = itemHeight();
        // A fling can stop part way between rows; an offset of 1px or less counts as at rest and
        // is zeroed below.
        if (Math.abs(scrollOffset) > 1 && Math.abs(scrollOffset) < itemHeight) {
            // A fling stopped between two items: settle on the nearer one.
            settle();
            return;
        }
        scrollOffset = 0;
        invalidate();
        // Example: a touch begins at 3 and the wheel rests at 6, so the listener gets (3, 6);
        // resting back on 3 sends nothing.
        int start = settleStartValue != null ? settleStartValue : valueBeforeTouch();
        settleStartValue = null;
        touchStartValue = null;
        if (start != value && listener != null) {
            listener.onValueChange(this, start, value);
        }
    }
}
