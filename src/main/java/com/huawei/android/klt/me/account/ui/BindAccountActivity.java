/*
 * Binds a new phone number or email to the account through a two-step code flow driven by
 * AccountViewModel. The "type" extra picks the phone or email layout. Text watchers on the inputs
 * keep the get-code and bind buttons enabled only while the input passes the Utils checks.
 * Requesting a code calls the view model, and a successful smsResult reply starts a 60-second
 * countdown that blocks resending through the shared codeSendable flag. Submitting sends the
 * address and code, and the phoneResult reply either posts the change on the event bus and closes
 * the screen, or shows an error or a dialog.
 */
package com.huawei.android.klt.me.account.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.account.viewmodel.AccountViewModel;
import com.huawei.android.klt.me.bean.AccountBaseBean;
import com.huawei.android.klt.me.databinding.MeActivityUpdateAccountBinding;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.me.widget.CancellationTipsBindDialog;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;

public class BindAccountActivity extends BaseMvvmActivity {
    private static final int PHONE_TYPE = 0;
    private static final int EMAIL_TYPE = 1;

    // 验证码发送间隔
    private static final int DIV_TIME = 60 * 1000;

    // 默认国家码
    private static final String DEFAULT_COUNTRY_CODE = "+86";

    /**
     * Falls back to DEFAULT_COUNTRY_CODE when the extra is missing or empty, and is sent with each
     * phone request.
     */
    public String countryCode;
    public AccountViewModel viewModel;
    public MeActivityUpdateAccountBinding viewBinding;

    // 输入类型 0:手机 1:邮箱
    public int type = PHONE_TYPE;
    /**
     * Set to false from a successful code send until the countdown ends. updateGetCodeButton ANDs
     * it with input validity, so typing cannot re-enable the button during the countdown.
     */
    public boolean codeSendable = true;

    /**
     * Counts down 60 s in 1 s steps, and onFinish makes another send possible. onDestroy cancels
     * it so its callbacks stop updating this screen's views after it is destroyed.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(DIV_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows as 59.
            int time = (int) (millisUntilFinished / 1000);
            showCountdown(time);
        }

        @Override
        public void onFinish() {
            resetGetCodeButton();
        }
    };

    @Override
    public void initView() {
        // The view model is only obtained once. The two observers route send replies and bind
        // replies to their handlers.
        if (viewModel == null) {
            viewModel = getViewModel(AccountViewModel.class);
        }
        viewModel.smsResult.observe(this, this::onSendCodeResult);
        viewModel.phoneResult.observe(this, this::onBindResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = MeActivityUpdateAccountBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        parseIntent();
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void parseIntent() {
        if (getIntent() == null) {
            return;
        }

        // A missing extra defaults to 1, the email layout, while a null intent leaves the field at
        // PHONE_TYPE; only 0 and 1 record a page view.
        type = getIntent().getIntExtra("type", 1);
        countryCode = getIntent().getStringExtra("countryCode");
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DEFAULT_COUNTRY_CODE;
        }

        if (type == PHONE_TYPE) {
            Tracker.getInstance().trackPageView("0511020503", this.getClass().getSimpleName());
        } else if (type == EMAIL_TYPE) {
            Tracker.getInstance().trackPageView("0511020506", this.getClass().getSimpleName());
        }
    }

    private void initViews() {
        // Only the input for the current type is visible, and the country code views are shown
        // only with the phone field.
        if (type == EMAIL_TYPE) {
            viewBinding.titleBar.getCenterTextView().setText(getString(R.string.me_email));
            viewBinding.tvHeaderTip.setText(getString(R.string.me_bind_email));
            viewBinding.tvHeaderTipSub.setText(getString(R.string.me_bind_email_tip));
            viewBinding.etPhone.setVisibility(View.GONE);
            viewBinding.ivCountryCode.setVisibility(View.GONE);
            viewBinding.tvCountryCode.setVisibility(View.GONE);
            viewBinding.etEmail.setVisibility(View.VISIBLE);
        } else {
            viewBinding.titleBar.getCenterTextView().setText(getString(R.string.me_mobile));
            viewBinding.tvHeaderTip.setText(getString(R.string.me_bind_phone));
            viewBinding.tvHeaderTipSub.setText(getString(R.string.me_bind_phone_tip));
            viewBinding.tvCountryCode.setText(countryCode);
            viewBinding.etPhone.setVisibility(View.VISIBLE);
            viewBinding.ivCountryCode.setVisibility(View.VISIBLE);
            viewBinding.tvCountryCode.setVisibility(View.VISIBLE);
            viewBinding.etEmail.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        viewBinding.etPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows whether this field holds text, and both buttons are
                // re-evaluated on every edit.
                viewBinding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                updateGetCodeButton();
                updateSubmitButton();
            }
        });
        viewBinding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    setSubmitEnabled(false);
                    return;
                }
                // Rechecks the address and the code together, as the phone and email watchers do.
                updateSubmitButton();
            }
        });
        viewBinding.etEmail.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewBinding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                updateGetCodeButton();
                updateSubmitButton();
            }
        });
        viewBinding.tvSendCode.setOnClickListener(this::onGetCodeClick);
        viewBinding.ivClear.setOnClickListener(this::onClearClick);
        viewBinding.tvBind.setOnClickListener(this::onSubmitClick);
        viewBinding.etPhone.setOnClickListener(this::onPhoneFocusClick);
        viewBinding.etEmail.setOnClickListener(this::onEmailFocusClick);
        viewBinding.etCode.setOnClickListener(this::onCodeFocusClick);
    }

    /**
     * Clears only the input for the current type; that field's watcher then hides the clear icon
     * and re-evaluates both buttons, which the empty input disables.
     */
    public final void clearInput() {
        if (type == PHONE_TYPE) {
            viewBinding.etPhone.setText("");
        } else {
            viewBinding.etEmail.setText("");
        }
    }

    /**
     * Builds the countdown label with the seconds inside an orange font tag. Chinese places the
     * number before the label text and other languages place it after. At 42 s, for example, the
     * number part is me_code_time_s formatted with "42".
     */
    public final void showCountdown(int time) {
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
     * Re-enables sending and relabels the button, but updateGetCodeButton still keeps the button
     * disabled if the current input is invalid.
     */
    public final void resetGetCodeButton() {
        codeSendable = true;
        viewBinding.tvSendCode.setText(R.string.me_get_code_again);
        updateGetCodeButton();
    }

    /**
     * A null reply is treated as a failure. On success the button is locked, the countdown starts
     * and a toast names phone or email. On failure the server message is shown and codeSendable is
     * left as it was.
     */
    private void onSendCodeResult(AccountBaseBean result) {
        if (result == null) {
            KltToast.makeText(this, getString(R.string.me_bind_fail)).show();
            return;
        }
        if (result.isSuccess()) {
            codeSendable = false;
            countDownTimer.start();
            viewBinding.tvSendCode.setEnabled(false);
            String successTip = (type == PHONE_TYPE) ? getString(R.string.me_code_has_send) : getString(R.string.me_email_code_has_send);
            KltToast.makeText(this, successTip).show();
        } else {
            KltToast.makeText(this, result.getMessage()).show();
        }
    }

    public final void onBindResult(AccountBaseBean result) {
        if (result == null) {
            KltToast.makeText(this, getString(R.string.me_bind_fail)).show();
            return;
        }
        if (result.isSuccess()) {
            // Posts this action for any event-bus subscriber before the screen closes.
            EventBusHelper.post(new EventBusData("action_modify_account"));
            KltToast.makeText(this, getString(R.string.me_bind_success)).show();
            finish();
        } else {
            // This result code opens a dialog whose confirm button closes the screen; every other
            // failure shows the server message as a toast.
            if ("030055".equals(result.code)) {
                new CancellationTipsBindDialog(this, false).setOnConfirmListener(new CancellationTipsBindDialog.OnConfirmListener() {
                    @Override
                    public void onEmailClick(View view) {

                    }

                    @Override
                    public void onConfirm(View view) {
                        Tracker.getInstance().trackClick("051102051208", view);
                        finish();
                    }
                }).show();
            } else {
                KltToast.makeText(this, result.getMessage()).show();
            }
        }
    }

    public final void onClearClick(View view) {
        clearInput();
    }

    public final void onPhoneFocusClick(View view) {
        focusAndShowKeyboard(viewBinding.etPhone);
        Tracker.getInstance().trackClick("051102050301", view);
    }

    public final void onEmailFocusClick(View view) {
        focusAndShowKeyboard(viewBinding.etEmail);
        Tracker.getInstance().trackClick("051102050601", view);
    }

    public final void onCodeFocusClick(View view) {
        focusAndShowKeyboard(viewBinding.etCode);
        if (type == PHONE_TYPE) {
            Tracker.getInstance().trackClick("051102050303", view);
        } else {
            Tracker.getInstance().trackClick("051102050603", view);
        }
    }

    /**
     * Makes the field focusable in touch mode and gives it focus before asking KeyboardUtil for
     * the keyboard, so the keyboard opens for this field.
     */
    public final void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
        KeyboardUtil.showKeyboardWithContext(this, editText);
    }

    /**
     * Sends the trimmed input of the current type, and the phone request also carries the country
     * code. Does nothing if no view model is set.
     */
    public final void onGetCodeClick(View view) {
        AccountViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (type == PHONE_TYPE) {
            viewModel.sendSmsCode(viewBinding.etPhone.getText().toString().trim(), countryCode);
            Tracker.getInstance().trackClick("051102050302", view);
        } else {
            viewModel.checkPhone(viewBinding.etEmail.getText().toString().trim());
            Tracker.getInstance().trackClick("051102050602", view);
        }
    }

    public final void setSubmitEnabled(boolean enabled) {
        viewBinding.tvBind.setEnabled(enabled);
    }

    /**
     * Submits the trimmed address and code: phone uses verifyPhoneCode with the country code and
     * email uses bindPhone. Both replies arrive through phoneResult.
     */
    public final void onSubmitClick(View view) {
        AccountViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (type == PHONE_TYPE) {
            viewModel.verifyPhoneCode(viewBinding.etPhone.getText().toString().trim(), viewBinding.etCode.getText().toString().trim(), countryCode);
            Tracker.getInstance().trackClick("051102050304", view);
        } else {
            viewModel.bindPhone(viewBinding.etEmail.getText().toString().trim(), viewBinding.etCode.getText().toString().trim());
            Tracker.getInstance().trackClick("051102050604", view);
        }
    }

    /**
     * Phone validity is checked on the field's getPhoneNumber value, and email validity on the
     * trimmed text through Utils.isValidName.
     */
    public final void updateGetCodeButton() {
        if (type == PHONE_TYPE) {
            String phoneNumber = viewBinding.etPhone.getPhoneNumber();
            boolean isValidPhone = Utils.isValidPhone(phoneNumber);
            viewBinding.tvSendCode.setEnabled(isValidPhone && codeSendable);
        } else {
            String email = viewBinding.etEmail.getText().toString().trim();
            boolean isValidName = Utils.isValidName(email);
            viewBinding.tvSendCode.setEnabled(isValidName && codeSendable);
        }
    }

    /**
     * Bind is enabled only when the code passes Utils.isValidPassword and the visible address is
     * valid, so an edit to either field rechecks both.
     */
    private void updateSubmitButton() {
        String code = viewBinding.etCode.getText().toString().trim();
        boolean isValidCode = Utils.isValidPassword(code);
        if (type == PHONE_TYPE) {
            String phoneNumber = viewBinding.etPhone.getPhoneNumber();
            boolean isValidPhone = Utils.isValidPhone(phoneNumber);
            viewBinding.tvBind.setEnabled(isValidPhone && isValidCode);
            setSubmitEnabled(isValidPhone && isValidCode);
        } else {
            String email = viewBinding.etEmail.getText().toString().trim();
            boolean isValidName = Utils.isValidName(email);
            viewBinding.tvBind.setEnabled(isValidName && isValidCode);
            setSubmitEnabled(isValidName && isValidCode);
        }
    }
}
