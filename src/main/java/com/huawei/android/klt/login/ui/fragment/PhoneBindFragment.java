/*
 * Mirrors the e-mail bind form for phone numbers. The phone and code fields control the buttons,
 * send asks for an SMS code with country code +86, and bind calls loginByMobile with the token of
 * the stored third-party login. Results arrive through sendSmsLiveData and mobileLoginLiveData,
 * and a successful send starts a 60-second countdown that blocks resending. Unlike the e-mail
 * form, a failed send shows the server message, and a missing login bean stops the bind before
 * loading is shown.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.data.BaseResultBean;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.ui.base.BaseBindFragment;
import com.huawei.android.klt.login.viewmodel.PhoneLoginViewModel;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;

/**
 * 绑定手机号：第三方帐号首次登录时绑定手机号，绑定成功后由宿主页面完成登录。
 */
public class PhoneBindFragment extends BaseBindFragment implements View.OnClickListener {
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView bindView;
    public TextView useEmailView;
    public boolean canSendCode = true;
    public PhoneLoginViewModel phoneLoginViewModel;

    /**
     * Ticks once a second for 60 seconds and shows the whole seconds left; for example, 12,800 ms
     * remaining shows 12. On finish it restores the label and lets updateButtons re-enable send if
     * the phone number is still valid.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(60_000L, 1_000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            sendCodeView.setText(getString(R.string.host_get_code));
            updateButtons();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_phone_bind_fragment, container, false);
        phoneEdit = view.findViewById(R.id.et_phone);
        codeEdit = view.findViewById(R.id.et_code);
        sendCodeView = view.findViewById(R.id.tv_send_code);
        bindView = view.findViewById(R.id.tv_bind);
        useEmailView = view.findViewById(R.id.tv_use_email_bind);
        TextWatcherAdapter watcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        };
        phoneEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
        sendCodeView.setOnClickListener(this);
        bindView.setOnClickListener(this);
        useEmailView.setOnClickListener(this);
        // Sets the initial button state before any typing happens.
        updateButtons();
        return view;
    }

    @Override
    public void initViewModel() {
        phoneLoginViewModel = getViewModel(PhoneLoginViewModel.class);
        phoneLoginViewModel.sendSmsLiveData.observe(this, this::onCodeSent);
        phoneLoginViewModel.mobileLoginLiveData.observe(this, this::onBindResult);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so that its callbacks do not touch views after the fragment is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Send needs a valid phone number and no running countdown. Bind needs a valid number and a
     * code that passes the password check. Both fields are trimmed first.
     */
    private void updateButtons() {
        boolean phoneValid = LoginHelper.isValidPhoneNumber(phoneEdit.getText().toString().trim());
        boolean codeValid = LoginHelper.isValidPassword(codeEdit.getText().toString().trim());
        sendCodeView.setEnabled(phoneValid && canSendCode);
        bindView.setEnabled(phoneValid && codeValid);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send_code) {
            showLoading();
            // The country code is fixed at +86, and the last two arguments are passed as an empty
            // string and 0.
            phoneLoginViewModel.sendSmsCode(phoneEdit.getText().toString().trim(), "+86", "", 0);
        } else if (id == R.id.tv_bind) {
            LoginBean loginBean = getLoginBean();
            // With no stored login bean there is no token for the bind, so the tap does nothing
            // and no loading is shown.
            if (loginBean == null) {
                return;
            }
            showLoading();
            // The third-party login's own token and user id authorise the binding.
            phoneLoginViewModel.loginByMobile("Bearer " + loginBean.accessToken, loginBean.userId,
                phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), "+86");
        } else if (id == R.id.tv_use_email_bind) {
            // Paired with EmailBindFragment, which passes false from its phone link; the e-mail
            // link here passes true.
            setBindFlag(true);
        }
    }

    private void onCodeSent(StatusBean statusBean) {
        hideLoading();
        if (statusBean == null) {
            return;
        }
        // A failed send shows the server message and leaves the countdown unstarted, so the user
        // can retry at once.
        if (statusBean.isSuccess()) {
            // canSendCode is cleared before updateButtons so send disables for the whole
            // countdown.
            canSendCode = false;
            countDownTimer.start();
            updateButtons();
            Utils.showToast(getActivity(), getString(R.string.host_sms_code_has_send));
        } else {
            Utils.showToast(getActivity(), statusBean.getMessage());
        }
    }

    private void onBindResult(BaseResultBean result) {
        hideLoading();
        // null: the view model has already shown the error; "401": the login has expired.
        if (result == null) {
            return;
        }
        if ("401".equals(result.code)) {
            Utils.showToast(getActivity(), getString(R.string.host_error));
            return;
        }
        // Any non-null result other than 401 switches the login type to phone.
        switchLoginType(LoginConfigBean.LOGIN_TYPE.PHONE);
    }
}
