/*
 * Runs an SMS-code login screen with a phone input, a code input, a privacy checkbox, a send-code
 * link, a submit button and entry points to other login methods. Sending a code first calls
 * loginVerifyViewModel.requestVerifyCode. Its swipeCodeResult feeds requestSmsCode, which calls
 * phoneLoginViewModel.sendSmsCode, and a successful sendSmsLiveData result starts a 60-second
 * countdown that blocks resending through canSendCode. Submitting calls loginBySmsCode, and
 * smsLoginLiveData either makes the button clickable again or passes the result to
 * handleLoginResult. A logout safety dialog reuses checkPhone and verifyPhoneCode, and EventBus
 * breakpoint events switch between a full-height view and a placeholder.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.ui.base.BaseLoginFragment;
import com.huawei.android.klt.login.viewmodel.LoginVerifyViewModel;
import com.huawei.android.klt.login.viewmodel.PhoneLoginViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.LogoutSafeCheckDialog;
import com.huawei.android.klt.view.dialog.RestoresLogoutTipsDialog;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.PhoneEditText;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机登录界面
 */
public class PhoneLoginFragment extends BaseLoginFragment implements View.OnClickListener {
    private PhoneEditText phoneEditText;
    private EditText codeEditText;
    private TextView sendCodeTextView;
    private KltShadowLayout submitLayout;
    private CheckBox privacyCheckBox;
    private TextView privacyTextView;
    private TextView codeIssueTextView;
    private RelativeLayout phoneInputLayout;
    private RelativeLayout codeInputLayout;

    private PhoneLoginViewModel phoneLoginViewModel;
    private LoginVerifyViewModel loginVerifyViewModel;
    private LogoutSafeCheckDialog logoutSafeCheckDialog;
    private TextView phoneErrorTips;

    /**
     * Set to false after a successful send and back to true in resetSendCodeText when the
     * countdown finishes. updateSendCodeButton requires it, so a valid phone number alone cannot
     * re-enable sending mid-countdown.
     */
    private boolean canSendCode = true;
    private ImageView mapImageView;
    private TextView phoneTextView;
    private TextView enterpriseTextView;
    private ImageView switchEmailImageView;
    private ImageView questionMarkImageView;
    private View loginChangeLayout;
    private TextView uniportalTextView;
    private TextView huaweiTextView;
    private ImageView moreImageView;
    private View fullHeightView;
    private View placeHolderView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before any view exists, so updateBreakpointLayout must tolerate a
        // null fullHeightView if an event arrives early.
        EventBusHelper.registerIfNeeded(this);
        View view = inflater.inflate(R.layout.host_phone_login_fragment, null);
        // initView must run before updateBreakpointLayout, because that method reads
        // fullHeightView and placeHolderView, which are assigned in initView.
        initView(view);
        initData();
        updateBreakpointLayout();
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer update sendCodeTextView after the
        // fragment is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    private void initData() {
    }

    private void initView(View view) {
        fullHeightView = view.findViewById(R.id.view_fullHeight);
        placeHolderView = view.findViewById(R.id.view_placeHolder);
        mapImageView = view.findViewById(R.id.host_login_map_iv);
        mapImageView.setOnClickListener(this::onMapClick);
        phoneTextView = view.findViewById(R.id.tv_phone);
        phoneEditText = view.findViewById(R.id.et_phone);
        // Each edit reruns both button checks. Clearing the field also hides the phone error tip
        // and restores the normal border that requestSmsCode or onSubmitClick may have set to the
        // error background.
        phoneEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    phoneErrorTips.setVisibility(View.GONE);
                    phoneInputLayout.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);
                }
                LoginHelper.updateEditTextSize(phoneEditText);
                updateSendCodeButton();
                updateSubmitButton();
            }
        });
        codeEditText = view.findViewById(R.id.et_code);
        codeIssueTextView = view.findViewById(R.id.tv_code_issue);
        codeIssueTextView.setOnClickListener(this);

        // The code field has no error tip, so emptying it only resets its border before the submit
        // check reruns.
        codeEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    codeInputLayout.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);
                }
                LoginHelper.updateEditTextSize(codeEditText);
                updateSubmitButton();
            }
        });

        sendCodeTextView = view.findViewById(R.id.tv_send_code);
        sendCodeTextView.setOnClickListener(this);
        privacyCheckBox = view.findViewById(R.id.cb_privacy);
        // Toggling the privacy box changes one of the three submit conditions, so the submit state
        // is recomputed here.
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitButton();
            }
        });
        privacyTextView = view.findViewById(R.id.tv_privacy);
        initPrivacyText();

        submitLayout = view.findViewById(R.id.sl_submit);
        submitLayout.setOnClickListener(this);
        // Submit starts unclickable and only becomes clickable through updateSubmitButton or the
        // smsLoginLiveData observer.
        submitLayout.setClickable(false);
        switchEmailImageView = view.findViewById(R.id.iv_switch_email);
        switchEmailImageView.setOnClickListener(this);
        questionMarkImageView = view.findViewById(R.id.iv_question_mark);
        questionMarkImageView.setOnClickListener(this);
        enterpriseTextView = view.findViewById(R.id.tv_enterprise);
        enterpriseTextView.setOnClickListener(this);
        uniportalTextView = view.findViewById(R.id.tv_uniportal);
        uniportalTextView.setOnClickListener(this);
        huaweiTextView = view.findViewById(R.id.tv_huawei);
        huaweiTextView.setOnClickListener(this);
        moreImageView = view.findViewById(R.id.iv_more);
        loginChangeLayout = view.findViewById(R.id.host_login_change_ll);

        // When isAgreementChecked() is true, updateLoginWayViews adjusts the alternative login
        // views and the enterprise entry is hidden.
        if (isAgreementChecked()) {
            updateLoginWayViews(loginChangeLayout, questionMarkImageView, uniportalTextView, huaweiTextView, moreImageView);
        }

        moreImageView.setOnClickListener(this);
        enterpriseTextView.setVisibility(isAgreementChecked() ? View.GONE : View.VISIBLE);

        phoneErrorTips = view.findViewById(R.id.tv_phone_error_tips);
        phoneInputLayout = view.findViewById(R.id.rl_login_phone_input);
        codeInputLayout = view.findViewById(R.id.rl_login_code_input);
        // In overseas mode the map icon is shown. The email switch and the extended phone hint
        // appear only once isPrivacyAgreed() is true; otherwise the email switch depends on
        // isEnterpriseLogin().
        if (Environment.isOverseas()) {
            mapImageView.setVisibility(View.VISIBLE);
            switchEmailImageView.setVisibility(isPrivacyAgreed() ? View.VISIBLE : View.GONE);
            if (isPrivacyAgreed()) {
                phoneEditText.setHint(String.format("%s(%s)", getString(R.string.host_input_phone),
                    getString(R.string.host_input_phone_os)));
            }
        } else {
            switchEmailImageView.setVisibility(!isEnterpriseLogin() ? View.VISIBLE : View.GONE);
        }
        // Runs after all the individual visibilities above are set, so updateVisibility sees their
        // final state.
        updateVisibility(loginChangeLayout,Arrays.asList(switchEmailImageView,enterpriseTextView,uniportalTextView,huaweiTextView,moreImageView));
        initListeners();
    }

    /**
     * Called last in initView, after every view it passes on or attaches listeners to has been
     * looked up.
     */
    private void initListeners() {
        // 显示 LoginTypeTip
        showLoginTypeTip(true, switchEmailImageView, enterpriseTextView, uniportalTextView, huaweiTextView, moreImageView);

        // 处理手机号输入框焦点变化
        phoneEditText.setOnFocusChangeListener((view, hasFocus) -> onPhoneFocusChanged(view, hasFocus));

        // 处理验证码输入框焦点变化
        codeEditText.setOnFocusChangeListener((view, hasFocus) -> onCodeFocusChanged(view, hasFocus));
    }

    /**
     * Focusing either input dismisses any open tip popup, the same popup that several buttons in
     * onClick also dismiss.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            dismissTipPop();
        }
    }

    private void onCodeFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            dismissTipPop();
        }
    }

    /**
     * Records the click with the first element of the BuildConfig tracking pair, then rebuilds the
     * login view through refreshLoginView.
     */
    private void onMapClick(View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode021409.first, view);
        refreshLoginView();
    }

    @Override
    public void onLogoutConfirmed() {
        // The dialog needs an activity context, so nothing happens when the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // The dialog is kept in a field so onSendCodeStatus can start its countdown and
        // onLogoutStatus can dismiss it when their results arrive.
        logoutSafeCheckDialog = new LogoutSafeCheckDialog(activity, phoneEditText.getPhoneNumber())
            .setOnSafeVerifyListener(new LogoutSafeCheckDialog.OnSafeVerifyListener() {
                @Override
                public void onVerify(Editable code) {
                    // An empty code only shows a toast; a non-empty one is checked against the
                    // dialog's phone with the fixed "+86" prefix.
                    if (code == null || TextUtils.isEmpty(code.toString())) {
                        KltToast.makeText(getActivity(), getString(R.string.host_input_code)).show();
                    } else {
                        showLoading();
                        String phone = phoneEditText.getPhoneNumber();
                        phoneLoginViewModel.verifyPhoneCode(phone, "+86", code.toString());
                    }
                }

                @Override
                public void onGetCode() {
                    // Uses checkPhone rather than sendSmsCode, so the answer comes back through
                    // phoneCheckLiveData and onSendCodeStatus, not handleSendCodeResult.
                    showLoading();
                    String phone = phoneEditText.getPhoneNumber();
                    phoneLoginViewModel.checkPhone(phone, "+86");
                }
            });
        logoutSafeCheckDialog.show();
    }

    @Override
    public void initViewModel() {
        loginVerifyViewModel = getViewModel(LoginVerifyViewModel.class);
        // This observer completes the send-code flow started by onSendCodeClick and passes the
        // verification output to requestSmsCode.
        loginVerifyViewModel.swipeCodeResult.observe(this, verifyResult -> onVerifyResult(verifyResult));

        phoneLoginViewModel = getViewModel(PhoneLoginViewModel.class);
        phoneLoginViewModel.sendSmsLiveData.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                // Every result, including null, hides the loading state that requestSmsCode showed
                // before sending.
                hideLoading();
                handleSendCodeResult(statusBean);
            }
        });

        phoneLoginViewModel.smsLoginLiveData.observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                hideLoading();
                // A null result makes submit clickable again. Result code "030019" does the same
                // before the normal handling, while any other non-null result leaves submit
                // unclickable and relies on handleLoginResult.
                if (loginBean != null) {
                    if ("030019".equals(loginBean.code)) {
                        submitLayout.setClickable(true);
                    }
                    handleLoginResult(loginBean, LoginConfigBean.LOGIN_TYPE.PHONE);
                } else {
                    submitLayout.setClickable(true);
                }
            }
        });
        phoneLoginViewModel.phoneCheckLiveData.observe(this, statusBean -> onSendCodeStatus(statusBean));
        phoneLoginViewModel.verifyCodeLiveData.observe(this, statusBean -> onLogoutStatus(statusBean));
    }

    /**
     * The pair's first value is passed as the swipe code and its second as errorPlaceCode; a null
     * pair sends nothing.
     */
    private void onVerifyResult(Pair<String, Integer> swipeCodeResult) {
        if (swipeCodeResult != null) {
            requestSmsCode(swipeCodeResult.first, swipeCodeResult.second);
        }
    }

    /**
     * This handles only the dialog's get-code path; a null status just hides loading.
     */
    private void onSendCodeStatus(StatusBean statusBean) {
        hideLoading();
        if (statusBean != null) {
            showSendCodeResult(statusBean);
        }
    }

    /**
     * Success closes the safety dialog if it is still showing and opens the restore tips dialog.
     * Failure shows the server message, and null only hides loading.
     */
    private void onLogoutStatus(StatusBean statusBean) {
        hideLoading();
        if (statusBean != null && statusBean.isSuccess()) {
            if (logoutSafeCheckDialog != null && logoutSafeCheckDialog.isShowing()) {
                logoutSafeCheckDialog.dismiss();
            }
            new RestoresLogoutTipsDialog(getActivity()).show();
        } else if (statusBean != null && !statusBean.isSuccess()) {
            Utils.showToast(getActivity(), statusBean.message);
        }
    }

    /**
     * Uses LoginHelper.isValidPhoneNumber, while the send and submit actions validate again with
     * StringUtils.isPhoneNumber before making a request.
     */
    private void updateSendCodeButton() {
        boolean phoneValid = LoginHelper.isValidPhoneNumber(phoneEditText.getPhoneNumber());
        sendCodeTextView.setEnabled(phoneValid && canSendCode);
    }

    /**
     * Submit becomes clickable only when the phone is valid, the trimmed code passes
     * isValidPassword and the privacy box is checked; the view's enabled flag is never changed.
     */
    private void updateSubmitButton() {
        boolean phoneValid = LoginHelper.isValidPhoneNumber(phoneEditText.getPhoneNumber());
        boolean codeValid = LoginHelper.isValidPassword(codeEditText.getText().toString().trim());
        submitLayout.setClickable(phoneValid && codeValid && privacyCheckBox.isChecked());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send_code) {
            // The send-code, enterprise, uniportal and huawei actions are not run directly; each
            // is handed to showStatementDialog together with the privacy checkbox.
            showStatementDialog(privacyCheckBox, () -> onSendCodeClick(view));
        } else if (id == R.id.tv_code_issue) {
            openPrivacyPolicy(view, true);
        } else if (id == R.id.sl_submit) {
            onSubmitClick();
            // The tracking event is logged even when onSubmitClick returns early on a fast click
            // or an invalid phone.
            Tracker.getInstance().trackClick("021401", view);
        } else if (id == R.id.iv_switch_email) {
            dismissTipPop();
            setLoadingState(true);
        } else if (id == R.id.iv_question_mark) {
            showThirdLoginPop(questionMarkImageView);
        } else if (id == R.id.tv_enterprise) {
            dismissTipPop();
            showStatementDialog(privacyCheckBox, () -> onEnterpriseClick(view));
        } else if (id == R.id.tv_uniportal) {
            dismissTipPop();
            showStatementDialog(privacyCheckBox, () -> onUniportalClick());
            Tracker.getInstance().trackClick("021403", view);
        } else if (id == R.id.tv_huawei) {
            dismissTipPop();
            showStatementDialog(privacyCheckBox, () -> onHuaweiLoginClick());
            Tracker.getInstance().trackClick("021403", view);
        } else if (id == R.id.iv_more) {
            dismissTipPop();
            showSelectLoginWayDialog(privacyCheckBox);
        }
    }

    private void onHuaweiLoginClick() {
        // The same startThirdPartyLogin call as onUniportalClick, differing only in its boolean
        // flag.
        startThirdPartyLogin(true);
    }

    private void onSendCodeClick(View view) {
        // This only starts verification; the SMS request itself follows later through
        // swipeCodeResult, onVerifyResult and requestSmsCode.
        loginVerifyViewModel.requestVerifyCode(getActivity(), true, phoneEditText.getPhoneNumber());
        Tracker.getInstance().trackClick("021402", view);
    }

    private void onEnterpriseClick(View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode021408.first, view);
        openUserAgreement();
    }

    private void onUniportalClick() {
        startThirdPartyLogin(false);
    }

    /**
     * 校验手机号后请求发送短信验证码
     */
    private void requestSmsCode(String swipeCode, int errorPlaceCode) {
        String phone = phoneEditText.getPhoneNumber();
        // An invalid number shows the error tip and the error border and returns without any
        // request. A valid number restores the normal border, hides the keyboard and shows
        // loading, which the sendSmsLiveData observer later hides.
        if (!StringUtils.isPhoneNumber(phone)) {
            phoneErrorTips.setVisibility(View.VISIBLE);
            phoneInputLayout.setBackgroundResource(R.drawable.host_shape_login_error_input_bg);
            return;
        }
        phoneErrorTips.setVisibility(View.GONE);
        phoneInputLayout.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);
        KeyboardUtil.hideKeyboard(phoneEditText);
        showLoading();
        phoneLoginViewModel.sendSmsCode(phone, "+86", swipeCode, errorPlaceCode);
    }

    private void showSendCodeResult(StatusBean statusBean) {
        // Only the dialog's own countdown is started here, and only while the dialog is showing;
        // the fragment's countDownTimer is left untouched.
        if (statusBean.isSuccess()) {
            if (logoutSafeCheckDialog != null && logoutSafeCheckDialog.isShowing()) {
                logoutSafeCheckDialog.startCountDown();
            }
            Utils.showToast(getActivity(), getString(R.string.host_sms_code_has_send));
        } else {
            KltToast.makeText(getActivity(), statusBean.getMessage()).show();
        }
    }

    private void initPrivacyText() {
        LoginHelper.makeTextViewClickable(privacyTextView);
        // A tap on the statement text toggles the checkbox, which in turn fires its listener and
        // recomputes the submit state.
        privacyTextView.setText(LoginHelper.buildStatementText(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyCheckBox.toggle();
            }
        }));
    }

    /**
     * Every outcome is reported through notifyJsCallback: null sends false with "{}", a failure
     * sends false with the status as JSON plus a toast, and success sends true with the JSON.
     */
    private void handleSendCodeResult(StatusBean statusBean) {
        if (statusBean == null) {
            loginVerifyViewModel.notifyJsCallback(false, "{}");
            return;
        }

        if (!statusBean.isSuccess()) {
            loginVerifyViewModel.notifyJsCallback(false, ParserUtils.toJson2(statusBean));

            KltToast.makeText(getActivity(), statusBean.getMessage()).show();
            return;
        }

        loginVerifyViewModel.notifyJsCallback(true, ParserUtils.toJson2(statusBean));

        loginVerifyViewModel.dismissDialog();

        // canSendCode is cleared before the button is disabled, so later text edits that call
        // updateSendCodeButton keep it disabled until the countdown ends.
        canSendCode = false;
        countDownTimer.start();
        sendCodeTextView.setEnabled(false);

        Utils.showToast(getActivity(), getString(R.string.host_sms_code_has_send));
    }

    private void onSubmitClick() {
        // Repeated rapid taps are dropped before any validation or request.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        String phone = phoneEditText.getPhoneNumber();
        if (!StringUtils.isPhoneNumber(phone)) {
            phoneErrorTips.setVisibility(View.VISIBLE);
            phoneInputLayout.setBackgroundResource(R.drawable.host_shape_login_error_input_bg);
            return;
        }
        phoneErrorTips.setVisibility(View.GONE);
        phoneInputLayout.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);

        // The code is not checked again here; the submit button is only clickable after
        // updateSubmitButton has accepted it.
        String code = codeEditText.getText().toString().trim();
        KeyboardUtil.hideKeyboard(codeEditText);
        showLoading();
        // Submit stays unclickable until the smsLoginLiveData observer or a later input change
        // re-evaluates it, which blocks duplicate login requests.
        submitLayout.setClickable(false);

        phoneLoginViewModel.loginBySmsCode(phone, code);
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms and is shared by every send; a successful send
     * restarts it through start().
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59000 ms shows 59 and 58999 ms shows 58.
            int second = (int) (millisUntilFinished / 1000);
            showCountDownText(second);
        }

        @Override
        public void onFinish() {
            resetSendCodeText();
        }
    };

    private void showCountDownText(int second) {
        // Only the seconds part is wrapped in a colored font tag, and Html.fromHtml turns the
        // markup into styled text.
        String text = "<font color=\"#23A096\">" + getString(R.string.host_code_time_s, "" + second) + "</font>"
            + getString(R.string.host_code_count_down_new);
        sendCodeTextView.setText(Html.fromHtml(text));
        sendCodeTextView.setSelected(false);
    }

    private void resetSendCodeText() {
        canSendCode = true;
        // After the first countdown the label reads "get again", and the code-issue link becomes
        // visible.
        sendCodeTextView.setText(R.string.host_get_code_again);
        codeIssueTextView.setVisibility(View.VISIBLE);
        // Re-enables sending only if the current phone number is still valid.
        updateSendCodeButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // TextUtils.isEmpty treats a null action as empty, so such events are ignored before the
        // switch, which would otherwise fail on null.
        if (TextUtils.isEmpty(event.action)) {
            return;
        }
        switch (event.action) {
            case "ACTION_BREAK_POINT_SYS":
                updateBreakpointLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 更新屏幕尺寸变化时的布局变化
     */
    private void updateBreakpointLayout() {
        // Events can arrive before initView has run, so the method returns until the views exist.
        if (fullHeightView == null) {
            return;
        }
        // Large breakpoints show the full-height view; all other sizes show the placeholder
        // instead.
        if (KltBreakpointSystem.isLarge()) {
            fullHeightView.setVisibility(View.VISIBLE);
            placeHolderView.setVisibility(View.GONE);
        } else {
            fullHeightView.setVisibility(View.GONE);
            placeHolderView.setVisibility(View.VISIBLE);
        }
    }

}
