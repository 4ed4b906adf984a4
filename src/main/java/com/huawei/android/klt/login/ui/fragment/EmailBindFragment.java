/*
 * Binds an e-mail address in two steps. The e-mail and code fields decide which buttons are
 * enabled, the send button asks the view model for a code, and the bind button submits the e-mail
 * with its code. Results come back through the two LiveData observed in initViewModel. A sent code
 * starts a 60-second countdown, and while it runs canSendCode stays false so the send button
 * remains disabled. A successful bind switches the login type to e-mail, and the phone link
 * changes the bind flag instead.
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
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.ui.base.BaseBindFragment;
import com.huawei.android.klt.login.viewmodel.EmailLoginViewModel;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;

/**
 * 绑定邮箱：第三方帐号首次登录时绑定邮箱，绑定成功后由宿主页面完成登录。
 */
public class EmailBindFragment extends BaseBindFragment implements View.OnClickListener {
    public EditText emailEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView bindView;
    public TextView usePhoneView;
    public boolean canSendCode = true;
    public EmailLoginViewModel emailLoginViewModel;

    /**
     * Ticks once a second for 60 seconds and shows the whole seconds left on the send button; for
     * example, 59,400 ms remaining shows 59. On finish it restores the label and allows sending
     * again, but the button is enabled only if the e-mail is still valid.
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
        View view = inflater.inflate(R.layout.host_email_bind_fragment, container, false);
        emailEdit = view.findViewById(R.id.et_email);
        codeEdit = view.findViewById(R.id.et_code);
        sendCodeView = view.findViewById(R.id.tv_send_code);
        bindView = view.findViewById(R.id.tv_bind);
        usePhoneView = view.findViewById(R.id.tv_use_phone_bind);
        TextWatcherAdapter watcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        };
        emailEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
        sendCodeView.setOnClickListener(this);
        bindView.setOnClickListener(this);
        usePhoneView.setOnClickListener(this);
        // Run once before any typing so that the initial enabled state matches the fields as
        // inflated.
        updateButtons();
        return view;
    }

    @Override
    public void initViewModel() {
        emailLoginViewModel = getViewModel(EmailLoginViewModel.class);
        emailLoginViewModel.emailVerifyResult.observe(this, this::onCodeSent);
        emailLoginViewModel.emailLoginResult.observe(this, this::onBindResult);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so that no tick or finish callback touches the views after the
        // fragment is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Both fields are trimmed first, so surrounding spaces never make them valid. Send needs a
     * valid e-mail and no running countdown. Bind needs a valid e-mail and a code that passes the
     * password check.
     */
    private void updateButtons() {
        boolean emailValid = StringUtils.isEmail(emailEdit.getText().toString().trim());
        boolean codeValid = LoginHelper.isValidPassword(codeEdit.getText().toString().trim());
        sendCodeView.setEnabled(emailValid && canSendCode);
        bindView.setEnabled(emailValid && codeValid);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read once for every branch; the phone-link branch does not use it.
        String email = emailEdit.getText().toString().trim();
        if (id == R.id.tv_send_code) {
            showLoading();
            // The bind-code URL carries the new e-mail address.
            emailLoginViewModel.verifyEmailCode(email, "", email);
        } else if (id == R.id.tv_bind) {
            String code = codeEdit.getText().toString().trim();
            showLoading();
            // The bind URL carries the e-mail address and its code.
            emailLoginViewModel.loginWithEmailCode(email, code, email, code);
        } else if (id == R.id.tv_use_phone_bind) {
            // Paired with PhoneBindFragment, which passes true from its e-mail link; here the
            // phone link passes false.
            setBindFlag(false);
        }
    }

    private void onCodeSent(BaseResultBean result) {
        hideLoading();
        // A null result or code 401 leaves the countdown unstarted, so the user can ask for a code
        // again straight away.
        if (result == null || "401".equals(result.code)) {
            return;
        }
        // canSendCode is cleared before updateButtons so the send button disables while the
        // countdown runs.
        canSendCode = false;
        countDownTimer.start();
        updateButtons();
        Utils.showToast(getActivity(), getString(R.string.host_email_code_has_send));
    }

    private void onBindResult(BaseResultBean result) {
        hideLoading();
        if (result == null) {
            return;
        }
        // Any other non-null result, not only a success code, falls through to switching the login
        // type.
        if ("401".equals(result.code)) {
            Utils.showToast(getActivity(), getString(R.string.host_error));
            return;
        }
        switchLoginType(LoginConfigBean.LOGIN_TYPE.EMAIL);
    }
}
