/*
 * Draws one month as a Sunday-first grid of 6 by 7 day numbers, handles taps on that month's days
 * and lets callers move between months. pageMonth, which is always the 1st of the shown month, and
 * selectedDate are the state that drawing, touch handling and paging share. getCurrPagerDateList
 * derives the 42 grid dates from pageMonth, and both onDraw and onTouchEvent index into that list.
 * notifyChanged reports changes with a tag: INITIALIZE once after the first layout, PAGE on
 * paging, CLICK on a tap, and API when a listener is set after that first layout.
 */
package com.huawei.android.klt.compre.siginview.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.compre.siginview.calendar.enumeration.DateChangeBehavior;
import com.huawei.android.klt.compre.siginview.calendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页日历：每页是一个 6 行 7 列的日期格（周日开头），从今天所在的页开始，可向前翻页。
 * 签到过的日期画实心圆，今天的数字用橙色，选中的日期画圆圈，非本页月份的日期为浅灰色。
 * 页面第一次布局、翻页或点击日期时通知 OnCalendarChangedListener。
 */
public abstract class BaseCalendar extends View {
    /**
     * Six rows cover every month: a 31-day month that starts on a Saturday reaches cell 6 + 30 =
     * 36, which is row 5.
     */
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LocalDate> signedDates = new ArrayList<>();
    private OnCalendarChangedListener onCalendarChangedListener;
    private LocalDate pageMonth;
    private LocalDate selectedDate;
    /**
     * Set by the first onLayout. Before that, a new listener gets no API call, because the posted
     * INITIALIZE call will still reach it.
     */
    private boolean initialized;

    public BaseCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LocalDate today = LocalDate.now();
        pageMonth = today.withDayOfMonth(1);
        selectedDate = today;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        if (initialized) {
            notifyChanged(DateChangeBehavior.API);
        }
    }

    /**
     * 翻到上一页（上个月）
     */
    public void toLastPager() {
        turnPage(-1);
    }

    /**
     * 翻到下一页（下个月）
     */
    public void toNextPager() {
        turnPage(1);
    }

    /**
     * 设置要标记为已签到的日期
     */
    public void setSignInMonthList(List<LocalDate> dates) {
        signedDates.clear();
        if (dates != null) {
            signedDates.addAll(dates);
        }
        invalidate();
    }

    /**
     * 当前页显示的全部日期（42 天，含前后月份补位的日期）
     */
    public List<LocalDate> getCurrPagerDateList() {
        List<LocalDate> dates = new ArrayList<>(ROWS * COLUMNS);
        // Joda counts Monday as 1 and Sunday as 7; the grid starts on Sunday.
        int offset = pageMonth.getDayOfWeek() % 7;
        // Example: when the 1st is a Wednesday, getDayOfWeek is 3, so the grid starts three days
        // earlier on a Sunday; when the 1st is a Sunday, 7 % 7 gives 0.
        LocalDate first = pageMonth.minusDays(offset);
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            dates.add(first.plusDays(i));
        }
        return dates;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    private void turnPage(int months) {
        // plusMonths keeps the day at 1, so pageMonth stays the first day of a month after paging.
        pageMonth = pageMonth.plusMonths(months);
        LocalDate today = LocalDate.now();
        // The new page selects today when it holds today, otherwise its first day.
        if (today.getYear() == pageMonth.getYear() && today.getMonthOfYear() == pageMonth.getMonthOfYear()) {
            selectedDate = today;
        } else {
            selectedDate = pageMonth;
        }
        invalidate();
        notifyChanged(DateChangeBehavior.PAGE);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            // Year and month come from pageMonth, not selectedDate; both agree, since only dates
            // of the page month are ever selected.
            onCalendarChangedListener.onCalendarChange(this, pageMonth.getYear(), pageMonth.getMonthOfYear(),
                selectedDate, behavior);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The wanted height is six cells of width / 7, e.g. 700 px wide gives 100 px cells and 600
        // px; an exact or smaller height spec from the parent overrides it.
        int cell = width / COLUMNS;
        int height = resolveSize(cell * ROWS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!initialized) {
            initialized = true;
            // Posted so that the listener runs after the first layout pass has finished.
            post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        // Radius is 38% of the smaller cell side, e.g. 38 px for 100 px cells, which leaves a gap
        // between neighbouring circles.
        float radius = Math.min(cellWidth, cellHeight) * 0.38f;
        LocalDate today = LocalDate.now();
        List<LocalDate> dates = getCurrPagerDateList();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this is the shift from the baseline to the middle of the text;
        // subtracting it from cy centres the digits.
        float baselineShift = (metrics.descent + metrics.ascent) / 2;
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            // Cell i sits at column i % 7 and row i / 7; e.g. i = 9 is centred at (2.5 *
            // cellWidth, 1.5 * cellHeight).
            float cx = (i % COLUMNS + 0.5f) * cellWidth;
            float cy = (i / COLUMNS + 0.5f) * cellHeight;
            // Comparing the month number alone is enough, because the 42 dates span at most three
            // consecutive months.
            boolean inMonth = date.getMonthOfYear() == pageMonth.getMonthOfYear();
            boolean signed = signedDates.contains(date);
            // Signed dates get a filled circle even outside the page month, and their white number
            // takes precedence over the grey and today colours.
            if (signed) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(Color.parseColor("#0D94FF"));
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            // Style and width are reset on each use because circlePaint is shared with the fill
            // above; drawing after the fill puts the ring on top.
            if (date.equals(selectedDate) && inMonth) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                circlePaint.setColor(Color.parseColor("#FF8F1F"));
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            int color;
            if (signed) {
                color = Color.WHITE;
            } else if (!inMonth) {
                color = Color.parseColor("#CCCCCC");
            } else if (date.equals(today)) {
                color = Color.parseColor("#FF8F1F");
            } else {
                color = Color.parseColor("#333333");
            }
            textPaint.setColor(color);
            canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is required to receive the ACTION_UP of the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Maps the release point to a cell the same way onDraw places cells; the range check
            // below rejects releases beyond the view's right or bottom edge.
            int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
            int row = (int) (event.getY() / (getHeight() / (float) ROWS));
            int index = row * COLUMNS + column;
            List<LocalDate> dates = getCurrPagerDateList();
            if (column >= 0 && column < COLUMNS && index >= 0 && index < dates.size()) {
                LocalDate date = dates.get(index);
                // Days of the neighbouring months are not selectable on this page.
                if (date.getMonthOfYear() == pageMonth.getMonthOfYear()) {
                    selectedDate = date;
                    invalidate();
                    // performClick runs for click listeners and accessibility before the calendar
                    // listener sees the new selection.
                    performClick();
                    notifyChanged(DateChangeBehavior.CLICK);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
