/*
 * Bottom sheet for editing a name, prefilled with the school name from App.getApi(), with a
 * 100-character counter and a confirm button that passes the trimmed name to an optional listener.
 * isSchoolMode is set through the constructor and only switches the label to
 * host_child_school_name when the views are bound.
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
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

/**
 * 更新名称的弹框
 */
public class UpdateNameDialog extends BaseBottomDialog {

    public TextView nameLabel;
    public EditText nameEdit;
    public TextView countText;
    public TextView confirmText;

    public OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Read only in bindViews, so it must be set before onCreateView runs, which the one-argument
     * constructor ensures.
     */
    public boolean isSchoolMode = false;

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
        View view = inflater.inflate(R.layout.host_bottom_update_name_dialog, null);
        bindViews(view);
        fillName();
        return view;
    }

    public UpdateNameDialog(boolean isSchool) {
        this.isSchoolMode = isSchool;
    }

    /**
     * Leaves isSchoolMode false, which keeps the layout's default label.
     */
    public UpdateNameDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
        nameEdit.requestFocus();
    }

    private void updateCount() {
        int count = nameEdit.getText().length();
        // The "/100" matches LengthFilter(100). Confirm is enabled for any count above 0, so 0/100
        // disables it.
        countText.setText(count + "/100");
        confirmText.setEnabled(count > 0);
    }

    private void fillName() {
        nameEdit.setText(App.getApi().getSchoolName());
    }

    private void bindViews(View view) {
        nameLabel = view.findViewById(R.id.tv_name);
        nameEdit = view.findViewById(R.id.et_name);
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Filters apply in array order: SpaceFilter, then WrapFilter, then LengthFilter(100).
        nameEdit.setFilters(new InputFilter[]{new SpaceFilter(), new WrapFilter(), new LengthFilter(100)});
        if (isSchoolMode) {
            nameLabel.setText(R.string.host_child_school_name);
        }
        countText = view.findViewById(R.id.tv_count);
        confirmText = view.findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // Trimming happens only here, so whitespace-only text reaches the listener as
                    // an empty string.
                    confirmListener.onConfirm(nameEdit.getText().toString().trim());
                }
            }
        });
        // Called directly so the counter and the button state are set right after binding, before
        // fillName fills the field and fires the watcher.
        updateCount();
    }
}
