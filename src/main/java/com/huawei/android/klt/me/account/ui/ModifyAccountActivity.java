/*
 * Verifies the user's current phone number or email with a one-time code before they can change
 * it. The "type" extra picks the path: type 2 uses ModifyPhoneViewModel to send a code to the
 * current phone and check it, and other types use AccountViewModel's getAccountInfo and
 * unbindAccount. Each path has two LiveData replies. One starts a shared 60-second resend
 * countdown; the other, once the code is accepted, calls openCheckAccount, which opens
 * ModifyAccountCheckActivity with the type and closes this screen.
 */
package com.huawei.android.klt.me.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.account.viewmodel.AccountViewModel;
import com.huawei.android.klt.me.account.viewmodel.ModifyPhoneViewModel;
import com.huawei.android.klt.me.bean.AccountBaseBean;
import com.huawei.android.klt.me.bean.ModifyPhoneData;
import com.huawei.android.klt.me.databinding.MeActivityModifyAccountBinding;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * 更新手机号、邮箱 1、校验原手机号/邮箱 2、更新手机号或邮箱 1 -> 2
 */
public class ModifyAccountActivity extends BaseMvvmActivity {

    /**
     * Defaults to 2 when the extra is missing. Only 2 takes the phone view model path, while 3 and
     * every other value use AccountViewModel; initViews shows email wording only for 3.
     */
    public int accountType;
    public String countryCode;
    public String account;

    /**
     * Cleared when a code is sent and restored when the countdown finishes. With no address input
     * on this screen, it alone decides whether the send button is enabled.
     */
    public boolean codeSendable = true;
    public MeActivityModifyAccountBinding viewBinding;
    public AccountViewModel accountViewModel;
    public ModifyPhoneViewModel phoneViewModel;

    // 等待验证码间隔
    private static final int DIV_TIME = 60 * 1000;

    public CountDownTimer countDownTimer = new CountDownTimer(DIV_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // 59400 ms left shows as 59, since integer division truncates.
            int time = (int) (millisUntilFinished / 1000);
            showCountdownTick(time);
        }

        @Override
        public void onFinish() {
            resetGetCodeButton();
        }
    };

    @Override
    public void initView() {
        if (phoneViewModel == null) {
            phoneViewModel = getViewModel(ModifyPhoneViewModel.class);
        }
        if (accountViewModel == null) {
            accountViewModel = getViewModel(AccountViewModel.class);
        }

        // Phone replies and account replies go to separate handlers, so each path starts the
        // countdown and moves to the next step on its own.
        phoneViewModel.currentPhoneData.observe(this, this::onModifyPhoneCodeResult);
        phoneViewModel.oldPhoneCode.observe(this, this::onModifyPhoneCheckResult);

        accountViewModel.accountInfo.observe(this, this::onSendCodeResult);
        accountViewModel.bindResult.observe(this, this::onCheckResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = MeActivityModifyAccountBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        parseIntent();
        initViews();
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        // Email is shown as given. Phone is shown as the country code, a space, and the masked
        // number in the primary font colour.
        if (accountType == 3) {
            // email
            viewBinding.titleBar.getCenterTextView().setText(getString(R.string.me_modify_new_email));
            viewBinding.tvModifyTip.setText(getString(R.string.me_check_old_email));
            viewBinding.tvModifyTipSub.setText(getString(R.string.me_check_email_tip));
            viewBinding.modifyBeforeTv.setText(account);
        } else {
            viewBinding.titleBar.getCenterTextView().setText(getString(R.string.me_update_phone));
            viewBinding.tvModifyTip.setText(getString(R.string.me_check_old_phone));
            viewBinding.tvModifyTipSub.setText(getString(R.string.me_check_phone_tip));
            String phone = maskPhone(account);
            SpannableString sphone = new SpannableString(phone);
            sphone.setSpan(new ForegroundColorSpan(getResources().getColor(com.huawei.android.klt.widget.R.color.host_primary_font_color)), 0, phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.modifyBeforeTv.setText(countryCode);
            viewBinding.modifyBeforeTv.append(" ");
            viewBinding.modifyBeforeTv.append(sphone);
        }

        // The send button starts enabled because no input has to be valid before a code can be
        // requested.
        viewBinding.tvSendCode.setEnabled(true);
        bindListeners();
    }

    private void onCodeFocusClick(View view) {
        focusAndShowKeyboard(viewBinding.etCode);

        if (accountType == 3) {
            Tracker.getInstance().trackClick("051102050802", view);
        }
    }

    private void onGetCodeClick(View view) {
        // Type 2 requests a code for the current phone and returns without a click event.
        // Otherwise, including type 2 when there is no phone view model, the account view model is
        // asked and the click is tracked.
        if (accountType == 2 && phoneViewModel != null) {
            phoneViewModel.loadCurrentPhone();
            return;
        }
        if (accountViewModel != null) {
            accountViewModel.getAccountInfo();
            Tracker.getInstance().trackClick("051102050801", view);
        }
    }

    private void onConfirmClick(View view) {
        // The trimmed code goes to the view model of the same path that sent it, and the reply
        // arrives through oldPhoneCode or bindResult.
        if (accountType == 2 && phoneViewModel != null) {
            Tracker.getInstance().trackClick("051102050101", view);
            phoneViewModel.sendOldPhoneCode(viewBinding.etCode.getText().toString().trim());
        } else {
            if (accountViewModel == null) {
                return;
            }
            Tracker.getInstance().trackClick("051102050803", view);
            AccountViewModel viewModel = accountViewModel;
            viewModel.unbindAccount(viewBinding.etCode.getText().toString().trim());
        }
    }

    private void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
        KeyboardUtil.showKeyboardWithContext(this, editText);
    }

    private void bindListeners() {
        viewBinding.etCode.setOnClickListener(this::onCodeFocusClick);
        viewBinding.tvSendCode.setOnClickListener(this::onGetCodeClick);
        viewBinding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    setSubmitEnabled(false);
                    return;
                }
                // Next is enabled only while the trimmed code passes Utils.isValidPassword.
                String code = viewBinding.etCode.getText().toString().trim();
                setSubmitEnabled(Utils.isValidPassword(code));
            }
        });
        viewBinding.tvNextStep.setOnClickListener(this::onConfirmClick);
    }

    private void setSubmitEnabled(boolean enabled) {
        viewBinding.tvNextStep.setEnabled(enabled);
    }

    private void showCountdownTick(int time) {
        String count = getString(R.string.me_code_time_s, "" + time);
        String content = "";
        if (LanguageUtils.isChineseLanguage()) {
            content = "<font color=\"#FA6400\">" + count + "</font>" + getString(R.string.me_code_count_down);
        } else {
            content = getString(R.string.me_code_count_down) + "<font color=\"#FA6400\">" + count + "</font>";
        }
        viewBinding.tvSendCode.setText(Html.fromHtml(content));
        viewBinding.tvSendCode.setSelected(false);
    }

    /**
     * Returns an empty string for empty input or input of 10 characters or fewer. Otherwise it
     * keeps the first three characters and everything from index 7 and masks the four in between,
     * e.g. "12345678901" becomes "123****8901".
     */
    public final String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() <= 10) {
            return "";
        }
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    private void resetGetCodeButton() {
        codeSendable = true;
        viewBinding.tvSendCode.setText(R.string.me_get_code_again);
        updateGetCodeButton();
    }

    private void parseIntent() {
        if (getIntent() == null) {
            return;
        }

        accountType = getIntent().getIntExtra("type", 2);
        countryCode = getIntent().getStringExtra("countryCode");
        account = getIntent().getStringExtra("account");

        // Falls back to "+86" when no country code is passed, so the phone display and the next
        // screen get a value.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "+86";
        }

        if (accountType == 2) {
            Tracker.getInstance().trackPageView("0511020501", this.getClass().getSimpleName());
        } else if (accountType == 3) {
            Tracker.getInstance().trackPageView("0511020508", this.getClass().getSimpleName());
        }
    }

    /**
     * Forwards the country code only for type 2, and finishes this screen so it is not returned
     * to.
     */
    public final void openCheckAccount() {
        Intent intent = new Intent(this, ModifyAccountCheckActivity.class);
        if (accountType == 2) {
            intent.putExtra("countryCode", countryCode);
        }
        intent.putExtra("type", accountType);
        startActivity(intent);
        finish();
    }

    /**
     * Handles the account path's send reply. Success locks sending and starts the timer with a
     * phone or email toast; failure shows the server message.
     */
    public final void onSendCodeResult(AccountBaseBean result) {
        if (result == null) {
            KltToast.makeText(this, getString(R.string.me_bind_fail)).show();
            return;
        }
        if (result.isSuccess()) {
            codeSendable = false;
            countDownTimer.start();
            viewBinding.tvSendCode.setEnabled(false);
            String successTip = (accountType == 2) ? getString(R.string.me_code_has_send) : getString(R.string.me_email_code_has_send);
            KltToast.makeText(this, successTip).show();
        } else {
            KltToast.makeText(this, result.getMessage()).show();
        }
    }

    public final void updateGetCodeButton() {
        viewBinding.tvSendCode.setEnabled(codeSendable);
    }

    /**
     * A successful check moves on to the next step. A null reply or a failure shows a toast and
     * keeps the user here to retry.
     */
    public final void onCheckResult(AccountBaseBean result) {
        if (result == null) {
            KltToast.makeText(this, getString(R.string.me_check_fail)).show();
            return;
        }
        if (result.isSuccess()) {
            KltToast.makeText(this, getString(R.string.me_check_success)).show();
            openCheckAccount();
        } else {
            KltToast.makeText(this, result.getMessage()).show();
        }
    }

    /**
     * A null reply is ignored without a toast, unlike the other handlers.
     */
    public final void onModifyPhoneCodeResult(ModifyPhoneData result) {
        if (result != null) {
            handleModifyPhoneCode(result);
        }
    }

    /**
     * Every failure, null or not, shows the same generic check-failed text instead of a server
     * message.
     */
    public final void onModifyPhoneCheckResult(ModifyPhoneData result) {
        if (result == null) {
            Utils.showToast(this, getString(R.string.me_check_fail));
            return;
        }
        if (result.isSuccess()) {
            Utils.showToast(this, getString(R.string.me_check_success));
            openCheckAccount();
        } else {
            Utils.showToast(this, getString(R.string.me_check_fail));
        }
    }

    /**
     * Locks sending and starts the countdown as onSendCodeResult does, but success always shows
     * the phone toast, since this is fed by the phone view model.
     */
    public final void handleModifyPhoneCode(ModifyPhoneData modifyData) {
        if (modifyData.isSuccess()) {
            codeSendable = false;
            countDownTimer.start();
            viewBinding.tvSendCode.setEnabled(false);
            Utils.showToast(this, getString(R.string.me_code_has_send));
        } else {
            Utils.showToast(this, modifyData.message);
        }
    }
}
