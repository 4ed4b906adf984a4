/*
 * Shows a responsive dialog asking the user to accept the statement text, and runs an agree
 * callback once they do. createContentView inflates the layout, and setupContent fills a styled
 * message with two links that open web pages, wires the close, cancel and agree controls, and sets
 * the container corners. The corners are set once at creation and again from a breakpoint listener
 * whenever the responsive size class changes. confirmAgreement is the entry point for a checkbox:
 * it agrees at once if the box is ticked, otherwise it shows this dialog and ticks the box on
 * agree.
 */
package com.huawei.android.klt.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.databinding.HostDialogStatementTipBinding;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.widget.adapter.KltClickableSpanAdapter;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog;
import com.huawei.android.klt.widget.text.util.KltSpanUtil;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class LoginStatementTipDialog extends KltCommonResponsiveDialog {
    /**
     * May be null; onAgreeClick checks it, so the dialog can still be dismissed without a
     * callback.
     */
    public final IClickAgree clickAgree;

    public LoginStatementTipDialog(@NonNull Context context, IClickAgree clickAgree) {
        super(context);
        this.clickAgree = clickAgree;
    }

    @Override
    public View createContentView() {
        HostDialogStatementTipBinding binding = HostDialogStatementTipBinding.inflate(LayoutInflater.from(getContext()));
        setupContent(binding);
        return binding.getRoot();
    }

    public final void setupContent(HostDialogStatementTipBinding binding) {
        // Joins four segments in order: grey text, a blue link that opens
        // AppUtils.getDefaultPrivacyUrl, grey text, and a blue link that opens
        // AppUtils.getUserAgreementUrl.
        SpannableStringBuilder stringBuilder = KltSpanUtil.build(
                KltSpanUtil.Builder.create(getContext().getString(R.string.host_third_check_tips_first))
                        .setForegroundColor(Color.parseColor("#999999")),
                KltSpanUtil.Builder.create(getContext()
                        .getString(com.huawei.android.klt.widget.R.string.host_statement_name_exclusive))
                        .setClickSpan(new KltClickableSpanAdapter(Color.parseColor("#1672F6"), false) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                KltWebUtils.startWebViewActivity(widget.getContext(),
                                        new KltWebUtils.WebStartBuilder().setUrl(AppUtils.getDefaultPrivacyUrl())
                                                .setResponsiveTitleStyle(true));
                            }
                        }),
                KltSpanUtil.Builder.create(getContext()
                        .getString(com.huawei.android.klt.widget.R.string.host_statement_and_2))
                        .setForegroundColor(Color.parseColor("#999999")),
                KltSpanUtil.Builder.create(getContext()
                        .getString(com.huawei.android.klt.widget.R.string.host_statement_privacy))
                        .setClickSpan(new KltClickableSpanAdapter(Color.parseColor("#1672F6"), false) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                KltWebUtils.startWebViewActivity(widget.getContext(),
                                        new KltWebUtils.WebStartBuilder().setUrl(AppUtils.getUserAgreementUrl())
                                                .setResponsiveTitleStyle(true));
                            }
                        })
        );
        LoginHelper.makeTextViewClickable(binding.statementText);
        binding.statementText.setText(stringBuilder);
        // Close and cancel both only dismiss the dialog and never call clickAgree; only the agree
        // control runs it.
        binding.closeImage.setOnClickListener(this::onCancelClick);
        binding.cancelText.setOnClickListener(this::onCloseClick);
        binding.agreeText.setOnClickListener(this::onAgreeClick);
        // Sets the corners for the current breakpoint before the listener is added, so the first
        // display is correct even if no breakpoint change ever fires.
        updateCornerPosition(binding);

        // add responsive change listener
        KltBreakpointSystem.addViewCall(binding.getRoot(), () -> refreshLayout(binding));
    }

    /**
     * update layout when responsive change
     */
    public final void refreshLayout(HostDialogStatementTipBinding binding) {
        // Called by the breakpoint listener registered in setupContent, and reapplies the corner
        // rule for the new size class.
        updateCornerPosition(binding);
    }

    public final void updateCornerPosition(HostDialogStatementTipBinding binding) {
        // 3: top corners only (small screens), 15: all corners
        if (KltBreakpointSystem.isSmall()) {
            binding.rootContainer.setCornerPosition(3);
        } else {
            binding.rootContainer.setCornerPosition(15);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Dismisses first and then calls the callback, so a callback that opens another screen runs
     * after the dialog is gone.
     */
    private void onAgreeClick(View v) {
        dismiss();
        if (clickAgree != null) {
            clickAgree.onAgree();
        }
    }

    /**
     * With the box ticked, clickAgree runs at once and no dialog is shown. With it unticked,
     * clickAgree runs only if the user taps agree in the dialog, and the box is ticked first;
     * closing or cancelling leaves the box unticked and calls nothing. clickAgree must be non-null
     * here.
     */
    public static void confirmAgreement(CheckBox statementToggle, IClickAgree clickAgree) {
        if (statementToggle.isChecked()) {
            clickAgree.onAgree();
        } else {
            new LoginStatementTipDialog(statementToggle.getContext(),
                    () -> setCheckedAndAgree(statementToggle, clickAgree)).show();
        }
    }

    /**
     * Ticks the box before calling onAgree, so the callback already sees the checkbox as checked.
     */
    public static void setCheckedAndAgree(CheckBox statementToggle, IClickAgree clickAgree) {
        statementToggle.setChecked(true);
        clickAgree.onAgree();
    }

    public interface IClickAgree {
        void onAgree();
    }
}
