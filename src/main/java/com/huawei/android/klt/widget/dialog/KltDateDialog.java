/*
 * Bottom-sheet dialog with year, month and day wheel pickers backed by one Calendar. A constructor
 * seeds the calendar, onCreateView inflates the layout and fills the three pickers from it, and
 * each year or month change writes back into the calendar and rebuilds the day list so its length
 * matches the month. Confirm reads the three picker values and passes a 1-based month to
 * DatePickerListener. Both buttons dismiss the dialog, after calling the listener if one is set.
 */
package com.huawei.android.klt.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.picker.KltNumberPickerView;

import java.util.Calendar;

/**
 *功能：自定义日期弹框
 */
public class KltDateDialog extends BaseBottomDialog implements View.OnClickListener, KltNumberPickerView.OnValueChangeListener {

    /**
     * Applied only when the view is created, so setTitleText must run before the dialog is shown;
     * null keeps the layout's own title.
     */
    public String titleText;
    public TextView titleView;
    public TextView cancelView;
    public TextView sureView;
    public KltNumberPickerView yearPicker;
    public KltNumberPickerView monthPicker;
    public KltNumberPickerView dayPicker;
    /**
     * Holds the selected date with a zero-based month, while the pickers and the listener use
     * months 1 to 12.
     */
    public Calendar calendar;
    public DatePickerListener datePickerListener;

    /**
     * onDateSelected receives the year, a month from 1 to 12 and the day of month.
     */
    public interface DatePickerListener {
        void onDateSelected(int year, int month, int day);
        void onCancel();
    }

    public KltDateDialog() {
        calendar = Calendar.getInstance();
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * month is 1-based (1 = January) and is shifted down by one for Calendar.
     */
    public KltDateDialog(int year, int month, int day) {
        calendar = Calendar.getInstance();
        setDate(year, month - 1, day);
    }

    private void applyTitle() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    /**
     * The year and month pickers are set up before the day picker, which reads the calendar's
     * month length.
     */
    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sureView = (TextView) view.findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        yearPicker = (KltNumberPickerView) view.findViewById(R.id.picker_year);
        monthPicker = (KltNumberPickerView) view.findViewById(R.id.picker_month);
        dayPicker = (KltNumberPickerView) view.findViewById(R.id.picker_day);
        setupYearPicker();
        updateMonthPicker();
        updateDayPicker(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.host_date_dialog, null);
        bindViews(inflate);
        applyTitle();
        return inflate;
    }

    /**
     * clear() first zeroes the time fields, so the calendar holds midnight of the given date;
     * month here is zero-based.
     */
    public final void setDate(int year, int month, int dayOfMonth) {
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    /**
     * Rebuilds the day list to the current month's length, for example 29 entries for a leap-year
     * February, then reselects the calendar's day.
     */
    public final void updateDayPicker(boolean smoothScroll) {
        int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        int maxDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDaysInMonth];
        for (int i = 0; i < maxDaysInMonth; i++) {
            days[i] = DateTimeUtils.formatDayOfMonth(i + 1);
        }
        dayPicker.updateDisplayedValues(days, smoothScroll);
        setupPicker(dayPicker, 1, maxDaysInMonth, selectedDay);
    }

    public final void updateMonthPicker() {
        int selectedMonth = calendar.get(Calendar.MONTH) + 1;
        // Calendar's highest month index plus one, so a Gregorian year gives 12 entries.
        int maxMonthsInYear = calendar.getActualMaximum(Calendar.MONTH) + 1;
        String[] months = new String[maxMonthsInYear];
        for (int i = 0; i < maxMonthsInYear; i++) {
            months[i] = DateTimeUtils.getMonthName(i + 1);
        }
        monthPicker.setDisplayedValues(months);
        setupPicker(monthPicker, 1, maxMonthsInYear, selectedMonth);
        monthPicker.setOnValueChangedListener(this);
    }


    /**
     * Example: calendar year 2000 gives position 101. A year outside 1900..2100 gives a position
     * that setupPicker rejects, so the year picker's range and value are left unset.
     */
    public final void setupYearPicker() {
        // Picker values 1..201 map to the years 1900..2100
        int index = calendar.get(Calendar.YEAR) - 1899;
        String[] years = new String[201];
        for (int i = 0; i < 201; i++) {
            years[i] = DateTimeUtils.formatChineseYear(1900 + i);
        }
        yearPicker.setDisplayedValues(years);
        setupPicker(yearPicker, 1, 201, index);
        yearPicker.setOnValueChangedListener(this);
    }

    public void setDatePickerListener(DatePickerListener listener) {
        this.datePickerListener = listener;
    }

    /**
     * A currentValue of 0 selects maxValue; any other value outside minValue..maxValue leaves the
     * picker unchanged.
     */
    public final void setupPicker(KltNumberPickerView picker, int minValue, int maxValue, int currentValue) {
        if (currentValue == 0) {
            currentValue = maxValue;
        }
        if (currentValue >= minValue && currentValue <= maxValue) {
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(currentValue);
        }
    }

    public void setTitleText(String title) {
        this.titleText = title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (datePickerListener != null) {
                datePickerListener.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (datePickerListener != null) {
                // Positions map back the same way setupYearPicker built them, so position 101 is
                // year 2000; the month picker value is already 1-based.
                int year = yearPicker.getValue() + 1899;
                int month = monthPicker.getValue();
                int day = dayPicker.getValue();
                datePickerListener.onDateSelected(year, month, day);
            }
            dismiss();
        }
    }

    @Override
    public void onValueChange(KltNumberPickerView picker, int oldVal, int newVal) {
        // Syncs the day first so the calendar holds the full displayed date before the year or
        // month is changed.
        calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        if (picker.getId() == R.id.picker_year) {
            calendar.set(Calendar.YEAR, newVal + 1899);
            // Calendar is lenient, so a day past the new month's end rolls over: Feb 29 moved to a
            // non-leap year reads back as March 1, and setting the month back to the picker's
            // gives Feb 1.
            if (calendar.get(Calendar.MONTH) != monthPicker.getValue() - 1) {
                calendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
            }
            updateDayPicker(true);
        } else if (picker.getId() == R.id.picker_month) {
            // Example: from Jan 31 in a non-leap year, picking 2 sets Feb 31, which reads back as
            // March 3, so the month is set again to give Feb 3 before the day list shrinks to 28.
            calendar.set(Calendar.MONTH, newVal - 1);
            if (calendar.get(Calendar.MONTH) != newVal - 1) {
                calendar.set(Calendar.MONTH, newVal - 1);
            }
            updateDayPicker(true);
        }
    }
}
