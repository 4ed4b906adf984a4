/*
 * Second-step deregistration dialog: the user asks for a verification code, types it in, then
 * either confirms deregistration or backs out. Taps go through onClick to methods that call
 * MePersonalInfoViewModel. The verifyCode and deregisterResult observers, registered in onCreate,
 * feed the server replies back into onVerifyCodeResult and onDeregisterResult. Two flags carry
 * state between these calls: canSendCode stays false for the 60-second resend countdown, and
 * submitting blocks a second deregister request until a reply arrives. onStart chooses the account
 * text from the logged-in user's mobile number, or from the email when no number is set.
 */
package com.huawei.android.klt.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.me.bean.DeregisterBean;
import com.huawei.android.klt.me.bean.VerifyCodeBean;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.Date;
import java.util.Objects;

/**
 * 注销二次弹窗
 */
public class CancellationDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Built in onCreate with KltViewModelFactory before anything else runs. Every ViewModel lookup
     * here goes through this provider, so all of them reach the same MePersonalInfoViewModel
     * scoped to this fragment.
     */
    public ViewModelProvider viewModelProvider;
    public Activity activity;

    public TextView accountView;
    public EditText codeInput;
    public TextView sendCodeView;
    public TextView confirmView;
    public TextView thinkAgainView;
    /**
     * False from a successful code request until the countdown finishes. updateSendCodeEnabled
     * copies it onto the send-code button.
     */
    public boolean canSendCode = true;
    /**
     * Set in each onStart. It only chooses which "code sent" toast text to show.
     */
    public boolean isPhoneAccount;
    /**
     * Sent together with the code in the deregister request. It is written to the saved state so a
     * recreated dialog still has it.
     */
    public String account;
    /**
     * Blocks duplicate deregister calls. It is set just before the request and cleared when
     * deregisterResult emits, including when the emitted value is null.
     */
    public boolean submitting;
    public OnCancellationListener cancellationListener;
    /**
     * Taken in onResume and reported in onPause as the start of this view session.
     */
    public String startTime;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. When created
     * this way, activity stays null and onCreate restores account from the saved state.
     */
    public CancellationDialog() {
    }

    /**
     * Usual way to create the dialog. account survives recreation through the saved state;
     * activity is not saved.
     */
    public CancellationDialog(String account, Activity activity) {
        this.account = account;
        this.activity = activity;
    }

    /**
     * Sixty-second resend lock that ticks once a second. onTick gets the remaining milliseconds,
     * so 45300 ms becomes 45 by integer division. Only onVerifyCodeResult starts it, and onDismiss
     * cancels it.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000);
            updateCountDownText(second);
        }

        @Override
        public void onFinish() {
            resetSendCodeButton();
        }
    };

    private void updateCountDownText(int second) {
        // The seconds text is wrapped in an orange font tag and the countdown suffix is appended
        // after it. Html.fromHtml turns the tag into a colored span.
        String time = "<font color=\"#FA6400\">" + getString(R.string.host_code_time_s, "" + second) + "</font>";
        String con = time + getString(R.string.host_code_count_down);
        sendCodeView.setText(Html.fromHtml(con));
        sendCodeView.setSelected(false);
    }

    /**
     * Runs when the countdown finishes. It allows sending again, shows the "get code again" label
     * and re-enables the button through updateSendCodeEnabled.
     */
    private void resetSendCodeButton() {
        canSendCode = true;
        sendCodeView.setText(R.string.host_get_code_again);
        updateSendCodeEnabled();
    }

    private void bindViews(View view) {
        accountView = view.findViewById(R.id.tv_account);
        codeInput = view.findViewById(R.id.et_code);

        sendCodeView = view.findViewById(R.id.tv_send_code);
        sendCodeView.setOnClickListener(this);

        confirmView = view.findViewById(R.id.tv_confirm_cancellation);
        confirmView.setOnClickListener(this);
        thinkAgainView = view.findViewById(R.id.tv_think_again);
        thinkAgainView.setOnClickListener(this);
        // cv_content also uses this dialog as its click listener, but its id matches no branch in
        // onClick.
        view.findViewById(R.id.cv_content).setOnClickListener(this);
    }

    private void observeViewModel() {
        // A null value is ignored. A non-null reply drives the send-code button and the toast.
        viewModelProvider.get(MePersonalInfoViewModel.class).verifyCode.observe(this, new Observer<VerifyCodeBean>() {
            @Override
            public void onChanged(VerifyCodeBean data) {
                if (data != null) {
                    onVerifyCodeResult(data);
                }
            }
        });
        viewModelProvider.get(MePersonalInfoViewModel.class).deregisterResult.observe(this, new Observer<DeregisterBean>() {
            @Override
            public void onChanged(DeregisterBean data) {
                // Cleared before the null check, so even a null result lets the user submit again.
                submitting = false;
                if (data != null) {
                    onDeregisterResult(data);
                }
            }
        });
    }

    private void requestVerifyCode() {
        viewModelProvider.get(MePersonalInfoViewModel.class).loadVerifyCode();
    }

    public final void updateSendCodeEnabled() {
        sendCodeView.setEnabled(canSendCode);
    }

    /**
     * When data.data is true, the dialog closes first and then notifies the listener. Otherwise it
     * toasts the server's details text and stays open so the user can retry.
     */
    public final void onDeregisterResult(DeregisterBean data) {
        if (data.data) {
            dismiss();
            if (cancellationListener != null) {
                cancellationListener.onCancelled();
            }
        } else {
            Utils.showToast(getContext(), data.details);
        }
    }

    /**
     * On success it locks sending, starts the countdown, disables the button and toasts the
     * channel used (phone or email). On failure it only toasts details, and the button stays
     * usable.
     */
    public final void onVerifyCodeResult(VerifyCodeBean data) {
        if (data.data) {
            canSendCode = false;
            countDownTimer.start();
            sendCodeView.setEnabled(false);
            if (isPhoneAccount) {
                Utils.showToast(getContext(), getString(R.string.host_code_has_send));
            } else {
                Utils.showToast(getContext(), getString(R.string.host_code_has_send_email));
            }
        } else {
            Utils.showToast(getContext(), data.details);
        }
    }

    public final void confirmCancellation() {
        // Input that is empty or only whitespace shows a prompt and sends nothing. This check
        // comes before the submitting check, so an empty field still prompts while a request is in
        // flight.
        if (codeInput.getText().toString().trim().length() == 0) {
            KltToast.makeText(getContext(), getString(R.string.host_input_code)).show();
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        String code = codeInput.getText().toString().trim();
        // The trimmed code is sent with the stored account. The reply arrives through the
        // deregisterResult observer.
        viewModelProvider.get(MePersonalInfoViewModel.class).deregister(code, account);
    }

    public void setCancellationListener(OnCancellationListener cancellationListener) {
        this.cancellationListener = cancellationListener;
    }

    /**
     * Closes the dialog, posts a "think_again" event, then finishes the host activity.
     * getActivity() must not be null here, or requireNonNull throws.
     */
    public final void onThinkAgain() {
        dismiss();
        EventBusHelper.post(new EventBusData("think_again"));
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void onClick(View v) {
        // Each branch runs its action first and then records a click event for that button.
        if (v.getId() == R.id.tv_send_code) {
            requestVerifyCode();
            Tracker.getInstance().trackClick("051102051202", v);
        } else if (v.getId() == R.id.tv_confirm_cancellation) {
            confirmCancellation();
            Tracker.getInstance().trackClick("051102051203", v);
        } else if (v.getId() == R.id.tv_think_again) {
            onThinkAgain();
            Tracker.getInstance().trackClick("051102051204", v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(savedInstanceState);
        // Restores account only if no value is set yet. A value passed to the two-argument
        // constructor therefore wins over the saved one.
        if (savedInstanceState != null && account == null) {
            account = savedInstanceState.getString("account");
        }
        // A title-less dialog using the centered edit-dialog theme. It is set in onCreate, before
        // the framework creates the Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.HostBaseCenterEditDialog);
        observeViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.host_cancellation_dialog, null);
        bindViews(view);

        Dialog dialog = getDialog();
        // Back-key and outside-tap dismissal are both turned off, so the dialog closes only
        // through its buttons or a successful deregistration.
        if (dialog != null) {
            setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("account", account);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown so it no longer writes to the send-code button after the dialog is
        // gone.
        countDownTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        Tracker.getInstance().trackViewExit("02240101", "CancellationDialog", startTime, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Current time in the given pattern, recorded as the view start time.
        startTime = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm.SS'Z'");
        Tracker.getInstance().trackView("02240101", "CancellationDialog", null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The mobile number is preferred. When TextUtils.isEmpty is true for it (null or ""), the
        // email is shown instead and isPhoneAccount becomes false. This runs on every onStart.
        String phone = LoginManager.getInstance().getUserMobile();
        String email = LoginManager.getInstance().getUserEmail();
        String shownAccount = phone;
        if (!TextUtils.isEmpty(phone)) {
            isPhoneAccount = true;
        } else {
            isPhoneAccount = false;
            shownAccount = email;
        }
        accountView.setText(shownAccount);
        codeInput.requestFocus();
    }

    public interface OnCancellationListener {
        void onCancelled();
    }
}
