/*
 * Links a phone number to a login by SMS code. The user enters a number, requests a code, types it
 * and accepts the privacy statement, then submits it along with the "code" and "state" extras of
 * the launching intent. initViewModel observes two view models: PhoneLoginViewModel reports
 * whether the code was sent and AssociationViewModel reports the login result, and each observer
 * clears the loading indicator shown before its request. Text watchers and the checkbox listener
 * re-check which buttons are enabled after every change, while canSendCode and a 60-second
 * countdown block repeat code requests.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.viewmodel.AssociationViewModel;
import com.huawei.android.klt.login.viewmodel.PhoneLoginViewModel;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.PhoneEditText;
import com.huawei.android.klt.widget.school.KltSchoolModel;

/**
 * 登录-手机号关联
 */
public class AssociationActivity extends BaseMvvmActivity implements View.OnClickListener {
    public PhoneEditText phoneEditText;
    public EditText codeEditText;
    public TextView sendCodeText;
    public CheckBox privacyCheckBox;
    public TextView privacyText;
    public TextView enterButton;

    /**
     * Cleared by a successful send and set again only when the countdown finishes, so the send
     * button stays disabled for that span even when the number is valid.
     */
    public boolean canSendCode = true;
    /**
     * Counts down 60 seconds in 1-second ticks, and onDestroy cancels it so it stops updating
     * views once the activity is gone.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 42500 ms left shows 42.
            int second = (int) (millisUntilFinished / 1000);
            showCountDownText(second);
        }

        @Override
        public void onFinish() {
            resetSendCode();
        }
    };

    @Override
    public void initViewModel() {
        getViewModel(PhoneLoginViewModel.class).sendSmsLiveData.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                // Loading is hidden before the null check, so even a null value clears the
                // indicator that requestSmsCode showed.
                hideLoading();
                if (statusBean != null) {
                    handleSendCodeResult(statusBean);
                }
            }
        });
        getViewModel(AssociationViewModel.class).loginData.observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                // Loading is hidden before the null check, so even a null value clears the
                // indicator that submitLogin showed.
                hideLoading();
                if (loginBean != null) {
                    handleLoginResult(loginBean);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_association_activity);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the default school info each time the screen returns, using the school id
        // SchoolManager holds at that moment.
        KltSchoolModel.getInstance().syncSchoolInfoDefault(SchoolManager.getInstance().getSchoolId());
    }

    @Override
    public void onDestroy() {
        // Cancelled before teardown so onTick and onFinish do not touch views after destruction.
        countDownTimer.cancel();

        super.onDestroy();
    }

    public final void updateSendCodeButton() {
        boolean isPhoneValid = LoginHelper.isValidPhoneNumber(phoneEditText.getPhoneNumber());
        // Both conditions must hold, e.g. a valid number typed during the countdown still leaves
        // the button disabled.
        sendCodeText.setEnabled(isPhoneValid && canSendCode);
    }

    public final void updateEnterButton() {
        boolean isPhoneValid = LoginHelper.isValidPhoneNumber(phoneEditText.getPhoneNumber());
        boolean isCodeValid = LoginHelper.isValidPassword(codeEditText.getText().toString().trim());
        // The trimmed code is checked with the password rule, and the privacy box must also be
        // checked; if any one check fails, submitting stays off.
        enterButton.setEnabled(isPhoneValid && isCodeValid && privacyCheckBox.isChecked());
    }

    public final void showCountDownText(int second) {
        // Only the seconds text is wrapped in a font color tag, the count-down suffix follows
        // without it, and Html.fromHtml turns the tag into styled text.
        String timeText = "<font color=\"#FA6400\">" + getString(R.string.host_code_time_s, second + "") + "</font>";
        String countDownText = getString(R.string.host_code_count_down);
        sendCodeText.setText(Html.fromHtml(timeText + countDownText));
        sendCodeText.setSelected(false);
    }

    public final void resetSendCode() {
        // Allows a new request, but the button turns on again only if the number now in the field
        // is valid.
        canSendCode = true;
        sendCodeText.setText(R.string.host_get_code_again);
        updateSendCodeButton();
    }

    public final void initViews() {
        phoneEditText = findViewById(R.id.et_phone);
        phoneEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The phone number gates both sending and submitting, so each edit re-checks both
                // buttons after resizing the text.
                LoginHelper.updateEditTextSize(phoneEditText);
                updateSendCodeButton();
                updateEnterButton();
            }
        });

        codeEditText = findViewById(R.id.et_code);
        codeEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                LoginHelper.updateEditTextSize(codeEditText);
                updateEnterButton();
            }
        });

        sendCodeText = findViewById(R.id.tv_send_code);
        sendCodeText.setOnClickListener(this);

        privacyCheckBox = findViewById(R.id.cb_privacy);
        // Fires for taps on the box and for toggles made through the statement text, so both
        // update the enter button.
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateEnterButton();
            }
        });

        privacyText = findViewById(R.id.tv_privacy);
        initPrivacyText();

        enterButton = findViewById(R.id.tv_enter);
        enterButton.setOnClickListener(this);
    }

    public final void handleLoginResult(LoginBean loginBean) {
        // The SMS-code failure is checked first. After that, an empty userId means no login and
        // the bean's message is shown, while a non-empty one saves the session as a phone login
        // and moves to the post-login flow.
        if (loginBean.isSmsCodeFail()) {
            Utils.showToast(this, getString(R.string.host_sms_code_fail));
            return;
        }
        if (TextUtils.isEmpty(loginBean.userId)) {
            Utils.showToast(this, loginBean.message);
        } else {
            LoginHelper.onLoginSuccess(loginBean, LoginConfigBean.LOGIN_TYPE.PHONE);
            Utils.launchLoginOperate(this);
        }
    }

    public final void handleSendCodeResult(StatusBean statusBean) {
        // On success the cooldown starts: the flag is cleared, the timer runs, and the button is
        // disabled at once, since onTick only changes its text.
        if (statusBean.isSuccess()) {
            canSendCode = false;
            countDownTimer.start();
            sendCodeText.setEnabled(false);
            Utils.showToast(this, getString(R.string.host_code_has_send));
        } else if (statusBean.isSmsCodeValid()) {
            Utils.showToast(this, getString(R.string.host_code_has_valid));
        } else {
            Utils.showToast(this, getString(R.string.host_code_send_fail));
        }
    }

    public final void requestSmsCode() {
        String phone = phoneEditText.getPhoneNumber();
        // Checked again with StringUtils, separately from the LoginHelper check that enables the
        // button.
        if (!StringUtils.isPhoneNumber(phone)) {
            Utils.showToast(this, getString(R.string.host_phone_error));
            return;
        }

        KeyboardUtil.hideKeyboard(getWindow().peekDecorView());

        showLoading();
        // The fixed "+86" value and the null and 0 arguments are passed as given, and the result
        // comes back through sendSmsLiveData.
        getViewModel(PhoneLoginViewModel.class).sendSmsCode(phone, "+86", null, 0);
    }

    public final void initPrivacyText() {
        LoginHelper.makeTextViewClickable(privacyText);

        // The statement's click handler toggles the checkbox, so tapping the text also gives or
        // withdraws consent.
        privacyText.setText(LoginHelper.buildStatementText(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyCheckBox.toggle();
            }
        }));
    }

    public final void submitLogin() {
        String phone = phoneEditText.getPhoneNumber();
        String code = codeEditText.getText().toString().trim();
        // getStringExtra returns null when an extra is absent, so authCode and state may be null
        // here.
        String authCode = getIntent().getStringExtra("code");
        String state = getIntent().getStringExtra("state");

        KeyboardUtil.hideKeyboard(getWindow().peekDecorView());

        showLoading();
        // The result is delivered through loginData and handled in handleLoginResult.
        getViewModel(AssociationViewModel.class)
.associateLogin(phone, code, "+86", authCode, state);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_send_code) {
            requestSmsCode();
        } else if (id == R.id.tv_enter) {
            submitLogin();
        }
    }
}
