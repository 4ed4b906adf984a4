/*
 * A date-time picker built on five number pickers and a Calendar. Year and month changes update
 * the Calendar and rebuild the day picker to the month's length, keeping the day in range. The
 * sure button reads the pickers, converts the year and wraps hour and minute, and reports through
 * OnDateSelectListener; cancel only notifies. The dialog, pickers and calendar must be assigned
 * before any of these run.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.view.View;

import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.picker.KltNumberPickerView;

import java.util.Calendar;

/**
 * 自定义时间选择器
 */
public class DateSelectDialog implements View.OnClickListener, KltNumberPickerView.OnValueChangeListener {
    public Dialog dialog;
    public KltNumberPickerView yearPicker;
    public KltNumberPickerView monthPicker;
    public KltNumberPickerView dayPicker;
    public KltNumberPickerView hourPicker;
    public KltNumberPickerView minutePicker;
    public OnDateSelectListener listener;
    public Calendar calendar;

    private void updateDayPicker(boolean needAnim) {
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // getActualMaximum gives the month's real length, e.g. 29 for February in a leap year, so
        // the labels run 1 to 29.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        String[] days = new String[maxDay];
        for (int i = 0; i < maxDay; i++) {
            days[i] = DateTimeUtils.formatDayOfMonth(i + 1);
        }
        dayPicker.updateDisplayedValues(days, needAnim);

        setupPicker(dayPicker, 1, maxDay, currentDay);
    }

    private void setupPicker(KltNumberPickerView picker, int min, int max, int current) {
        // A current value of 0 is treated as max; if current is outside min..max the picker's
        // range and value are left unchanged.
        if (current == 0) {
            current = max;
        }
        if (current >= min && current <= max) {
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(current);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.tv_sure) {
            dismiss();
            if (listener != null) {
                // The year picker is offset: value v maps to year v + 1899, so value 1 is year
                // 1900; the same offset is used in onValueChange.
                int year = yearPicker.getValue() + 1899;
                // The pickers can show 24 for hour and 60 for minute; both are reported as 0.
                int hour = hourPicker.getValue() == 24 ? 0 : hourPicker.getValue();
                int minute = minutePicker.getValue() == 60 ? 0 : minutePicker.getValue();
                listener.onDateSelected(year, monthPicker.getValue(), dayPicker.getValue(), hour, minute);
            }
        }
    }

    @Override
    public void onValueChange(KltNumberPickerView picker, int oldVal, int newVal) {
        if (picker.getId() == R.id.picker_year) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The day is moved to 1 before the year changes so a 29 February can't roll into
            // March; it is then clamped, e.g. 29 becomes 28 in a non-leap year.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, newVal + 1899);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            updateDayPicker(true);
        } else if (picker.getId() == R.id.picker_month) {
            // The month picker is 1-based and Calendar.MONTH is 0-based. With a lenient Calendar,
            // moving 31 January to month 2 in a non-leap year resolves to 3 March; the check sees
            // the month differ and sets it again, giving 3 February.
            calendar.set(Calendar.MONTH, newVal - 1);
            if (calendar.get(Calendar.MONTH) != newVal - 1) {
                calendar.set(Calendar.MONTH, newVal - 1);
            }
            updateDayPicker(true);
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(int year, int month, int day, int hour, int minute);

        void onCancel();
    }
}
