/*
 * Runs third-party or enterprise login inside a browser page and exchanges the returned
 * authorization code for a session. start packs a StartBuilder into intent extras, and initData
 * reads them back into fields. handleOtherMessage takes the code and state from a message whose
 * what is 101 and passes them to loginByCode. The observer set in initView then routes the
 * LoginData. A first login opens BindActivity; otherwise the login is recorded and control goes to
 * a transfer, to event-bus notifications or to the configured post-login flow. The window is
 * marked FLAG_SECURE to block screenshots.
 */
package com.huawei.android.klt.login.ui;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.UtilsConfig;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.login.bean.LoginData;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.web.BrowserActivity;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.viewmodel.LoginViewModel;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.view.dialog.DeviceLogoutTipsDialog;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

public class ThirdLoginActivity extends BrowserActivity {
    /**
     * Read from the intent. ENTERPRISE changes the title bar styling and fixes the third-party
     * type sent with the code.
     */
    public LoginConfigBean.LOGIN_TYPE loginType;
    public LoginViewModel viewModel;
    /**
     * Read from the extra "noJumpMainPage". When true, a successful login posts events and closes
     * instead of launching the post-login flow. The value is also forwarded to BindActivity.
     */
    public boolean skipMainPage;
    public boolean assembleDm;

    public static class StartBuilder {
        public String url;
        public boolean noJumpMainPage;
        public String uri;
        /**
         * Defaults to true, so callers that never set it keep the back button.
         */
        public boolean showLoginBack = true;
        public String resultCode;
        public LoginConfigBean.LOGIN_TYPE loginType;
        public boolean assembleDm;

        public StartBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public StartBuilder setNoJumpMainPage(boolean noJumpMainPage) {
            this.noJumpMainPage = noJumpMainPage;
            return this;
        }

        public StartBuilder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public StartBuilder setLoginType(LoginConfigBean.LOGIN_TYPE loginType) {
            this.loginType = loginType;
            return this;
        }

        public StartBuilder setShowLoginBack(boolean showLoginBack) {
            this.showLoginBack = showLoginBack;
            return this;
        }

        public StartBuilder setResultCode(String resultCode) {
            this.resultCode = resultCode;
            return this;
        }
    }

    public static void start(Context context, StartBuilder builder) {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        intent.putExtra("url", builder.url);
        intent.putExtra("noJumpMainPage", builder.noJumpMainPage);
        // The uri extra is added only when non-empty; openBindPage forwards it under the same
        // rule.
        if (!TextUtils.isEmpty(builder.uri)) {
            intent.putExtra("uri", builder.uri);
        }
        intent.putExtra("showLoginBack", builder.showLoginBack);
        intent.putExtra("key_is_assemble_dm", builder.assembleDm);
        intent.putExtra("result_code", builder.resultCode);
        // Stored as a Serializable. initData casts it back and gets null when the builder left it
        // unset.
        intent.putExtra("key_login_type", builder.loginType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = getViewModel(LoginViewModel.class);
        viewModel.loginDataLiveData.observe(this, new Observer<LoginData>() {
            @Override
            public void onChanged(LoginData loginData) {
                // Loading is hidden first, so even a null result clears the loading indicator;
                // null is otherwise ignored.
                hideLoading();
                if (loginData != null) {
                    handleLoginResult(loginData);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalScreenShotUtil.destroyScreenShot(this);
        // 设置活动窗口以防止截图。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onPageUrlReceived(String url) {
        // Only enterprise login restyles the title bar; other types keep whatever the base class
        // set.
        if (loginType == LoginConfigBean.LOGIN_TYPE.ENTERPRISE) {

            // On the enterprise login page the bar, status bar and bottom line share one tinted
            // colour and the title is blanked. On any other page the bar turns white with a grey
            // bottom line.
            if (url != null && url.contains(AppUtils.buildEnterpriseLoginUrl(false))) {
                titleBar.setBackgroundColor(Color.parseColor("#2634DBE0"));
                titleBar.statusBarView.setBackgroundColor(Color.parseColor("#2634DBE0"));
                titleBar.bottomLine.setBackgroundColor(Color.parseColor("#2634DBE0"));

                updateTitle("");
            } else {
                titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                titleBar.statusBarView.setBackgroundColor(Color.parseColor("#ffffff"));
                titleBar.bottomLine.setBackgroundColor(Color.parseColor("#dddddd"));
            }
        }
    }

    @Override
    public void handleOtherMessage(Message msg) {
        // Messages with any other what value are ignored here.
        if (msg.what == 101) {
            loginWithOauth(msg.getData());
        }
    }

    @Override
    public void initData() {
        super.initData();
        skipMainPage = getIntent().getBooleanExtra("noJumpMainPage", false);
        boolean showLoginBack = getIntent().getBooleanExtra("showLoginBack", true);
        loginType = (LoginConfigBean.LOGIN_TYPE) getIntent().getSerializableExtra("key_login_type");
        assembleDm = getIntent().getBooleanExtra("key_is_assemble_dm", false);
        String resultCode = getIntent().getStringExtra("result_code");
        // The back button is hidden only when the caller explicitly passed false.
        if (!showLoginBack) {
            titleBar.getLeftImageButton().setVisibility(View.GONE);
        }
        handleResultCode(resultCode);
        SchoolUtils.showBulletin(ThirdLoginActivity.this);
    }

    private void handleResultCode(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            return;
        }
        // Only code 030059 shows the device-logout dialog; any other non-empty code is ignored.
        if (resultCode.equals("030059")) {
            new DeviceLogoutTipsDialog(ThirdLoginActivity.this).show();
        }
    }

    public final void openBindPage(LoginBean data) {
        Intent intent = new Intent(this, BindActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("noJumpMainPage", skipMainPage);
        String uri = getIntent().getStringExtra("uri");
        if (!TextUtils.isEmpty(uri)) {
            intent.putExtra("uri", uri);
        }
        // Whatever the view model holds at this moment is passed on; it can be null if no host has
        // been posted.
        intent.putExtra("assembleDomain", viewModel.hostLiveData.getValue());
        startActivity(intent);
        finish();
    }

    public final void loginWithOauth(Bundle bundle) {
        if (bundle != null) {
            // Enterprise logins always send the fixed type string. Otherwise the type is derived
            // from the page's current url.
            String thirdType = loginType == LoginConfigBean.LOGIN_TYPE.ENTERPRISE ? "EnterpirseOauth2" : AppUtils.getThirdPartyType(url);
            String code = bundle.getString("code");
            String state = bundle.getString("state");
            showLoading();
            viewModel.loginByCode(loginType == LoginConfigBean.LOGIN_TYPE.ENTERPRISE, assembleDm, thirdType, code, state);
        }
    }

    public final void handleLoginResult(LoginData result) {
        // A success flag alone is not enough: a result with no data or an empty userId also shows
        // its message and stops.
        if (!result.isSuccess()) {
            Utils.showToast(this, result.getMessage());
            return;
        }
        if (result.data == null || TextUtils.isEmpty(result.data.userId)) {
            Utils.showToast(this, result.getMessage());
            return;
        }
        // A first login goes to binding before anything is stored, so onLoginSuccess and the
        // agreement flag are left for the bind flow.
        if (result.data.isFirstLogin()) {
            openBindPage(result.data);
            return;
        }
        LoginHelper.onLoginSuccess(result.data, loginType);
        LoginHelper.setAgreementSigned(true);
        // When the intent carries a transfer target, the transfer takes over. This page closes and
        // neither the events nor the post-login flow run.
        if (Utils.startTransferIfIdPresent(this, getIntent())) {
            finish();
            return;
        }
        String loginUrl = viewModel.hostLiveData.getValue();
        if (skipMainPage) {
            // login_success carries the user data and is posted before login_close.
            EventBusHelper.post(new EventBusData("login_success", result.data));
            EventBusHelper.post(new EventBusData("login_close"));
            finish();
        } else {
            UtilsConfig.LoginOperateConfig config = new UtilsConfig.LoginOperateConfig();
            config.loginUrl = loginUrl;
            Utils.launchLoginOperateByConfig(ThirdLoginActivity.this, config);
        }
    }

}
