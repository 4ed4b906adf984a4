/*
 * Provides the shared form screen for a learning map's name, start and end dates, status and
 * overdue setting, and leaves the confirm and cancel actions to subclasses. onCreate inflates the
 * layout and binds the views. A click on either date item opens a date dialog, and its selection
 * goes through setStartDate or setEndDate, which validate it before storing it in the
 * year/month/day fields and showing it as text. isDateRangeValid re-reads the shown text, so
 * subclasses call it before using the stored fields. The views are null until onCreate has run.
 */
package com.huawei.android.klt.learningmap.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.view.custom.CommonInputItemView;
import com.huawei.android.klt.view.custom.CommonSelectItemView;
import com.huawei.android.klt.widget.dialog.KltDateDialog;

import java.util.Date;

/**
 * base class for map information activities
 */
public abstract class BaseMapInfoActivity extends BaseMvvmActivity implements View.OnClickListener {
    public CommonInputItemView nameItem;
    public CommonSelectItemView startTimeItem;
    public CommonSelectItemView endTimeItem;
    public CommonSelectItemView statusItem;
    public CommonSelectItemView overdueItem;
    public LinearLayout bottomLayout;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Last accepted start date. startYear stays 0 until setStartDate accepts a pick, and
     * showDatePicker treats any value above 0 as set.
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    /**
     * End date counterpart, written only by setEndDate once all its checks pass.
     */
    public int endYear;
    public int endMonth;
    public int endDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById looks up the bound views
        // in it.
        setContentView(R.layout.host_learning_map_info_activity);
        initViews();
    }

    private void initViews() {
        nameItem = findViewById(R.id.item_name);
        // Caps the map name input at 80 characters.
        nameItem.setMaxLength(80);
        startTimeItem = findViewById(R.id.item_start_time);
        startTimeItem.setOnClickListener(this);
        endTimeItem = findViewById(R.id.item_end_time);
        endTimeItem.setOnClickListener(this);
        statusItem = findViewById(R.id.item_status);
        statusItem.setOnClickListener(this);
        overdueItem = findViewById(R.id.item_overdue);
        overdueItem.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    public abstract void onConfirmClick();

    public abstract void onCancelClick();

    @Override
    public void onClick(View v) {
        // Only the two date items and the two buttons are dispatched; any other id, such as the
        // status or overdue item, falls through with no action.
        int id = v.getId();
        if (id == R.id.item_start_time) {
            showDatePicker(true);
        } else if (id == R.id.item_end_time) {
            showDatePicker(false);
        } else if (id == R.id.tv_cancel) {
            onCancelClick();
        } else if (id == R.id.tv_confirm) {
            onConfirmClick();
        }
    }

    public final void showDatePicker(boolean isStartDate) {
        KltDateDialog dialog;
        if (isStartDate) {
            // With no start accepted yet (startYear 0) the dialog opens with its no-argument
            // default; otherwise it opens on the last accepted start date.
            dialog = startYear > 0 ? new KltDateDialog(startYear, startMonth, startDay) : new KltDateDialog();
            dialog.setTitleText(getString(R.string.host_learning_start_time));
        } else {
            dialog = endYear > 0 ? new KltDateDialog(endYear, endMonth, endDay) : new KltDateDialog();
            dialog.setTitleText(getString(R.string.host_learning_end_time));
        }
        dialog.setDatePickerListener(new KltDateDialog.DatePickerListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // The listener captures isStartDate, so this one method serves both date fields.
                if (isStartDate) {
                    setStartDate(year, month, day);
                } else {
                    setEndDate(year, month, day);
                }
            }
            @Override
            public void onCancel() {}
        });
        // Appending the flag gives the two dialogs distinct tags, "KltDateDialogtrue" and
        // "KltDateDialogfalse".
        dialog.show(getSupportFragmentManager(), "KltDateDialog" + isStartDate);
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: start set,
     * end set, start not before now, start not after end, and start and end not on the same day.
     * For example, a start and end on the same day pass the ordering check but fail the last one.
     */
    public boolean isDateRangeValid() {
        String inputTimeStart = startTimeItem.getItemText().getText().toString();
        String inputTimeEnd = endTimeItem.getItemText().getText().toString();
        Date startDate = DateTimeUtils.parseDate(inputTimeStart, "yyyy-MM-dd");
        Date endDate = DateTimeUtils.parseDate(inputTimeEnd, "yyyy-MM-dd");
        // A date whose text does not parse counts as unset.
        if (!isStartDateSet(startDate)) {
            return false;
        }
        if (!isEndDateSet(endDate)) {
            return false;
        }
        // The start is checked again here because a start accepted earlier can fall behind the
        // current time before the form is submitted.
        if (Utils.compareDates(startDate, new Date()) == -1) {
            Utils.showToast(this, getString(R.string.host_start_time_than_current_time));
            return false;
        }
        if (Utils.compareDates(startDate, endDate) == 1) {
            Utils.showToast(this, getString(R.string.host_end_time_than_start_time));
            return false;
        }
        if (Utils.isSameDay(startDate, endDate)) {
            Utils.showToast(this, getString(R.string.host_end_time_must_later_start_time));
            return false;
        }
        return true;
    }

    /**
     * Shows the end-time prompt and returns false when the parsed date is null.
     */
    public final boolean isEndDateSet(Date endDate) {
        if (endDate == null) {
            Utils.showToast(this, getString(R.string.host_set_end_time));
            return false;
        }
        return true;
    }

    /**
     * Shows the start-time prompt and returns false when the parsed date is null.
     */
    public final boolean isStartDateSet(Date startDate) {
        if (startDate == null) {
            Utils.showToast(this, getString(R.string.host_set_start_time));
            return false;
        }
        return true;
    }

    /**
     * set start date
     *
     * @param year year of start date
     * @param month month of start date
     * @param day day of start date
     */
    public final void setStartDate(int year, int month, int day) {
        // Formats the pick and parses it back with the same yyyy-MM-dd pattern that
        // isDateRangeValid uses on the item text.
        String inputTimeStart = Utils.formatDate(year, month, day);
        Date startDate = DateTimeUtils.parseDate(inputTimeStart, "yyyy-MM-dd");

        // check start time no earlier than current system time
        if (Utils.compareDates(startDate, new Date()) == -1) {
            Utils.showToast(this, getString(R.string.host_start_time_than_current_time));
            // On rejection the fields and the shown text keep their previous value.
            return;
        }
        // The fields and the shown text are updated together, so a reopened dialog and later
        // validation see the same date.
        startYear = year;
        startMonth = month;
        startDay = day;
        startTimeItem.setText(inputTimeStart);
    }

    /**
     * set end date
     *
     * @param year year of end date
     * @param month month of end date
     * @param day day of end date
     */
    public final void setEndDate(int year, int month, int day) {
        // The start is read from the shown text, so no end date is accepted until a start has been
        // set.
        String inputTimeStart = startTimeItem.getItemText().getText().toString();
        String inputTimeEnd = Utils.formatDate(year, month, day);
        Date startDate = DateTimeUtils.parseDate(inputTimeStart, "yyyy-MM-dd");
        Date endDate = DateTimeUtils.parseDate(inputTimeEnd, "yyyy-MM-dd");
        if (!isStartDateSet(startDate)) {
            return;
        }

        // check end time no earlier than current system time
        if (Utils.compareDates(endDate, new Date()) == -1) {
            Utils.showToast(this, getString(R.string.host_end_time_than_current_time));
            return;
        }
        // check end time no earlier than start time
        if (Utils.compareDates(startDate, endDate) == 1) {
            Utils.showToast(this, getString(R.string.host_end_time_than_start_time));
            return;
        }
        // check end time must later than start time
        if (Utils.isSameDay(startDate, endDate)) {
            Utils.showToast(this, getString(R.string.host_end_time_must_later_start_time));
            return;
        }
        // Stored only after the start-set check and the three comparisons have all passed.
        endYear = year;
        endMonth = month;
        endDay = day;
        endTimeItem.setText(inputTimeEnd);
    }
}
