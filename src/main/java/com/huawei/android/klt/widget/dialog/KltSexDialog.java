/*
 * A bottom dialog offering women, man and cancel choices. onCreateView inflates the layout and
 * bindViews wires all three views to this dialog's onClick. A women or man tap reports a code to
 * the SexPickerListener if one is set and then dismisses; cancel only dismisses.
 */
package com.huawei.android.klt.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;

/**
 * 底部弹窗
 */
public class KltSexDialog extends BaseBottomDialog implements View.OnClickListener {
    public TextView womenView;
    public TextView manView;
    public TextView cancelView;
    public SexPickerListener pickerListener;

    private void bindViews(View rootView) {
        womenView = (TextView) rootView.findViewById(R.id.tv_women);
        womenView.setOnClickListener(this);
        manView = (TextView) rootView.findViewById(R.id.tv_man);
        manView.setOnClickListener(this);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
    }

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    public void setPickerListener(SexPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Women reports 2 and man reports 1; the dialog is dismissed whether or not a listener is set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_women) {
            if (pickerListener != null) {
                pickerListener.onSexPicked(2);
            }
            dismiss();
        } else if (id == R.id.tv_man) {
            if (pickerListener != null) {
                pickerListener.onSexPicked(1);
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_sex_dialog, null);
        bindViews(rootView);
        return rootView;
    }

    /**
     * 性别选择
     */
    public interface SexPickerListener {
        /**
         * Receives 1 or 2 from this dialog's onClick.
         */
        void onSexPicked(int sex);
    }
}
