/*
 * Binds the date-picker dialog layout to typed fields: inflate builds the view tree from
 * R.layout.host_date_picker_dialog, optionally attaches it, then hands the root to bind. bind
 * looks up fifteen child views by id and passes them, with the LinearLayout root, to the
 * constructor. Lookup stops at the first id that finds nothing, and bind then throws a
 * NullPointerException naming that id, so a binding returned by bind holds every view. Each view
 * sits in a final field, so one binding describes one inflated tree for its whole life.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.picker.KltNumberPickerView;

/**
 * 代替 R.layout.host_date_picker_dialog
 *
 */
public final class HostDatePickerDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the passed view to LinearLayout, so a root of another
     * type fails with ClassCastException before construction.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnLongterm;

    @NonNull
    public final RelativeLayout btnOneYear;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView ivLongterm;

    @NonNull
    public final ImageView ivOneYear;

    /**
     * The three KltNumberPickerView fields are found under picker_day, picker_month and
     * picker_year, in that order, during bind.
     */
    @NonNull
    public final KltNumberPickerView pickerDay;

    @NonNull
    public final KltNumberPickerView pickerMonth;

    @NonNull
    public final KltNumberPickerView pickerYear;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final TextView tvLongterm;

    @NonNull
    public final TextView tvOneYear;

    public HostDatePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnLongterm,
            @NonNull RelativeLayout btnOneYear, @NonNull ImageView cancel, @NonNull ConstraintLayout clTitle,
            @NonNull TextView confirm, @NonNull TextView endTime, @NonNull ImageView ivLongterm,
            @NonNull ImageView ivOneYear, @NonNull KltNumberPickerView pickerDay,
            @NonNull KltNumberPickerView pickerMonth, @NonNull KltNumberPickerView pickerYear,
            @NonNull TextView startTime, @NonNull TextView tvLine, @NonNull TextView tvLongterm,
            @NonNull TextView tvOneYear) {
        this.rootView = rootView;
        this.btnLongterm = btnLongterm;
        this.btnOneYear = btnOneYear;
        this.cancel = cancel;
        this.clTitle = clTitle;
        this.confirm = confirm;
        this.endTime = endTime;
        this.ivLongterm = ivLongterm;
        this.ivOneYear = ivOneYear;
        this.pickerDay = pickerDay;
        this.pickerMonth = pickerMonth;
        this.pickerYear = pickerYear;
        this.startTime = startTime;
        this.tvLine = tvLine;
        this.tvLongterm = tvLongterm;
        this.tvOneYear = tvOneYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no layout params for the root, so its layout attributes
     * take effect only once some container adds it.
     */
    @NonNull
    public static HostDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so the call returns the layout's own root rather
        // than parent, while parent, if given, still supplies layout params. Attaching is done by
        // hand, and attachToParent true needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.host_date_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostDatePickerDialogBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it names exactly the view that
        // was missing.
        int id;
        // Each break leaves this labelled block early and falls through to the exception below;
        // only a full run of lookups reaches the return.
        missingId:
        {
            id = R.id.btn_longterm;
            // findChildViewById searches the views under rootView; the cast throws
            // ClassCastException if the view with this id has another type. Lookups run in this
            // fixed order, so the first absent id is the one reported.
            RelativeLayout btnLongterm = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnLongterm == null) {
                break missingId;
            }

            id = R.id.btn_one_year;
            RelativeLayout btnOneYear = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnOneYear == null) {
                break missingId;
            }

            id = R.id.cancel;
            ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.end_time;
            TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.iv_longterm;
            ImageView ivLongterm = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLongterm == null) {
                break missingId;
            }

            id = R.id.iv_one_year;
            ImageView ivOneYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOneYear == null) {
                break missingId;
            }

            id = R.id.picker_day;
            KltNumberPickerView pickerDay = (KltNumberPickerView) ViewBindings.findChildViewById(rootView, id);
            if (pickerDay == null) {
                break missingId;
            }

            id = R.id.picker_month;
            KltNumberPickerView pickerMonth = (KltNumberPickerView) ViewBindings.findChildViewById(rootView, id);
            if (pickerMonth == null) {
                break missingId;
            }

            id = R.id.picker_year;
            KltNumberPickerView pickerYear = (KltNumberPickerView) ViewBindings.findChildViewById(rootView, id);
            if (pickerYear == null) {
                break missingId;
            }

            id = R.id.start_time;
            TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.tv_line;
            TextView tvLine = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tv_longterm;
            TextView tvLongterm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLongterm == null) {
                break missingId;
            }

            id = R.id.tv_one_year;
            TextView tvOneYear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOneYear == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast of the root is unchecked
            // here too.
            return new HostDatePickerDialogBinding((LinearLayout)rootView, btnLongterm, btnOneYear, cancel, clTitle,
                    confirm, endTime, ivLongterm, ivOneYear, pickerDay, pickerMonth, pickerYear, startTime, tvLine,
                    tvLongterm, tvOneYear);
        }
        // Example: if R.id.cancel is absent, btnLongterm and btnOneYear pass and the break happens
        // with id set to R.id.cancel. getResourceName then turns that id into its
        // package:type/entry name for the message, and an id unknown to the Resources would raise
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
