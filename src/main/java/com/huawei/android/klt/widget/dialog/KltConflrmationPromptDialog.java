/*
 * Centered prompt with a hint message and cancel and confirm buttons. onCreate inflates the
 * layout, sets it as the content and wires both buttons. Cancel only dismisses; confirm dismisses
 * and then calls the optional confirmListener with the clicked view. The binding exists only after
 * onCreate, so setMessage does nothing before then.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.widget.databinding.HostDialogConflrmationPromptLayoutBinding;

public class KltConflrmationPromptDialog extends KltCoreDialog {
    public HostDialogConflrmationPromptLayoutBinding binding;

    public View.OnClickListener confirmListener;

    public KltConflrmationPromptDialog(Context context) {
        super(context);
        if (null != getWindow()) {
            // Clears the window background so only what the inflated layout itself draws is
            // visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 取消点击
     *
     * @param view 视图
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 确认点击
     *
     * @param view 视图
     */
    private void onConfirmClick(View view) {
        // dismiss is called before the listener runs.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    /**
     * 设置消息
     *
     * @param message 要显示的消息字符串
     */
    public void setMessage(String message) {
        // Before onCreate the binding is null and the message is dropped rather than stored, so
        // call this after the dialog is shown.
        if (binding == null) {
            return;
        }
        binding.tvHint.setText(message);
    }

    /**
     * 设置确认监听器
     *
     * @param listener 要设置的点击监听器
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostDialogConflrmationPromptLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Gravity is set after setContentView, on the window that now holds the inflated layout.
        getWindow().setGravity(Gravity.CENTER);
        bindListeners();
    }
}
