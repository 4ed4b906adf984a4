/*
 * An agreement dialog whose agree button starts dimmed and is brightened by scrolling the content
 * to the bottom, by enableAgree, or when a 10-second countdown ends, with agreeEnabled, textLocked
 * and userScrolledToEnd as the state these paths share. The constructor makes it non-cancelable,
 * inflates the horizontal button row, binds views, sizes the layout for the current breakpoint and
 * re-sizes it on breakpoint changes. Content is HTML, set directly, via an async task, or fetched
 * through loadObsContent. setPositiveButton and setNegativeButton attach click callbacks that
 * report which as 1 and 0.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.dialog.viewmodel.HostObsRequest;
import com.huawei.android.klt.widget.scrollview.SmartScrollView;

public class ConventionAgreementDialog extends KltCommonResponsiveDialog implements DialogInterface {

    public LinearLayout dialogLayout;
    public ViewGroup titleLayout;
    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;
    public ShapeTextView negativeButton;
    public ShapeConstraintLayout submitLayout;
    public ShapeTextView positiveButton;
    public TextView titleView;
    public TextView contentView;
    public SmartScrollView scrollView;
    public SmartScrollView.ISmartScrollChangedListener scrollListener;
    /**
     * When true, countdown ticks and the countdown's end leave the button text alone, so text set
     * by the caller stays.
     */
    public boolean textLocked = false;
    /**
     * Gate for the scroll callback: reaching the bottom only brightens the button while this is
     * true; reset clears it, and enableAgree or the countdown's end sets it.
     */
    public boolean agreeEnabled = true;


    // 是否通过手动方式滚动到底部的标记
    public boolean userScrolledToEnd = false;

    /**
     * Runs 10000 ms with a tick every 1000 ms; it is not started here, only by restartCountdown,
     * which reset calls.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 9400 ms shows 9, and a last tick under 1000 ms gives 0,
            // which is skipped so "(0S)" never appears.
            int secondsLeft = (int) (millisUntilFinished / 1000);
            if (secondsLeft > 0) {
                showCountdownText(secondsLeft);
            }
        }

        @Override
        public void onFinish() {
            resetAgreeState();
        }
    };

    private void showCountdownText(int secondsLeft) {
        // The timer keeps running after dismissal, so ticks are ignored once the dialog is hidden.
        if (!isShowing()) {
            return;
        }
        // Appends the seconds to the agree label, e.g. 7 becomes "(7S)".
        String btnText = getContext().getString(R.string.host_dialog_tips_agree) + "(" + secondsLeft + "S)";
        if (!textLocked) {
            positiveButton.setText(btnText);
        }
    }

    private void resetAgreeState() {
        if (!isShowing()) {
            return;
        }
        // Setting agreeEnabled here means a later scroll event keeps the button bright instead of
        // dimming it again.
        agreeEnabled = true;
        setAgreeButtonEnabled(true);
        if (!textLocked) {
            positiveButton.setText(R.string.host_dialog_tips_agree);
        }
    }

    public ConventionAgreementDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The listener returns true for the back key's up event, consuming it; together with
        // setCancelable(false) back does not close the dialog.
        setOnKeyListener((DialogInterface.OnKeyListener) (dialog, keyCode, event) ->
                isBackKeyUp(dialog, keyCode, event));
        // Requested before initLayout, since window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null != getWindow()) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initLayout();
    }

    private void initLayout() {
        // Order matters: buttons are inflated before bindViews looks them up, and bindViews must
        // run before adjustDialogSize reads dialogLayout.
        super.init();
        inflateButtons(false);
        bindViews();
        adjustDialogSize(dialogLayout);
        // Each breakpoint change re-runs adjustDialogSize on the same layout.
        KltBreakpointSystem.addViewCall(dialogLayout, this::onBreakpointChanged);
    }

    @Override
    public View createContentView() {
        LayoutInflater layoutInflater = (LayoutInflater) SystemUtil.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent through the application context's inflater.
        return layoutInflater.inflate(R.layout.host_convention_agreement_dialog, null);
    }

    private void bindViews() {
        dialogLayout = this.findViewById(R.id.dialog_layout);
        titleLayout = this.findViewById(R.id.dialog_title_layout);
        submitLayout = this.findViewById(R.id.sl_submit);
        contentLayout = this.findViewById(R.id.dialog_content_layout);
        bottomLayout = this.findViewById(R.id.dialog_bottom_layout);
        negativeButton = this.findViewById(R.id.dialog_negative_button);
        positiveButton = this.findViewById(R.id.dialog_positive_button);
        titleView = this.findViewById(R.id.dialog_title);
        contentView = this.findViewById(R.id.dialog_content);
        scrollView = findViewById(R.id.scrollView);
        // The button starts dimmed until scrolling, enableAgree or the countdown brightens it.
        setAgreeButtonEnabled(false);

        // The external scrollListener is notified first. Once the bottom is reached
        // userScrolledToEnd stays true, so scrolling back up keeps the button at agreeEnabled
        // instead of dimming it; before that it is bright only at the bottom with agreeEnabled
        // true. reset does not clear this flag.
        scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom(boolean arriveBottom) {
                if (scrollListener != null) {
                    scrollListener.onScrolledToBottom(arriveBottom);
                }

                if (arriveBottom) {
                    userScrolledToEnd = true;
                }

                // 手动标记优先
                if (userScrolledToEnd) {
                    setAgreeButtonEnabled(agreeEnabled);
                } else {
                    setAgreeButtonEnabled(arriveBottom && agreeEnabled);
                }
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isHeightLimited() {
        return false;
    }

    public TextView getContentView() {
        return contentView;
    }

    public final void onBreakpointChanged() {
        adjustDialogSize(dialogLayout);
    }

    /**
     * 设置弹窗内容
     *
     * @param content 弹窗内容
     */
    public final void onContentLoaded(String content, Object raw) {
        // The raw value is not used; only the content string is set.
        setContent(content);
    }

    /**
     * 加载指定内容
     *
     * @param content 弹窗内容
     */
    public final void loadContent(String content) {
        // The task result is ignored; the callback sets the captured content string.
        KltAsyncTask.getInstance().runEmpty(result -> onContentLoaded(content, result));
    }

    public ConventionAgreementDialog setContent(String content) {
        return setContentFocusable(content, false);
    }

    public ConventionAgreementDialog setContentFocusable(String content, boolean focusable) {
        if (focusable) {
            contentView.setFocusable(true);
        } else {
            contentView.setFocusable(false);
        }
        // The string is parsed as HTML, so tags in it style the text rather than showing
        // literally.
        contentView.setText(Html.fromHtml(content));
        return this;
    }

    public void enableAgree() {
        this.agreeEnabled = true;
        setAgreeButtonEnabled(true);
    }

    /**
     * Returns to the top, dims the button, unlocks the text and restarts the countdown, whose end
     * re-enables agreeing after 10 seconds.
     */
    public void reset() {
        scrollView.scrollTo(0, 0);
        agreeEnabled = false;
        setTextLocked(false);
        restartCountdown();
        setAgreeButtonEnabled(false);
    }

    public void setTextLocked(boolean textLocked) {
        this.textLocked = textLocked;
    }

    public ConventionAgreementDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener clickListener) {
        // Hidden buttons are made visible again whenever text is set.
        if (negativeButton.getVisibility() == View.GONE || negativeButton.getVisibility() == View.INVISIBLE) {
            negativeButton.setVisibility(View.VISIBLE);
        }
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The dialog passes which as 0 for this button and 1 for the positive one.
                    clickListener.onClick(ConventionAgreementDialog.this, 0);
                }
            }
        });
        return this;
    }

    public ConventionAgreementDialog loadObsContent(String obsUrl) {
        HostObsRequest.fetchObsContent(obsUrl, this::loadContent);
        return this;
    }

    public ConventionAgreementDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener clickListener) {
        if (positiveButton.getVisibility() == View.GONE || positiveButton.getVisibility() == View.INVISIBLE) {
            positiveButton.setVisibility(View.VISIBLE);
        }
        positiveButton.setText(text);
        // The listener goes on submitLayout rather than the text view, so the whole button
        // container is the touch target.
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ConventionAgreementDialog.this, 1);
                }
            }
        });
        return this;
    }

    /**
     * Only the fill color changes; clicks on submitLayout are handled either way.
     */
    public void setAgreeButtonEnabled(boolean enabled) {
        if (enabled) {
            submitLayout.setFillColor(SystemUtil.getAppContext()
                    .getColor(com.huawei.android.klt.core.R.color.host_main_color));
        } else {
            // A fixed ARGB literal is used for the dimmed state.
            submitLayout.setFillColor(Color.parseColor("#650D94FF"));
        }
    }

    public ConventionAgreementDialog setTitleText(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    /**
     * 设置弹窗底部按钮的可见性
     *
     * @param showCancelBtn 是否显示取消
     * @param showConfirmBtn 是否显示确定
     */
    public void setButtonsVisible(boolean showCancelBtn, boolean showConfirmBtn) {
        // The separator shows only when both buttons show, and the whole bottom layout hides when
        // neither does.
        findViewById(R.id.fl_negative).setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
        findViewById(R.id.sl_submit).setVisibility(showConfirmBtn ? View.VISIBLE : View.GONE);
        findViewById(R.id.dialog_bottom_separator_btn_line)
                .setVisibility(showCancelBtn && showConfirmBtn ? View.VISIBLE : View.GONE);
        findViewById(R.id.dialog_bottom_layout)
                .setVisibility(showCancelBtn || showConfirmBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置按钮排列布局方向
     *
     * @param vertical true显示成上下布局，false为左右布局
     */
    public void inflateButtons(boolean vertical) {
        ViewGroup viewGroup = findViewById(R.id.layout_dialog_bottom_layout);
        // The old button views are discarded, so the four button fields are looked up again below;
        // listeners set before this call are lost, so setPositiveButton and setNegativeButton must
        // be called after it.
        viewGroup.removeAllViews();
        if (vertical) {
            LayoutInflater.from(getContext())
                .inflate(R.layout.host_convention_agreement_dialog_buttons_vertical, viewGroup);
        } else {
            LayoutInflater.from(getContext())
                .inflate(R.layout.host_convention_agreement_dialog_buttons_horizontal, viewGroup);
        }
        bottomLayout = findViewById(R.id.dialog_bottom_layout);
        negativeButton = findViewById(R.id.dialog_negative_button);
        submitLayout = findViewById(R.id.sl_submit);
        positiveButton = findViewById(R.id.dialog_positive_button);
    }

    public void restartCountdown() {
        // Cancelling first makes start run the full 10 seconds again instead of leaving two
        // countdowns.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public final void adjustDialogSize(View layout) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // Small breakpoints get side margins from the breakpoint util and a 384dp height; larger
        // ones get no side margins and 334dp.
        if (KltBreakpointSystem.isSmall()) {
            layoutParams.setMarginStart(KltBreakpointUtil.getMarginPx());
            layoutParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
            layoutParams.height = DisplayUtils.dp2pxInt(384.0f);
        } else {
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            layoutParams.height = DisplayUtils.dp2pxInt(334.0f);
        }
        layout.setLayoutParams(layoutParams);
    }

    /**
     * check the key event
     *
     * @param dialog DialogInterface
     * @param keyCode keycode
     * @param event KeyEvent
     * @return boolean
     */
    public static boolean isBackKeyUp(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True only for the back key's up event; the key listener returns this value, so only that
        // event is consumed.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }
}
