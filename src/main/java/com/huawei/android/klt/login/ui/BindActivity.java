/*
 * Hosts the account-binding step that follows a login. It reads a LoginBean from the launching
 * intent and swaps between a phone-binding fragment and an email-binding fragment inside one
 * container. When the title bar's right text is tapped or a fragment calls switchLoginType, it
 * completes the login. Fragments reach the activity through IBaseBind: they read and replace the
 * shared loginBean and ask for the other form through setBindFlag. The loginType field records
 * which form was shown last, and the title bar passes that value on.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.UtilsConfig;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.ui.base.IBaseBind;
import com.huawei.android.klt.login.ui.fragment.EmailBindFragment;
import com.huawei.android.klt.login.ui.fragment.PhoneBindFragment;
import com.huawei.android.klt.login.viewmodel.LoginViewModel;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

import java.io.Serializable;

public class BindActivity extends BaseHostActivity implements IBaseBind, CommonTitleBar.OnTitleBarListener {
    public KltTitleBar titleBar;
    public PhoneBindFragment phoneBindFragment;
    public EmailBindFragment emailBindFragment;
    public LoginBean loginBean;
    public LoginConfigBean.LOGIN_TYPE loginType;
    public LoginViewModel loginViewModel;
    /**
     * When true, a finished login is announced on the event bus and the page closes instead of
     * starting the login-operate flow.
     */
    public boolean noJumpMainPage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_bind_activity);
        initTitleBar();
        // Runs after initTitleBar, so the title bar already has its listener. On success it shows
        // the phone form first.
        parseIntentData();
        GlobalScreenShotUtil.registerActivity(this);
    }

    private void parseIntentData() {
        // Any extra that is not a LoginBean, including a missing one, leaves loginBean null and
        // leads to the error toast and finish below.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof LoginBean) {
            loginBean = (LoginBean) data;
        }
        if (loginBean == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        noJumpMainPage = getIntent().getBooleanExtra("noJumpMainPage", false);
        // Phone binding is the default form, so loginType starts as PHONE.
        showPhoneBind();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(this);
    }

    @Override
    public LoginBean getLoginBean() {
        return loginBean;
    }

    @Override
    public void onClicked(View view, int action, String extra) {
        // The left action goes back. The right text completes login using the loginType last set
        // by showPhoneBind or showEmailBind.
        if (action == CommonTitleBar.ACTION_LEFT) {
            onBackPressed();
        } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
            switchLoginType(loginType);
        }
    }

    @Override
    public void switchLoginType(LoginConfigBean.LOGIN_TYPE loginType) {
        // The steps run in a fixed order: request auth info for the third-party account, record
        // the login, mark the agreement signed, then route. If the intent holds a transfer id, the
        // transfer starts and the page closes before any other routing.
        if (loginBean == null) {
            return;
        }
        loginViewModel.fetchAuthInfo(loginBean.thirdAccountId, loginBean.thirdPlatformType);
        LoginHelper.onLoginSuccess(loginBean, loginType);
        LoginHelper.setAgreementSigned(true);
        if (Utils.startTransferIfIdPresent(this, getIntent())) {
            finish();
            return;
        }
        String assembledURL = getIntent().getStringExtra("assembleDomain");
        // With noJumpMainPage set, the page broadcasts login_success carrying the bean, then
        // login_close, and closes. Otherwise it starts the login-operate flow with the
        // assembleDomain extra as its URL, which is null when that extra is absent.
        if (noJumpMainPage) {
            EventBusHelper.post(new EventBusData("login_success", loginBean));
            EventBusHelper.post(new EventBusData("login_close"));
            finish();
        } else {
            UtilsConfig.LoginOperateConfig config = new UtilsConfig.LoginOperateConfig();
            config.loginUrl = assembledURL;
            Utils.launchLoginOperateByConfig(this, config);
        }
    }

    @Override
    public void saveLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    @Override
    public void initViewModel() {
        loginViewModel = getViewModel(LoginViewModel.class);
    }

    public final void showEmailBind() {
        // The fragment is created and added only on the first call and reused after that, so later
        // calls only toggle which form is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (emailBindFragment == null) {
            emailBindFragment = new EmailBindFragment();
            transaction.add(R.id.frame_content, emailBindFragment);
        }
        showFragment(transaction, emailBindFragment);
        hideFragment(transaction, phoneBindFragment);
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved.
        transaction.commitAllowingStateLoss();
        // Set after the commit, so a later tap on the title bar's right text completes the login
        // as EMAIL.
        loginType = LoginConfigBean.LOGIN_TYPE.EMAIL;
    }

    @Override
    public void setBindFlag(boolean emailFlag) {
        // True shows the email form and false the phone form, and each also updates loginType.
        if (emailFlag) {
            showEmailBind();
        } else {
            showPhoneBind();
        }
    }

    public final void showPhoneBind() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (phoneBindFragment == null) {
            phoneBindFragment = new PhoneBindFragment();
            transaction.add(R.id.frame_content, phoneBindFragment);
        }
        showFragment(transaction, phoneBindFragment);
        hideFragment(transaction, emailBindFragment);
        transaction.commitAllowingStateLoss();
        loginType = LoginConfigBean.LOGIN_TYPE.PHONE;
    }
}
