/*
 * Lets the user set a new phone number or email, request a verification code for it, and submit
 * that code to finish the change. The "type" extra picks the mode: 3 gives the email layout and
 * any other value the phone layout, though send and submit act only on 2 or 3. Phone mode goes
 * through ModifyPhoneViewModel and email mode through AccountViewModel; initView attaches LiveData
 * observers that turn each result into a toast, a 60-second resend countdown, or an
 * "action_modify_account" event bus post followed by finish. Text watchers recompute the send and
 * confirm button states on each edit.
 */
package com.huawei.android.klt.me.account.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.account.viewmodel.AccountViewModel;
import com.huawei.android.klt.me.account.viewmodel.ModifyPhoneViewModel;
import com.huawei.android.klt.me.bean.AccountBaseBean;
import com.huawei.android.klt.me.bean.ModifyPhoneData;
import com.huawei.android.klt.me.databinding.MeActivityModifyAccountCheckBinding;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.me.widget.CancellationTipsBindDialog;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * 修改绑定的手机号或邮箱：获取并校验新账号的验证码
 */
public class ModifyAccountCheckActivity extends BaseMvvmActivity {
    /**
     * Values of the "type" intent extra; parseIntent falls back to the phone value when the extra
     * is missing.
     */
    private static final int MODIFY_BIND_PHONE_STATE = 2;
    private static final int MODIFY_BIND_EMAIL_STATE = 3;
    /**
     * Used when the intent has no countryCode extra or an empty one.
     */
    private static final String DEFAULT_COUNTRY_CODE = "+86";
    // 账号已被绑定
    private static final String MODIFY_HAS_BIND = "030055";

    public MeActivityModifyAccountCheckBinding binding;
    public AccountViewModel accountViewModel;
    public ModifyPhoneViewModel modifyPhoneViewModel;
    /**
     * Cleared by a successful send and set again when the countdown finishes;
     * updateSendButtonState ANDs it with input validity, so editing the field during the countdown
     * cannot re-enable the send button.
     */
    public boolean canSendCode = true;
    public int accountType;
    public String countryCode;

    /**
     * One 60-second timer ticking every second, restarted on each successful send and cancelled in
     * onDestroy.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 42500 ms left shows 42 seconds.
            int seconds = (int) (millisUntilFinished / 1000);
            updateCountDownText(seconds);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, sending is allowed again and the button state is recomputed
            // from the current input.
            resetCodeButton();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, which writes to its views.
        binding = MeActivityModifyAccountCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // parseIntent has to run first, because accountType and countryCode decide which fields
        // setupViews shows and which country code it displays.
        parseIntent();
        setupViews();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the binding after the screen is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The null checks let a repeated initView call reuse the ViewModels it already has.
        if (accountViewModel == null) {
            accountViewModel = getViewModel(AccountViewModel.class);
        }
        if (modifyPhoneViewModel == null) {
            modifyPhoneViewModel = getViewModel(ModifyPhoneViewModel.class);
        }
        // 发送验证码
        modifyPhoneViewModel.newPhoneCode.observe(this, this::handlePhoneData);
        // 校验验证码
        modifyPhoneViewModel.newPhoneVerify.observe(this, this::handleVerifyResult);
        // 发送邮箱验证码
        accountViewModel.accountInfo.observe(this, this::handleEmailCodeResult);
        // The email bind result is handled like the phone verify result: on success it posts
        // action_modify_account and finishes.
        accountViewModel.emailResult.observe(this, this::handleModifyResult);
    }

    private void parseIntent() {
        if (getIntent() == null) {
            return;
        }
        // A missing extra means phone mode. A value other than 2 or 3 still shows the phone
        // layout, but sendVerifyCode and submitCheck do nothing for it.
        accountType = getIntent().getIntExtra("type", MODIFY_BIND_PHONE_STATE);
        countryCode = getIntent().getStringExtra("countryCode");
        // isEmpty is true for both null and "", so either one falls back to the default code.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DEFAULT_COUNTRY_CODE;
        }
    }

    private void setupViews() {
        // Email mode hides the phone field and the country code views, and phone mode does the
        // reverse, so only one input field is visible at a time.
        if (accountType == MODIFY_BIND_EMAIL_STATE) {
            binding.titleBar.getCenterTextView().setText(getString(R.string.me_modify_new_email));
            binding.tvHeaderTip.setText(getString(R.string.me_modify_new_email_tip));
            binding.tvHeaderTipSub.setText(getString(R.string.me_modify_new_email_tip_sub));
            binding.etEmail.setHint(R.string.me_input_new_email);

            binding.etPhone.setVisibility(View.GONE);
            binding.ivCountryCode.setVisibility(View.GONE);
            binding.tvCountryCode.setVisibility(View.GONE);
            binding.etEmail.setVisibility(View.VISIBLE);
            // Only email mode relabels the confirm button; phone mode keeps the text from the
            // layout.
            binding.tvConfirm.setText(getString(R.string.me_btn_bind));
        } else {
            binding.titleBar.getCenterTextView().setText(getString(R.string.me_update_phone));
            binding.tvHeaderTip.setText(getString(R.string.me_bind_new_phone));
            binding.tvHeaderTipSub.setText(getString(R.string.me_bind_new_phone_tip));
            // This is the same countryCode that sendVerifyCode sends with the phone number.
            binding.tvCountryCode.setText(countryCode);

            binding.etPhone.setVisibility(View.VISIBLE);
            binding.ivCountryCode.setVisibility(View.VISIBLE);
            binding.tvCountryCode.setVisibility(View.VISIBLE);
            binding.etEmail.setVisibility(View.GONE);
        }
        bindListeners();
    }

    private void bindListeners() {
        // This watcher enables confirm from the code alone. The phone and email watchers go
        // through updateSubmitState, which also checks the target field.
        binding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable leaves confirm disabled.
                if (s == null) {
                    setSubmitEnabled(false);
                    return;
                }
                String code = binding.etCode.getText().toString().trim();
                setSubmitEnabled(Utils.isValidPassword(code));
            }
        });

        binding.etPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Phone and email share one clear icon, shown while the visible field has text.
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateSendButtonState();
                updateSubmitState();
            }
        });

        binding.etEmail.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateSendButtonState();
                updateSubmitState();
            }
        });

        // Sending, clearing and submitting each branch on accountType inside their handlers.
        binding.tvSendCode.setOnClickListener(this::sendVerifyCode);
        binding.ivClear.setOnClickListener(this::clearInput);
        binding.tvConfirm.setOnClickListener(this::submitCheck);
        // 埋点
        binding.etEmail.setOnClickListener(ModifyAccountCheckActivity::trackInputClick);
        // The code field's click is tracked only in email mode; trackEmailClick checks
        // accountType.
        binding.etCode.setOnClickListener(this::trackEmailClick);
    }

    private void sendVerifyCode(View view) {
        // The request only starts here. The result comes back through the observers set up in
        // initView, which start the countdown on success.
        if (accountType == MODIFY_BIND_PHONE_STATE) {
            if (modifyPhoneViewModel != null) {
                modifyPhoneViewModel.sendNewPhoneCode(countryCode, binding.etPhone.getText().toString().trim());
            }
        } else if (accountType == MODIFY_BIND_EMAIL_STATE) {
            if (accountViewModel != null) {
                accountViewModel.getBindStatus(binding.etEmail.getText().toString().trim());
                // Only the email branch records a send click.
                Tracker.getInstance().trackClick("051102050805", view);
            }
        }
    }

    private void trackEmailClick(View view) {
        if (accountType == MODIFY_BIND_EMAIL_STATE) {
            Tracker.getInstance().trackClick("051102050805", view);
        }
    }

    private static void trackInputClick(View view) {
        Tracker.getInstance().trackClick("051102050804", view);
    }

    /**
     * Setting empty text fires the field's watcher, which hides the clear icon and recomputes both
     * buttons.
     */
    private void clearInput(View view) {
        if (accountType == MODIFY_BIND_PHONE_STATE) {
            binding.etPhone.setText("");
        } else {
            binding.etEmail.setText("");
        }
    }

    // 提交校验
    private void submitCheck(View view) {
        // Two separate ifs, but accountType can match at most one of them, so one submit sends at
        // most one request.
        if (accountType == MODIFY_BIND_PHONE_STATE && modifyPhoneViewModel != null) {
            modifyPhoneViewModel.verifyNewPhone(binding.etCode.getText().toString().trim());
            Tracker.getInstance().trackClick("051102050102", view);
        }
        if (accountType == MODIFY_BIND_EMAIL_STATE && accountViewModel != null) {
            accountViewModel.checkEmail(binding.etCode.getText().toString().trim());
            Tracker.getInstance().trackClick("051102050807", view);
        }
    }

    // 绑定/修改邮箱结果
    private void handleModifyResult(AccountBaseBean result) {
        // A null result gives a generic failure toast; an unsuccessful result shows the server's
        // own message.
        if (result == null) {
            KltToast.makeText(this, getString(R.string.me_check_fail)).show();
        } else if (!result.isSuccess()) {
            KltToast.makeText(this, result.getMessage()).show();
        } else {
            // The event is posted before finish; ThirdPartActivity subscribes to this action and
            // marks its list for reload.
            EventBusHelper.post(new EventBusData("action_modify_account"));
            KltToast.makeText(this, getString(R.string.me_modify_success_tip)).show();
            finish();
        }
    }

    public final void handleVerifyResult(ModifyPhoneData data) {
        // The wrong-code check comes before isSuccess, so a result flagged both ways shows the
        // wrong-code toast.
        if (data == null) {
            Utils.showToast(this, getString(R.string.me_check_fail));
        } else if (data.isSmsCodeFail()) {
            Utils.showToast(this, getString(R.string.me_enter_right_code));
        } else if (data.isSuccess()) {
            KltToast.makeText(this, getString(R.string.me_modify_success_tip)).show();
            EventBusHelper.post(new EventBusData("action_modify_account"));
            finish();
        } else {
            Utils.showToast(this, getString(R.string.me_check_fail));
        }
    }

    private void handlePhoneData(ModifyPhoneData data) {
        if (data == null) {
            // A null send result is dropped without any message.
            return;
        }
        handleSendCodeResult(data);
    }

    /**
     * On success it starts the same countdown as handleSendCodeResult. The toast uses phone
     * wording only when accountType is 2; otherwise it uses the email wording.
     */
    public final void handleEmailCodeResult(AccountBaseBean result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            canSendCode = false;
            countDownTimer.start();
            // The button is disabled straight away, and ticks never re-enable it. resetCodeButton
            // recomputes its state when the countdown ends.
            binding.tvSendCode.setEnabled(false);
            KltToast.makeText(this, accountType == MODIFY_BIND_PHONE_STATE ? getString(R.string.me_code_has_send) : getString(R.string.me_email_code_has_send)).show();
        } else {
            KltToast.makeText(this, result.getMessage()).show();
        }
    }

    private void handleSendCodeResult(ModifyPhoneData data) {
        // Three outcomes: code sent, target already bound (code MODIFY_HAS_BIND), or any other
        // failure with the server message.
        if (data.isSuccess()) {
            canSendCode = false;
            countDownTimer.start();
            binding.tvSendCode.setEnabled(false);
            Utils.showToast(this, getString(R.string.me_code_has_send));
        } else if (MODIFY_HAS_BIND.equals(data.code)) {
            // In the already-bound dialog, confirming closes this screen and the email option does
            // nothing.
            CancellationTipsBindDialog cancellationTipsBindDialog = new CancellationTipsBindDialog(this, false);
            cancellationTipsBindDialog.setOnConfirmListener(new CancellationTipsBindDialog.OnConfirmListener() {
                @Override
                public void onEmailClick(View view) {
                }

                @Override
                public void onConfirm(View view) {
                    Tracker.getInstance().trackClick("051102051208", view);
                    finish();
                }
            });
            cancellationTipsBindDialog.show();
        } else {
            Utils.showToast(this, data.message);
        }
    }

    /**
     * Confirm needs a valid target and a valid code. The phone check uses etPhone.getPhoneNumber()
     * rather than the raw text, and email mode checks the trimmed text with Utils.isValidName.
     */
    private void updateSubmitState() {
        boolean isCodeValid = Utils.isValidPassword(binding.etCode.getText().toString().trim());
        if (accountType == MODIFY_BIND_PHONE_STATE) {
            boolean isPhoneValid = Utils.isValidPhone(binding.etPhone.getPhoneNumber());
            binding.tvConfirm.setEnabled(isPhoneValid && isCodeValid);
            setSubmitEnabled(isPhoneValid && isCodeValid);
        } else {
            boolean isEmailValid = Utils.isValidName(binding.etEmail.getText().toString().trim());
            binding.tvConfirm.setEnabled(isEmailValid && isCodeValid);
            setSubmitEnabled(isEmailValid && isCodeValid);
        }
    }

    private void updateCountDownText(int seconds) {
        // seconds + "" turns the int into the format argument, e.g. 42 becomes "42".
        String countDown = getString(R.string.me_code_time_s, seconds + "");
        String result;
        // Chinese places the colored seconds before the count-down label; other languages place
        // them after it.
        if (LanguageUtils.isChineseLanguage()) {
            result = "<font color=\"#FA6400\">"
                    + countDown
                    + "</font>"
                    + getString(R.string.me_code_count_down);
        } else {
            result = getString(R.string.me_code_count_down) + "<font color=\"#FA6400\">"
                    + countDown
                    + "</font>";
        }
        // 更改按钮文本
        binding.tvSendCode.setText(Html.fromHtml(result));
        binding.tvSendCode.setSelected(false);
    }

    /**
     * Runs from onFinish: allows sending again, relabels the button for a resend, and enables it
     * only if the current input is valid.
     */
    private void resetCodeButton() {
        canSendCode = true;
        binding.tvSendCode.setText(R.string.me_get_code_again);
        updateSendButtonState();
    }

    /**
     * The send button is enabled only when the visible field passes its check and no countdown is
     * running.
     */
    private void updateSendButtonState() {
        if (accountType == MODIFY_BIND_PHONE_STATE) {
            boolean isPhoneValid = Utils.isValidPhone(binding.etPhone.getPhoneNumber());
            binding.tvSendCode.setEnabled(isPhoneValid && canSendCode);
        } else {
            boolean isValid = Utils.isValidName(binding.etEmail.getText().toString().trim());
            binding.tvSendCode.setEnabled(isValid && canSendCode);
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        binding.tvConfirm.setEnabled(enabled);
    }
}
