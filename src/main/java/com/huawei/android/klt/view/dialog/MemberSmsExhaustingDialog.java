/*
 * Shows a centered, title-less dialog that warns the SMS allowance is used up, with its tip text
 * built by MemberUtils from two string resources. The constructors inflate the views, size the
 * window and fill the tip text, so the fluent setters can be chained straight after construction.
 * Order-now opens the school link through SchoolUtils, records a click and dismisses. The cancel
 * icon only dismisses. The continue button reports to ISmsOutOfListener and leaves the dialog
 * open. setContinueReviewMode switches the continue label and the click id that is tracked.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.MemberUtils;
import com.huawei.android.klt.utils.SchoolUtils;

public class MemberSmsExhaustingDialog extends KltCoreDialog implements View.OnClickListener {
    public TextView continueButton;
    public ImageView cancelIcon;
    /**
     * Assigned only by the String constructor, and only after the delegated constructor has built
     * every view, so it is null when the boolean constructor is used.
     */
    public String schoolLink;
    public TextView tipsText;
    /**
     * May stay null; the continue click checks it before calling.
     */
    public ISmsOutOfListener listener;
    /**
     * False from construction; only setContinueReviewMode sets it, and it is never cleared.
     */
    public boolean reviewMode;
    public TextView orderNowButton;

    public MemberSmsExhaustingDialog(Context context, String linkUrl) {
        this(context, true);
        this.schoolLink = linkUrl;
    }

    /**
     * requestWindowFeature has to run before setContentView, which happens inside initViews, so
     * initViews must stay the last step. One flag controls both the back key and taps outside the
     * dialog.
     */
    public MemberSmsExhaustingDialog(Context context, boolean isCancelable) {
        super(context);
        this.reviewMode = false;
        // 1 = Window.FEATURE_NO_TITLE
        requestWindowFeature(1);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        initViews(context);
    }

    /**
     * Centers the window at full screen width and content height; it runs after setContentView so
     * the attributes apply to the inflated layout.
     */
    private void adjustWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void initViews(Context context) {
        View rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.host_member_sms_exhausting_dialog, null);
        this.tipsText = (TextView) rootView.findViewById(R.id.tvSmsExhaustingTips);
        this.continueButton = (TextView) rootView.findViewById(R.id.tvContinueSaving);
        this.orderNowButton = (TextView) rootView.findViewById(R.id.tvExhaustingOrderNow);
        this.cancelIcon = (ImageView) rootView.findViewById(R.id.tvCancel);
        this.orderNowButton.setOnClickListener(this);
        this.continueButton.setOnClickListener(this);
        this.cancelIcon.setOnClickListener(this);
        // LinkMovementMethod lets clickable spans inside the built message react to taps, and the
        // transparent highlight hides the colored background a tapped span would otherwise get.
        this.tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        this.tipsText.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        setContentView(rootView);
        adjustWindowLayout();
        // Fills the tip text during construction, so a caller does not need to call updateTips
        // itself.
        updateTips();
    }

    public final void onOrderNowClick(View source) {
        // TextUtils.isEmpty treats null and "" alike, so no page opens when no link was given.
        if (!TextUtils.isEmpty(this.schoolLink)) {
            openSchoolPage(source, this.schoolLink);
        }
    }

    public final void closeDialog() {
        dismiss();
    }

    public final void openSchoolPage(View source, String link) {
        SchoolUtils.openWebPage(getContext(), link);
        Tracker.getInstance().trackClick("0217030102", source);
    }

    public interface ISmsOutOfListener {
        void onContinueSaving();
    }

    public MemberSmsExhaustingDialog setListener(ISmsOutOfListener orderListener) {
        this.listener = orderListener;
        return this;
    }

    public MemberSmsExhaustingDialog setContinueReviewMode() {
        this.reviewMode = true;
        this.continueButton.setText(getContext().getString(R.string.host_join_review_continue_review));
        return this;
    }

    public MemberSmsExhaustingDialog updateTips() {
        // The callback handed to MemberUtils dismisses this dialog. The language separator from
        // EquityUtils goes in front of the second string so the two parts join with spacing that
        // depends on the language.
        this.tipsText.setText(MemberUtils.buildSmsExhaustMessage(getContext(), getContext().getString(R.string.host_school_info_msg), com.huawei.android.klt.utils.EquityUtils.getLanguageSeparator() + getContext().getString(R.string.host_sms_exhausting_tips), () -> MemberSmsExhaustingDialog.this.closeDialog()));
        return this;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tvExhaustingOrderNow) {
            onOrderNowClick(v);
            // Dismisses even when onOrderNowClick skipped opening a page because the link was
            // empty.
            dismiss();
        } else if (resId == R.id.tvCancel) {
            dismiss();
        } else if (resId == R.id.tvContinueSaving) {
            // The label is the same either way; reviewMode only selects which click id is tracked.
            if (this.reviewMode) {
                Tracker.getInstance().trackClick("02172011", v);
            } else {
                Tracker.getInstance().trackClick("0217030103", v);
            }
            // The dialog is not dismissed here, so closing it after continuing is up to the
            // listener.
            ISmsOutOfListener iSmsOutOfListener = this.listener;
            if (iSmsOutOfListener != null) {
                iSmsOutOfListener.onContinueSaving();
            }
        }
    }
}
