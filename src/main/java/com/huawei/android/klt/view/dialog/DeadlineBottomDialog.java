/*
 * Bottom sheet where the user picks one deadline from a list of labels on a number picker. The
 * caller passes the labels and a 1-based current value through setOptions before the view is
 * created. onCreateView builds the picker from them, and confirm reports the picker's value, still
 * 1-based, to the listener. Both fields go into the saved state and are read back when the dialog
 * is recreated without them.
 */
package com.huawei.android.klt.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.picker.KltNumberPickerView;

public class DeadlineBottomDialog extends BaseBottomDialog {
    public TextView cancelView;
    public TextView confirmView;
    public KltNumberPickerView picker;
    public NumberPickerListener numberPickerListener;
    public String[] displayedValues;
    /**
     * 1-based position in displayedValues. setupPicker accepts only values from 1 up to the number
     * of labels.
     */
    public int currentValue;
    private static final String KEY_OPTIONS = "deadline_options";
    private static final String KEY_CURRENT_VALUE = "deadline_current_value";
    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    @Override
    public int getPanelHeight() {
        // Fixed panel height: 232 dp converted to pixels.
        return dpToPx(232F);
    }

    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView = view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numberPickerListener != null) {
                    // Reports the current picker value, which is the label's position counted from
                    // 1. Dismisses afterward whether or not a listener is set.
                    numberPickerListener.onNumberPicked(picker.getValue());
                }
                dismiss();
            }
        });
        picker = view.findViewById(R.id.picker);
    }

    public void setNumberPickerListener(NumberPickerListener numberPickerListener) {
        this.numberPickerListener = numberPickerListener;
    }

    /**
     * Must be called before the view is created, or onCreateView falls back to the saved state.
     */
    public void setOptions(String[] options, int currentValue) {
        this.displayedValues = options;
        this.currentValue = currentValue;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the saved state only when no options were set directly. The saved current value
        // replaces the field, and the field's own value is kept if the key is missing.
        if (displayedValues == null && savedInstanceState != null) {
            displayedValues = savedInstanceState.getStringArray(KEY_OPTIONS);
            currentValue = savedInstanceState.getInt(KEY_CURRENT_VALUE, currentValue);
        }
        View view = inflater.inflate(R.layout.host_bottom_deadline_dialog, null);
        bindViews(view);
        setupPicker();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray(KEY_OPTIONS, displayedValues);
        outState.putInt(KEY_CURRENT_VALUE, currentValue);
    }

    /**
     * Expects displayedValues to be set. For an empty list, or a current value outside 1..length,
     * the picker is left unconfigured. Example: with 3 labels and currentValue 2, the range is
     * 1..3 and the second label is selected.
     */
    private void setupPicker() {
        String[] options = displayedValues;
        if (options.length == 0 || currentValue < 1 || currentValue > options.length) {
            return;
        }
        picker.setDisplayedValues(options);
        picker.setMinValue(1);
        picker.setMaxValue(options.length);
        picker.setValue(currentValue);
    }

    public interface NumberPickerListener {
        void onNumberPicked(int value);
    }
}
