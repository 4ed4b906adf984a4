/*
 * Security-check dialog for deregistration. It shows where the code will be sent, takes a
 * verification code, and passes confirm and get-code taps to an OnSafeVerifyListener. The dialog
 * never requests or checks the code itself. The caller does the request in onGetCode and calls
 * startCountDown once it succeeds, which locks the get-code button for 60 seconds. The countdown
 * is cancelled and the button restored each time the dialog stops, so a reopened dialog starts
 * unlocked. Confirm does not dismiss; the caller decides when verification is finished.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.dialog.KltCoreDialog;

/**
 * 注销安全校验弹窗
 */
public class LogoutSafeCheckDialog extends KltCoreDialog implements View.OnClickListener {
    public OnSafeVerifyListener listener;
    /**
     * Empty by default. The two-argument constructor fills it in and shows it in the prompt text.
     */
    public String contactWay = "";
    public TextView contactWayView;
    public EditText inputCodeView;
    public TextView getCodeView;
    public TextView confirmView;
    public TextView cancelView;
    /**
     * Whether getting a code is currently allowed. resetGetCodeButton writes it to the button's
     * enabled state.
     */
    public boolean canGetCode = true;


    /**
     * Sixty-second lock that ticks once a second. The remaining milliseconds are truncated to
     * whole seconds, so 12800 ms shows as 12.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000);
            updateCountDownText(second);
        }

        @Override
        public void onFinish() {
            resetGetCodeButton();
        }
    };

    /**
     * Delegates to the cancelable constructor first, so the views exist before the contact text is
     * set.
     */
    public LogoutSafeCheckDialog(@NonNull Context context, @NonNull String contactWay) {
        this(context, true);
        this.contactWay = contactWay;
        contactWayView.setText(getContext().getString(R.string.host_please_contact_way, contactWay));
    }

    /**
     * The window feature is requested before initView adds content, as Dialog requires.
     */
    public LogoutSafeCheckDialog(@NonNull Context context, boolean cancelable) {
        super(context);
        //去掉dialog中的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            //设置弹窗背景透明
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        initView(context);
    }

    private void updateCountDownText(int second) {
        // The seconds are shown in the accent color and the suffix in grey, both through HTML font
        // tags. Every tick also keeps the button disabled.
        String time = "<font color=\"#23A096\">" + getContext().getString(R.string.host_code_time_s, "" + second) + "</font>";
        String con = time + "<font color=\"#CCCCCC\">" + getContext().getString(R.string.host_code_count_down_new) + "</font>";
        getCodeView.setText(Html.fromHtml(con));
        getCodeView.setEnabled(false);
    }

    /**
     * Called when the countdown finishes and from onStop. It restores the "get code again" label
     * and accent text color, then enables the button.
     */
    private void resetGetCodeButton() {
        canGetCode = true;
        getCodeView.setText(R.string.host_get_code_again);
        getCodeView.setTextColor(Color.parseColor("#23A096"));
        getCodeView.setEnabled(canGetCode);
    }

    /**
     * Centers the window and makes it full screen width, with height wrapping the content.
     */
    private void setDialogLayout(Context context, int screenWidthPercent) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.host_logout_safe_check_tips_dialog, null);
        contactWayView = itemView.findViewById(R.id.tvContactWay);
        inputCodeView = itemView.findViewById(R.id.editInputVerifyCode);
        getCodeView = itemView.findViewById(R.id.tvGetVerifyCode);
        confirmView = itemView.findViewById(R.id.tvConfirm);
        cancelView = itemView.findViewById(R.id.tvCancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        setContentView(itemView);
        setDialogLayout(context, 0);
    }

    /**
     * Cancelling here stops the timer from updating views after the dialog closes. The reset means
     * the next show starts with the button enabled.
     */
    @Override
    protected void onStop() {
        countDownTimer.cancel();
        resetGetCodeButton();
        super.onStop();
    }

    public LogoutSafeCheckDialog setOnSafeVerifyListener(OnSafeVerifyListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * cancel before start makes a second call during a countdown restart from the full 60 seconds.
     */
    public void startCountDown() {
        canGetCode = false;
        countDownTimer.cancel();
        countDownTimer.start();
        getCodeView.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConfirm) {
            if (listener != null) {
                // The raw Editable is passed on with no trimming and no empty check, and the
                // dialog stays open.
                Editable code = inputCodeView.getText();
                listener.onVerify(code);
            }
        } else if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvGetVerifyCode) {
            if (listener != null) {
                listener.onGetCode();
            }
        }
    }

    public interface OnSafeVerifyListener {
        void onVerify(Editable code);
        void onGetCode();
    }
}
