/*
 * Bottom dialog asking how to leave a community, offering positive, negative and cancel buttons.
 * createContentView inflates the binding, and initView wires each button to a handler. Each
 * handler dismisses the dialog first and then calls the matching method on the optional
 * ExitComListener.
 */
package com.huawei.android.klt.knowledge.business.community.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.knowledge.base.KBaseBottomDialog;
import com.huawei.android.klt.knowledge.databinding.KnowledgeDialogExitComBinding;

/**
 * 退出社区弹窗
 *
 */
public class ExitComDialog extends KBaseBottomDialog {
    /**
     * This field is null until createContentView runs, so initView relies on being called after
     * it.
     */
    public KnowledgeDialogExitComBinding binding;

    public ExitComListener listener;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.positiveButton.setOnClickListener(this::onPositiveClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.negativeButton.setOnClickListener(this::onNegativeClick);
    }

    @Override
    public void createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = KnowledgeDialogExitComBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
    }

    private void onPositiveClick(View view) {
        dismiss();
        // A missing listener is allowed; the button then just closes the dialog.
        if (listener != null) {
            listener.onPositive();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onNegativeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Setting a listener replaces any earlier one; passing null turns the buttons into plain close
     * actions.
     */
    public void setExitComListener(ExitComListener listener) {
        this.listener = listener;
    }

    /**
     * 退出成员接口
     *
     */
    public interface ExitComListener {
        void onPositive();

        void onNegative();

        /**
         * 取消
         */
        void onCancel();
    }
}
