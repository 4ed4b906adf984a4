/*
 * Runs the email-plus-code login screen: it gathers an address and a verification code, requests
 * the code in two steps, and submits the login. Clicking send code goes through
 * showStatementDialog, then loginVerifyViewModel.requestVerifyCode; that model's swipeCodeResult
 * pair feeds requestEmailCode, which calls emailLoginViewModel.sendEmailCode, and
 * emailCodeSendResult ends in handleSendCodeResult, which starts the 60-second resend countdown.
 * Submitting calls loginWithSmsCode, and smsLoginResult is passed to handleLoginResult. A separate
 * account-logout check runs through safeCheckDialog and the phoneCode LiveData pair. The text
 * watchers and the checkbox keep the send-code and submit controls in step with the inputs.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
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
import com.huawei.android.klt.login.viewmodel.EmailLoginViewModel;
import com.huawei.android.klt.login.viewmodel.LoginVerifyViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.LogoutSafeCheckDialog;
import com.huawei.android.klt.view.dialog.RestoresLogoutTipsDialog;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邮箱登录 Fragment
 */
public class EmailLoginFragment extends BaseLoginFragment implements View.OnClickListener {
    public ImageView mapImage;
    public TextView emailLabel;
    public EditText emailInput;
    public EditText codeInput;
    public TextView codeIssueText;
    public TextView sendCodeText;
    public CheckBox privacyCheckBox;
    public TextView privacyText;
    public KltShadowLayout submitLayout;
    public ImageView switchPhoneImage;
    public ImageView questionMarkImage;
    public TextView enterpriseText;
    public TextView uniportalText;
    public TextView huaweiText;
    public ImageView moreImage;
    public View changeLoginLayout;
    public TextView emailErrorTips;
    public RelativeLayout emailInputLayout;
    public RelativeLayout codeInputLayout;
    /**
     * Counts down 60 seconds in 1-second ticks after a code is sent. Integer division truncates
     * the remaining time, so 59999 ms shows as 59. onFinish restores the resend button.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000);
            showCountDownText(second);
        }

        @Override
        public void onFinish() {
            resetSendCodeButton();
        }
    };
    /**
     * False only while the countdown runs, so that text edits cannot re-enable sendCodeText
     * through updateSendCodeEnabled during that time.
     */
    public boolean sendCodeEnabled = true;
    public LoginVerifyViewModel loginVerifyViewModel;
    public EmailLoginViewModel emailLoginViewModel;
    /**
     * Holds the dialog from the latest onLogoutConfirmed, so the verify and send results can
     * dismiss it or start its countdown; it is null until that first call.
     */
    public LogoutSafeCheckDialog safeCheckDialog;
    /**
     * Exactly one of this view and placeHolderView is visible; updateLayoutForBreakpoint picks
     * which from the breakpoint size.
     */
    public View fullHeightView;
    public View placeHolderView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Registers before the views exist, so an event handled at this point goes to
        // updateLayoutForBreakpoint while fullHeightView is still null, and that method returns
        // early.
        EventBusHelper.registerIfNeeded(this);
        View rootView = inflater.inflate(R.layout.host_email_login_fragment, null);
        initViews(rootView);
        initData();
        updateLayoutForBreakpoint();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from writing to sendCodeText after the fragment is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (TextUtils.isEmpty(event.action)) {
            return;
        }
        // Only the breakpoint action is acted on; every other action is ignored.
        switch (event.action) {
            case "ACTION_BREAK_POINT_SYS":
                updateLayoutForBreakpoint();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViewModel() {
        loginVerifyViewModel = getViewModel(LoginVerifyViewModel.class);
        // The verification step emits a pair whose first item must be a String and whose second a
        // non-null Integer; onSendCodeRequested casts and unboxes them.
        loginVerifyViewModel.swipeCodeResult.observe(this, pair -> onSendCodeRequested(pair));
        emailLoginViewModel = getViewModel(EmailLoginViewModel.class);
        // Both branches hide the loading shown by requestEmailCode before the result is handled,
        // including a null result.
        emailLoginViewModel.emailCodeSendResult.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                hideLoading();
                handleSendCodeResult(statusBean);
            }
        });
        emailLoginViewModel.smsLoginResult.observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                hideLoading();
                if (loginBean != null) {
                    // submitLogin made the button unclickable. It is made clickable again only for
                    // this one result code, or for a null result; any other code leaves that to
                    // handleLoginResult.
                    if ("030019".equals(loginBean.code)) {
                        submitLayout.setClickable(true);
                    }
                    handleLoginResult(loginBean, LoginConfigBean.LOGIN_TYPE.EMAIL);
                } else {
                    submitLayout.setClickable(true);
                }
            }
        });
        // These two observers serve the logout safety dialog and not the login: the verify result
        // leads to onLogoutResult, and the send result to showVerifyResult through
        // onVerifyStatusChanged.
        emailLoginViewModel.phoneCodeVerifyResult.observe(this, statusBean -> onLogoutResult(statusBean));
        emailLoginViewModel.phoneCodeSendResult.observe(this, statusBean -> onVerifyStatusChanged(statusBean));
    }

    private void initData() {
    }

    private void initViews(View rootView) {
        fullHeightView = rootView.findViewById(R.id.view_fullHeight);
        placeHolderView = rootView.findViewById(R.id.view_placeHolder);
        mapImage = rootView.findViewById(R.id.host_login_map_iv);
        mapImage.setOnClickListener(viewTarget -> onMapImageClick(viewTarget));
        emailLabel = rootView.findViewById(R.id.tv_email);
        emailInput = rootView.findViewById(R.id.et_email);
        // This watcher reads emailErrorTips and emailInputLayout, which are assigned further down
        // in initViews, so no text may be set on emailInput before those assignments.
        emailInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // When the field is cleared, any invalid-address marking from requestEmailCode or
                // submitLogin is removed and the normal border comes back.
                if (s.length() == 0) {
                    emailErrorTips.setVisibility(View.GONE);
                    emailInputLayout.setBackgroundResource(
                        com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);
                }
                LoginHelper.updateEditTextSize(emailInput);
                // Both controls are re-evaluated on every edit; the send button also depends on
                // sendCodeEnabled.
                updateSendCodeEnabled();
                updateSubmitEnabled();
            }
        });
        codeInput = rootView.findViewById(R.id.et_code);
        codeIssueText = rootView.findViewById(R.id.tv_code_issue);
        codeIssueText.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    codeInputLayout.setBackgroundResource(
                        com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);
                }
                LoginHelper.updateEditTextSize(codeInput);
                updateSubmitEnabled();
            }
        });
        sendCodeText = rootView.findViewById(R.id.tv_send_code);
        sendCodeText.setOnClickListener(this);
        privacyCheckBox = rootView.findViewById(R.id.cb_privacy);
        // The agreement box is one of the three inputs to updateSubmitEnabled, so toggling it can
        // enable or disable submission.
        privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitEnabled();
            }
        });
        privacyText = rootView.findViewById(R.id.tv_privacy);
        initPrivacyText();
        submitLayout = rootView.findViewById(R.id.sl_submit);
        submitLayout.setOnClickListener(this);
        // Android's setOnClickListener marks the view clickable, so it is switched off here;
        // updateSubmitEnabled alone decides it from then on.
        submitLayout.setClickable(false);
        switchPhoneImage = rootView.findViewById(R.id.iv_switch_phone);
        switchPhoneImage.setOnClickListener(this);
        questionMarkImage = rootView.findViewById(R.id.iv_question_mark);
        questionMarkImage.setOnClickListener(this);
        enterpriseText = rootView.findViewById(R.id.tv_enterprise);
        enterpriseText.setOnClickListener(this);
        uniportalText = rootView.findViewById(R.id.tv_uniportal);
        uniportalText.setOnClickListener(this);
        huaweiText = rootView.findViewById(R.id.tv_huawei);
        huaweiText.setOnClickListener(this);
        moreImage = rootView.findViewById(R.id.iv_more);
        changeLoginLayout = rootView.findViewById(R.id.host_login_change_ll);
        // Both this check and the enterprise visibility below rely on isAgreementChecked; when it
        // is true the enterprise entry is hidden.
        if (isAgreementChecked()) {
            updateLoginWayViews(changeLoginLayout, questionMarkImage, uniportalText, huaweiText, moreImage);
        }
        moreImage.setOnClickListener(this);
        enterpriseText.setVisibility(isAgreementChecked() ? View.GONE : View.VISIBLE);
        emailErrorTips = rootView.findViewById(R.id.tv_email_error_tips);
        emailInputLayout = rootView.findViewById(R.id.rl_login_email_input);
        codeInputLayout = rootView.findViewById(R.id.rl_login_code_input);
        // Overseas builds show the country map, and the phone switch depends on isPrivacyAgreed;
        // other builds hide the switch only for school login.
        if (Environment.isOverseas()) {
            mapImage.setVisibility(View.VISIBLE);
            switchPhoneImage.setVisibility(isPrivacyAgreed() ? View.VISIBLE : View.GONE);
        } else {
            switchPhoneImage.setVisibility(isSchoolLogin() ? View.GONE : View.VISIBLE);
        }
        // Runs after every per-view visibility above, so it gets the final state of these five
        // views.
        updateVisibility(changeLoginLayout, Arrays.asList(switchPhoneImage, enterpriseText, uniportalText,
            huaweiText, moreImage));
        initFocusListeners();
    }

    /**
     * 切换国家按钮
     *
     * @param viewTarget 当前按钮
     */
    private void onMapImageClick(View viewTarget) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode021409.first, viewTarget);
        refreshLoginView();
    }

    /**
     * 邮箱和验证码事件监听
     */
    public final void initFocusListeners() {
        // Called at the end of initViews, since it uses the views assigned there; gaining focus in
        // either input dismisses the login-type tip popup.
        showLoginTypeTip(false, switchPhoneImage, enterpriseText, uniportalText, huaweiText, moreImage);
        emailInput.setOnFocusChangeListener((view, hasFocus) -> onEmailFocusChanged(view, hasFocus));
        codeInput.setOnFocusChangeListener((view, hasFocus) -> onCodeFocusChanged(view, hasFocus));
    }

    public final void onEmailFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            dismissTipPop();
        }
    }

    public final void onCodeFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            dismissTipPop();
        }
    }

    private void onVerifyStatusChanged(StatusBean statusBean) {
        hideLoading();
        if (statusBean != null) {
            showVerifyResult(statusBean);
        }
    }

    /**
     * A null pair is ignored, so no code is requested and no loading is shown.
     */
    public final void onSendCodeRequested(Pair result) {
        if (result != null) {
            requestEmailCode((String) result.first, (Integer) result.second);
        }
    }

    /**
     * 请求发送邮箱验证码
     */
    private void requestEmailCode(String ticket, int randstr) {
        // Invalid addresses are marked and stop the request before showLoading, so no loading is
        // left for the observer to hide; a valid one clears any previous marking.
        String email = emailInput.getText().toString().trim();
        if (!StringUtils.isEmail(email)) {
            emailErrorTips.setVisibility(View.VISIBLE);
            emailInputLayout.setBackgroundResource(R.drawable.host_shape_login_error_input_bg);
            return;
        } else {
            emailErrorTips.setVisibility(View.GONE);
            emailInputLayout.setBackgroundResource(
                com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);
        }
        // The keyboard is hidden and loading shown only once the request will really be sent.
        KeyboardUtil.hideKeyboard(emailInput);
        showLoading();
        emailLoginViewModel.sendEmailCode(email, ticket, randstr);
    }

    /**
     * 登录协议事件监听
     */
    private void initPrivacyText() {
        LoginHelper.makeTextViewClickable(privacyText);
        privacyText.setText(
            LoginHelper.buildStatementText(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    privacyCheckBox.toggle();
                }
            }));
    }

    /**
     * 更新倒计时文字
     */
    private void showCountDownText(int second) {
        // Builds HTML: the seconds text in a colored font tag followed by the countdown suffix
        // string, and Html.fromHtml renders the color.
        int countDownTime = second;
        final String countText = "<font color=\"#23A096\">" + getString(R.string.host_code_time_s,
            countDownTime + "") + "</font>";
        String text = countText + getString(R.string.host_code_count_down_new);
        sendCodeText.setText(Html.fromHtml(text));
        sendCodeText.setSelected(false);
    }

    /**
     * Handles the result of the logout code check. Success closes the safety dialog if it is open
     * and shows the logout tips dialog; failure shows the server message; a null result only hides
     * loading.
     */
    public final void onLogoutResult(StatusBean statusBean) {
        hideLoading();
        if (statusBean != null && statusBean.isSuccess()) {
            if (null != safeCheckDialog && safeCheckDialog.isShowing()) {
                safeCheckDialog.dismiss();
            }
            /*显示注销结果弹窗*/
            RestoresLogoutTipsDialog pDialog = new RestoresLogoutTipsDialog(getActivity());
            pDialog.show();
        } else {
            if (statusBean != null && !statusBean.isSuccess()) {
                Utils.showToast(getActivity(), statusBean.message);
            }
        }
    }

    /**
     * Success starts the safety dialog's own countdown only if that dialog is showing, then
     * confirms that the code was sent; failure shows the returned message.
     */
    public final void showVerifyResult(StatusBean statusBean) {
        if (statusBean.isSuccess()) {
            if (null != safeCheckDialog && safeCheckDialog.isShowing()) {
                safeCheckDialog.startCountDown();
            }
            Utils.showToast(getActivity(), getString(R.string.host_email_code_has_send));
        } else {
            KltToast.makeText(getActivity(), statusBean.getMessage()).show();
        }
    }

    /**
     * 更新发送验证码按钮状态
     */
    private void updateSendCodeEnabled() {
        // The send button needs non-empty text and no running countdown; for example, typing
        // during the countdown keeps it disabled because sendCodeEnabled is false.
        boolean phoneVisible = LoginHelper.hasText(emailInput.getText().toString().trim());
        sendCodeText.setEnabled(phoneVisible && sendCodeEnabled);
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitEnabled() {
        // Submission needs the email check, LoginHelper.isValidPassword on the code text, and the
        // checked agreement box, all true at once.
        boolean phoneVisible = LoginHelper.hasText(emailInput.getText().toString().trim());
        boolean codeVisible = LoginHelper.isValidPassword(codeInput.getText().toString().trim());
        submitLayout.setClickable(phoneVisible && codeVisible && privacyCheckBox.isChecked());
    }

    /**
     * 重置验证码按钮
     */
    private void resetSendCodeButton() {
        // The flag is cleared before updateSendCodeEnabled, so the button is re-enabled if the
        // email field still has text; the code issue link is shown from now on.
        sendCodeEnabled = true;
        sendCodeText.setText(R.string.host_get_code_again);
        codeIssueText.setVisibility(View.VISIBLE);
        updateSendCodeEnabled();
    }

    /**
     * Each path reports to the verification step through notifyJsCallback: false with an empty
     * JSON object for null, false with the result as JSON for a failure, true with the result on
     * success.
     */
    private void handleSendCodeResult(StatusBean result) {
        if (result == null) {
            loginVerifyViewModel.notifyJsCallback(false, "{}");
            return;
        }
        if (!result.isSuccess()) {
            loginVerifyViewModel.notifyJsCallback(false,
                ParserUtils.toJson2(result));
            Utils.showToast(getActivity(), result.getMessage());
            return;
        }
        loginVerifyViewModel.notifyJsCallback(true,
            ParserUtils.toJson2(result));
        loginVerifyViewModel.dismissDialog();
        // Disabling directly as well as through the flag makes the button inactive at once, before
        // the first tick changes its text.
        sendCodeEnabled = false;
        countDownTimer.start();
        sendCodeText.setEnabled(false);
        String email = emailInput.getText().toString().trim();
        // Addresses ending in either of these two domains get a different sent message; all others
        // get the standard one.
        if (email.endsWith("@huawei.com") || email.endsWith("@h-partners.com")) {
            Utils.showToast(getActivity(), getString(R.string.host_email_code_has_send_welink));
            return;
        }
        Utils.showToast(getActivity(), getString(R.string.host_email_code_has_send));
    }

    private void submitLogin() {
        // Repeated taps within the fast-click window are dropped before any validation or request.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        String email = emailInput.getText().toString().trim();
        if (!StringUtils.isEmail(email)) {
            emailErrorTips.setVisibility(View.VISIBLE);
            emailInputLayout.setBackgroundResource(R.drawable.host_shape_login_error_input_bg);
            return;
        }
        emailErrorTips.setVisibility(View.GONE);
        emailInputLayout.setBackgroundResource(
            com.huawei.android.klt.widget.R.drawable.host_shape_stroke_dddddd_size_1_corner_25);
        String code = codeInput.getText().toString().trim();
        KeyboardUtil.hideKeyboard(codeInput);
        showLoading();
        // Blocks further submits while the request runs; the smsLoginResult observer re-enables it
        // for a null result or one specific code.
        submitLayout.setClickable(false);
        emailLoginViewModel.loginWithSmsCode(email, code);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send_code) {
            // Sending a code goes through the statement dialog tied to the privacy checkbox, and
            // onSendCodeClick runs as its callback.
            showStatementDialog(privacyCheckBox, () -> onSendCodeClick(view));
        } else if (id == R.id.tv_code_issue) {
            openPrivacyPolicy(view, false);
        } else if (id == R.id.sl_submit) {
            submitLogin();
            // The click is tracked after submitLogin returns, even when validation or the
            // fast-click guard stopped it.
            Tracker.getInstance().trackClick("021401", view);
        } else if (id == R.id.iv_switch_phone) {
            dismissTipPop();
            setLoadingState(false);
        } else if (id == R.id.iv_question_mark) {
            showThirdLoginPop(questionMarkImage);
        } else if (id == R.id.tv_enterprise) {
            dismissTipPop();
            showStatementDialog(privacyCheckBox, () -> onEnterpriseLoginClick(view));
        } else if (id == R.id.tv_uniportal) {
            dismissTipPop();
            showStatementDialog(privacyCheckBox, () -> onUniportalLoginClick());
            Tracker.getInstance().trackClick("021403", view);
        } else if (id == R.id.tv_huawei) {
            dismissTipPop();
            showStatementDialog(privacyCheckBox, () -> onHuaweiLoginSelected());
            Tracker.getInstance().trackClick("021403", view);
        } else if (id == R.id.iv_more) {
            dismissTipPop();
            showSelectLoginWayDialog(privacyCheckBox);
        }
    }

    /**
     * 发送验证码
     *
     * @param viewTarget 验证调起按钮
     */
    public final void onSendCodeClick(View viewTarget) {
        // The trimmed email is passed to the verification step; its result comes back through
        // swipeCodeResult to onSendCodeRequested.
        loginVerifyViewModel.requestVerifyCode(getActivity(), false,
            emailInput.getText().toString().trim());
        Tracker.getInstance().trackClick("021402", viewTarget);
    }

    /**
     * 企业内部登录
     *
     * @param viewTarget 按钮实例
     */
    public final void onEnterpriseLoginClick(View viewTarget) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode021408.first, viewTarget);
        openUserAgreement();
    }

    /**
     * 显示注销安全校验弹窗
     */
    @Override
    public void onLogoutConfirmed() {
        // The dialog is created only while the activity is live, so a finishing activity gets no
        // dialog and safeCheckDialog keeps its previous value.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            /*安全校验弹窗*/
            safeCheckDialog = new LogoutSafeCheckDialog(activity, emailInput.getText().toString().trim())
                .setOnSafeVerifyListener(new LogoutSafeCheckDialog.OnSafeVerifyListener() {
                    @Override
                    public void onVerify(Editable code) {
                        /*验证校验码,发起注销账号请求*/
                        if (code == null || TextUtils.isEmpty(code.toString())) {
                            KltToast.makeText(getActivity(), getString(R.string.host_input_code)).show();
                        } else {
                            showLoading();
                            String phone = emailInput.getText().toString().trim();
                            emailLoginViewModel.verifyPhoneCode(phone, code.toString());
                        }
                    }

                    @Override
                    public void onGetCode() {
                        /*发送校验码*/
                        showLoading();
                        String phone = emailInput.getText().toString().trim();
                        // The send result reaches showVerifyResult, which starts this dialog's
                        // countdown on success.
                        emailLoginViewModel.sendPhoneCode(phone);
                    }
                });
            // The listener is set before show, so the first tap on the dialog's buttons already
            // reaches these callbacks.
            safeCheckDialog.show();
        }
    }

    /**
     * 单点登录
     */
    public final void onUniportalLoginClick() {
        startThirdPartyLogin(false);
    }

    /**
     * 选择第三方登录页
     */
    public final void onHuaweiLoginSelected() {
        startThirdPartyLogin(true);
    }

    /**
     * 根据屏幕大分辨率，调整布局
     */
    private void updateLayoutForBreakpoint(){
        // Events can arrive before initViews has assigned the views; in that case nothing is
        // changed.
        if (fullHeightView == null) {
            return;
        }
        // Large breakpoints show the full-height view and hide the placeholder; all other sizes do
        // the reverse.
        if (KltBreakpointSystem.isLarge()) {
            fullHeightView.setVisibility(View.VISIBLE);
            placeHolderView.setVisibility(View.GONE);
        } else {
            fullHeightView.setVisibility(View.GONE);
            placeHolderView.setVisibility(View.VISIBLE);
        }
    }
}
