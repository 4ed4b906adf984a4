/*
 * Builds a dialog that asks for a join reason and an optional recommender, then hands both strings
 * to OnConfirmListener. createContentView inflates the binding, wires the buttons and a live
 * character count, and sets the container corners for the current breakpoint. It also registers a
 * callback that redoes the corners whenever the breakpoint changes. Close and cancel only dismiss
 * the dialog. Confirm does not dismiss it, so what follows is left to the listener.
 */
package com.huawei.android.klt.knowledge.business.catalog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.databinding.KnowledgeBottomCircleJoinDialogBinding;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog;

/**
 * 加入圈子弹框
 *
 */
public class CircleJoinDialog extends KltCommonResponsiveDialog {

    public OnConfirmListener confirmListener;

    public CircleJoinDialog(Context context) {
        super(context);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public final void onBreakpointChanged(KnowledgeBottomCircleJoinDialogBinding binding) {
        updateCorner(binding);
    }

    public final void onConfirmClick(KnowledgeBottomCircleJoinDialogBinding binding, View v) {
        // An empty reason shows a prompt toast and stops. The recommender may be left empty.
        if (TextUtils.isEmpty(binding.etReason.getText().toString())) {
            KltToast.makeTextWithPrompt(v.getContext(),
                AppUtils.getStringById(R.string.klt_o3_input_join_reason), Prompt.NORMAL).show();
            return;
        }

        // Without a listener, confirm does nothing after the check passes.
        if (confirmListener != null) {
            confirmListener.onConfirm(binding.etReason.getText().toString(),
                binding.etRecommender.getText().toString());
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Runs at creation and on every breakpoint change, so the corner setting always matches the
     * current breakpoint.
     */
    public final void updateCorner(KnowledgeBottomCircleJoinDialogBinding binding) {

        if (KltBreakpointSystem.isSmall()) {
            binding.container.setCornerPosition(3);
        } else {
            binding.container.setCornerPosition(15);
        }
    }

    @Override
    public View createContentView() {
        KnowledgeBottomCircleJoinDialogBinding binding =
            KnowledgeBottomCircleJoinDialogBinding.inflate(LayoutInflater.from(getContext()));

        bindListeners(binding);
        updateCorner(binding);
        // The callback captures this binding, so each update applies to the views created here.
        KltBreakpointSystem.addViewCall(binding.getRoot(), () -> onBreakpointChanged(binding));
        return binding.getRoot();
    }

    public final void bindListeners(KnowledgeBottomCircleJoinDialogBinding binding) {
        binding.tvClose.setOnClickListener(this::onCloseClick);
        binding.stvCancel.setOnClickListener(this::onCancelClick);

        binding.stvConfirm.setOnClickListener(v -> onConfirmClick(binding, v));
        binding.etReason.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Shows the reason's current length, for example 12 after twelve characters are
                // typed.
                binding.tvNum.setText(String.valueOf(editable.length()));
            }
        });
    }

    /**
     * Receives the reason and recommender text exactly as typed, with no trimming.
     */
    public interface OnConfirmListener {
        void onConfirm(String applyReason, String recommendName);
    }
}
