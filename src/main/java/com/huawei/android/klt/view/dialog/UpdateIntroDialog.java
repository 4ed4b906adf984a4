/*
 * Bottom sheet for editing a description, prefilled from SchoolManager, with a live character
 * counter and a confirm button that hands the trimmed text to an optional listener. bindViews
 * attaches the text watcher before fillDescription sets the text, so the counter and the button
 * state are also computed for the prefilled value.
 */
package com.huawei.android.klt.view.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

/**
 * 更新简介的弹框
 */
public class UpdateIntroDialog extends BaseBottomDialog {

    public TextView introText;
    public EditText introEdit;
    public TextView countText;
    public TextView confirmText;

    /**
     * Optional, and when it is null confirm taps do nothing. The dialog does not dismiss itself on
     * confirm.
     */
    public OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm(String description);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * 弹框样式
     */
    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostUpdateBottomDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_bottom_update_intro_dialog, null);
        bindViews(view);
        fillDescription();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Focus is requested once the dialog starts, so the field is ready for input.
        introEdit.requestFocus();
    }

    /**
     * 更新简介字数
     */
    private void updateCount() {
        // Counts the text as shown, before trimming. The "/200" matches LengthFilter(200), and
        // confirm is enabled for any count above 0, for example 12/200 enabled and 0/200 disabled.
        int count = introEdit.getText().length();
        countText.setText(count + "/200");
        confirmText.setEnabled(count > 0);
    }

    /**
     * 填充描述的文本
     */
    private void fillDescription() {
        introEdit.setText(SchoolManager.getInstance().getDescription());
    }

    private void bindViews(View view) {
        introText = view.findViewById(R.id.tv_intro);
        introEdit = view.findViewById(R.id.et_intro);
        introEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Filters apply in array order: SpaceFilter, then WrapFilter, then LengthFilter(200).
        introEdit.setFilters(new InputFilter[]{new SpaceFilter(), new WrapFilter(), new LengthFilter(200)});
        countText = view.findViewById(R.id.tv_count);
        confirmText = view.findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // Trimming happens only here, so text of nothing but whitespace reaches the
                    // listener as an empty string even though confirm was enabled.
                    confirmListener.onConfirm(introEdit.getText().toString().trim());
                }
            }
        });
    }
}
