/*
 * Responsive dialog for picking a start and end date through one shared set of year, month and day
 * pickers. selectionMode decides what the pickers and buttons act on: 1 is the one-year preset, 2
 * the long-term choice with no dates, 3 the start tab and 4 the end tab, and updateTabState
 * switches between them. Picker changes edit the end calendar in mode 4 and the start calendar
 * otherwise, and updateDateText echoes both dates. submitResult checks the range, hands yyyy-MM-dd
 * strings or, in mode 2, two empty strings to OnValueChangedListener, and then dismisses.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostDatePickerDialogBinding;
import com.huawei.android.klt.widget.picker.KltNumberPickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *功能：自定义日期范围选择弹框
 */
public class KltDatePickerDialog extends KltCommonResponsiveDialogFragment {

    /**
     * Null until onCreateView. refreshViews checks for null, but updateTabState and the picker
     * updaters do not, so they need the view to exist.
     */
    public HostDatePickerDialogBinding binding;
    public Calendar startCalendar, endCalendar;
    /**
     * The date at construction, which resetCalendars uses for the one-year preset.
     */
    public final int initYear, initMonth, initDay;
    /**
     * minYear and maxYear bound the year picker. They start at the current year and five years
     * later, and setDateRange widens them to cover a given range.
     */
    public int minYear;
    public int maxYear;
    /**
     * Construction time plus five years; submitResult compares both chosen dates against it.
     */
    public final Calendar maxCalendar;
    /**
     * Used for display and also for parsing in setDateRange, so input strings must follow this
     * pattern.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public OnValueChangedListener valueChangedListener;
    /**
     * Starts in the one-year preset, which lets onCreateView reset the dates to today through 365
     * days later.
     */
    public int selectionMode = 1;
    /**
     * Sets the long-term button's visibility; INVISIBLE keeps its space in the layout.
     */
    public boolean showConfirm = true;

    /**
     * setCancelable(false) turns off back-press and outside-touch dismissal, so the dialog closes
     * only through dismiss() calls.
     */
    public KltDatePickerDialog() {
        setWidth(DisplayUtils.dp2pxInt(480));
        setHeightPercent(0.66f);
        fullHeight = false;
        setCancelable(false);
        height = DisplayUtils.dp2pxInt(560);

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        initYear = startCalendar.get(Calendar.YEAR);
        initMonth = startCalendar.get(Calendar.MONTH);
        initDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        minYear = initYear;
        maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 5);
        maxYear = maxCalendar.get(Calendar.YEAR);
    }

    /**
     * Returns early before onCreateView, so setDateRange may run first and the view picks up the
     * state when created. updateTabState runs after the pickers are filled, and in modes 3 and 4
     * it reloads them from that tab's calendar.
     */
    private void refreshViews() {
        if (binding == null) {
            return;
        }
        updateDateText();
        updateYearPicker(startCalendar);
        updateMonthPicker(startCalendar);
        updateDayPicker(startCalendar, false);
        updateTabState(selectionMode);
        binding.btnLongterm.setVisibility(showConfirm ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The one-year and long-term buttons submit at once; the start and end fields only switch the
     * tab.
     */
    private void bindListeners() {
        binding.cancel.setOnClickListener(this::onCloseClick);
        binding.btnOneYear.setOnClickListener(this::onSubmitClick);
        binding.btnLongterm.setOnClickListener(this::onRangeClick);
        binding.startTime.setOnClickListener(this::onStartTabClick);
        binding.endTime.setOnClickListener(this::onEndTabClick);
        binding.pickerYear.setOnValueChangedListener(this::onYearChanged);
        binding.pickerMonth.setOnValueChangedListener(this::onMonthChanged);
        binding.pickerDay.setOnValueChangedListener(this::onDayChanged);
        binding.confirm.setOnClickListener(this::onSubmitButtonClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        onConfirmSelection();
    }

    private void onRangeClick(View view) {
        confirmRange();
    }

    private void onStartTabClick(View view) {
        updateTabState(3);
    }

    private void onEndTabClick(View view) {
        updateTabState(4);
    }

    private void onSubmitButtonClick(View view) {
        submitResult();
    }

    /**
     * A currentValue of 0 selects maxValue; any other value outside minValue..maxValue leaves the
     * picker unchanged.
     */
    private void setupPicker(KltNumberPickerView picker, int minValue, int maxValue, int currentValue) {
        if (currentValue == 0) {
            currentValue = maxValue;
        }
        if (currentValue >= minValue && currentValue <= maxValue) {
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(currentValue);
        }
    }

    /**
     * With no listener nothing happens and the dialog stays open. Outside mode 2, three checks run
     * in order: against maxCalendar, against the current time, and end against start. The first
     * check that fails shows its toast and returns, leaving the dialog open.
     */
    public final void submitResult() {
        if (valueChangedListener == null) {
            return;
        }
        String startTime = "";
        String endTime = "";
        if (selectionMode != 2) {
            if (DateTimeUtils.isBeforeDay(maxCalendar, startCalendar) || DateTimeUtils.isBeforeDay(maxCalendar, endCalendar)) {
                KltToast.makeText(getContext(), getText(R.string.host_more_than_5_years)).show();
                return;
            }
            if (DateTimeUtils.isBeforeDay(startCalendar, Calendar.getInstance())) {
                KltToast.makeText(getContext(), getText(R.string.host_not_earlier_than_today)).show();
                return;
            }
            if (DateTimeUtils.isBeforeDay(endCalendar, startCalendar)) {
                KltToast.makeText(getContext(), getText(R.string.host_end_time_error_message)).show();
                return;
            }
            startTime = dateFormat.format(startCalendar.getTime());
            endTime = dateFormat.format(endCalendar.getTime());
        }
        // Mode 2 reaches this call with both strings empty.
        valueChangedListener.onDateRangeChanged(startTime, endTime);
        dismiss();
    }

    public final void updateDateText() {
        String startTime = dateFormat.format(startCalendar.getTime());
        String endTime = dateFormat.format(endCalendar.getTime());
        binding.startTime.setText(startTime);
        binding.endTime.setText(endTime);
    }

    /**
     * Rebuilds the day entries to the given calendar's month length and selects its day;
     * smoothScroll is passed on to the picker.
     */
    public final void updateDayPicker(Calendar calendar, boolean smoothScroll) {
        int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        int maxDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[maxDaysInMonth];
        for (int i = 0; i < maxDaysInMonth; i++) {
            days[i] = DateTimeUtils.formatDayOfMonth(i + 1);
        }
        binding.pickerDay.updateDisplayedValues(days, smoothScroll);
        setupPicker(binding.pickerDay, 1, maxDaysInMonth, selectedDay);
    }

    /**
     * The month list does not depend on the year range: it holds one entry per month, with the
     * calendar's month selected 1-based.
     */
    public final void updateMonthPicker(Calendar calendar) {
        int selectedMonth = calendar.get(Calendar.MONTH) + 1;
        int maxMonthsInYear = calendar.getActualMaximum(Calendar.MONTH) + 1;
        String[] months = new String[maxMonthsInYear];
        for (int i = 0; i < maxMonthsInYear; i++) {
            months[i] = DateTimeUtils.getMonthName(i + 1);
        }
        binding.pickerMonth.setDisplayedValues(months);
        setupPicker(binding.pickerMonth, 1, maxMonthsInYear, selectedMonth);
    }

    /**
     * Position 1 is minYear. Example: with maxYear = minYear + 5 there are 6 entries, and a year
     * two past minYear is at position 3.
     */
    public final void updateYearPicker(Calendar calendar) {
        int selectedItem = calendar.get(Calendar.YEAR) - minYear + 1;
        int yearCount = maxYear - minYear + 1;
        String[] years = new String[yearCount];
        for (int i = 0; i < yearCount; i++) {
            years[i] = DateTimeUtils.formatChineseYear(minYear + i);
        }
        binding.pickerYear.setDisplayedValues(years);
        setupPicker(binding.pickerYear, 1, yearCount, selectedItem);
    }

    /**
     * Edits the end calendar in mode 4 and the start calendar in every other mode, including 1 and
     * 2.
     */
    public final void onYearChanged(KltNumberPickerView picker, int oldVal, int newVal) {
        Calendar targetCalendar = (selectionMode == 4) ? endCalendar : startCalendar;
        int day = targetCalendar.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 first stops a lenient Calendar from rolling into the next month, and the
        // day is then clamped, so Feb 29 moved to a non-leap year becomes Feb 28; only the day
        // list needs rebuilding.
        targetCalendar.set(Calendar.DAY_OF_MONTH, 1);
        targetCalendar.set(Calendar.YEAR, minYear + (newVal - 1));
        targetCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, targetCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        updateDayPicker(targetCalendar, true);
        updateDateText();
    }

    public final void onMonthChanged(KltNumberPickerView picker, int oldVal, int newVal) {
        Calendar targetCalendar = (selectionMode == 4) ? endCalendar : startCalendar;
        int day = targetCalendar.get(Calendar.DAY_OF_MONTH);
        // Same clamping as for the year: Jan 31 with month 2 picked gives Feb 28, or Feb 29 in a
        // leap year.
        targetCalendar.set(Calendar.DAY_OF_MONTH, 1);
        targetCalendar.set(Calendar.MONTH, newVal - 1);
        targetCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, targetCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        updateDayPicker(targetCalendar, true);
        updateDateText();
    }

    public final void onDayChanged(KltNumberPickerView picker, int oldVal, int newVal) {
        Calendar targetCalendar = (selectionMode == 4) ? endCalendar : startCalendar;
        // No clamping is needed here because the day list is rebuilt from the same calendar
        // whenever its year or month changes.
        targetCalendar.set(Calendar.DAY_OF_MONTH, newVal);
        updateDateText();
    }

    /**
     * Switches to mode 2 first, so submitResult skips the checks and reports two empty strings.
     */
    public final void confirmRange() {
        updateTabState(2);
        submitResult();
    }

    /**
     * Mode 1 must be set before resetCalendars, which acts only in that mode. The range becomes
     * today through 365 days later and is then submitted.
     */
    public final void onConfirmSelection() {
        updateTabState(1);
        resetCalendars();
        submitResult();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HostDatePickerDialogBinding.inflate(LayoutInflater.from(getContext()));
        // resetCalendars runs before refreshViews so that mode 1 shows the one-year preset. After
        // setDateRange the mode is 2 or 3, and the given dates are kept.
        bindListeners();
        resetCalendars();
        refreshViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretches the window to match its parent in both directions after
                // super.onStart() has shown the dialog.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Does nothing outside mode 1. clear() zeroes the time fields, so both calendars hold
     * midnight. Adding 365 days instead of a year means a span that crosses Feb 29 ends one day
     * before the same date next year.
     */
    public final void resetCalendars() {
        if (selectionMode != 1) {
            return;
        }
        startCalendar.clear();
        startCalendar.set(Calendar.YEAR, initYear);
        startCalendar.set(Calendar.MONTH, initMonth);
        startCalendar.set(Calendar.DAY_OF_MONTH, initDay);
        endCalendar.clear();
        endCalendar.set(Calendar.YEAR, initYear);
        endCalendar.set(Calendar.MONTH, initMonth);
        endCalendar.set(Calendar.DAY_OF_MONTH, initDay);
        endCalendar.add(Calendar.DAY_OF_MONTH, 365);
    }

    public void setValueChangedListener(OnValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    /**
     * If either string is empty, the mode becomes 2 and the current calendars are kept. Otherwise
     * both strings are parsed; on a parse failure both calendars are replaced with new ones at the
     * current time, and the mode becomes 3 either way.
     */
    public void setDateRange(String startDate, String endDate) {
        if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
            this.selectionMode = 2;
        } else {
            try {
                Date parsedStartDate = dateFormat.parse(startDate);
                Date parsedEndDate = dateFormat.parse(endDate);
                this.startCalendar.setTime(parsedStartDate);
                this.endCalendar.setTime(parsedEndDate);
            } catch (ParseException e) {
                LogTool.logError(e);
                this.startCalendar = Calendar.getInstance();
                this.endCalendar = Calendar.getInstance();
            }
            this.selectionMode = 3;
        }
        // Widens the year picker bounds so that picker positions stay at 1 or above; these bounds
        // only ever grow.
        if (this.minYear > startCalendar.get(Calendar.YEAR)) {
            this.minYear = startCalendar.get(Calendar.YEAR);
        }
        if (this.maxYear < endCalendar.get(Calendar.YEAR)) {
            this.maxYear = endCalendar.get(Calendar.YEAR);
        }
        // Shows on screen only once the view exists; otherwise onCreateView shows this state
        // later.
        refreshViews();
    }

    /**
     * First sets every tab other than tabType to the unselected look, then highlights tabType.
     * Tabs 3 and 4 also reload all three pickers from their calendar. Any other tabType leaves
     * every tab unselected but is still stored in selectionMode.
     */
    public final void updateTabState(int tabType) {
        if (tabType != 1) {
            binding.tvOneYear.setTextColor(Color.parseColor("#333333"));
            binding.ivOneYear.setVisibility(View.GONE);
            binding.btnOneYear.setBackgroundResource(R.drawable.host_date_picker_btn_unselect);
        }
        if (tabType != 2) {
            binding.tvLongterm.setTextColor(Color.parseColor("#333333"));
            binding.ivLongterm.setVisibility(View.GONE);
            binding.btnLongterm.setBackgroundResource(R.drawable.host_date_picker_btn_unselect);
        }
        if (tabType != 3) {
            binding.startTime.setTextColor(Color.parseColor("#333333"));
            binding.startTime.setBackgroundResource(R.drawable.host_date_picker_btn_unselect);
        }
        if (tabType != 4) {
            binding.endTime.setTextColor(Color.parseColor("#333333"));
            binding.endTime.setBackgroundResource(R.drawable.host_date_picker_btn_unselect);
        }
        if (tabType == 1) {
            binding.tvOneYear.setTextColor(Color.parseColor("#1672F6"));
            binding.ivOneYear.setVisibility(View.VISIBLE);
            binding.btnOneYear.setBackgroundResource(R.drawable.host_date_picker_btn_select);
        } else if (tabType == 2) {
            binding.tvLongterm.setTextColor(Color.parseColor("#1672F6"));
            binding.ivLongterm.setVisibility(View.VISIBLE);
            binding.btnLongterm.setBackgroundResource(R.drawable.host_date_picker_btn_select);
        } else if (tabType == 3) {
            binding.startTime.setTextColor(Color.parseColor("#1672F6"));
            binding.startTime.setBackgroundResource(R.drawable.host_date_picker_btn_select);
            updateYearPicker(startCalendar);
            updateMonthPicker(startCalendar);
            updateDayPicker(startCalendar, false);
        } else if (tabType == 4) {
            binding.endTime.setTextColor(Color.parseColor("#1672F6"));
            binding.endTime.setBackgroundResource(R.drawable.host_date_picker_btn_select);
            updateYearPicker(endCalendar);
            updateMonthPicker(endCalendar);
            updateDayPicker(endCalendar, false);
        }
        this.selectionMode = tabType;
    }

    /**
     * Receives yyyy-MM-dd strings, or two empty strings for the long-term choice.
     */
    public interface OnValueChangedListener {
        void onDateRangeChanged(String startDate, String endDate);
    }
}
