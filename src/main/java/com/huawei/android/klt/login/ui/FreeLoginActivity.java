/*
 * Acts as a transfer page for a login that needs no user input. It takes a code from the intent,
 * exchanges it for a LoginBean through FreeLoginViewModel and routes the user. A bean with a
 * userId replaces any current session and goes through the standard login-success steps. A missing
 * bean or an empty userId falls back to routing by the existing login state. In both paths a
 * transfer id in the intent takes priority and closes the page without animation.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.KltChoiceLogin;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.viewmodel.FreeLoginViewModel;

/**
 * 无痕登录中转页
 */
public class FreeLoginActivity extends BaseMvvmActivity {

    public String code;
    public FreeLoginViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_free_login_activity);
        parseCodeAndLoad();
    }

    /** 读 {@code code} 参数，发起无痕登录，参数为空直接 finish。 */
    private void parseCodeAndLoad() {
        code = getIntent().getStringExtra("code");
        // A missing or empty code closes the page at once, with no loading shown.
        if (TextUtils.isEmpty(code)) {
            finish();
            return;
        }
        showLoading();
        // viewModel must already be assigned by initViewModel here; the result arrives through
        // loginResult.
        viewModel.freeLogin(code);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(FreeLoginViewModel.class);
        viewModel.loginResult.observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                // Loading is hidden before either branch runs.
                hideLoading();
                if (loginBean != null) {
                    applyLoginBean(loginBean);
                } else {
                    routeAfterLoginCheck();
                }
            }
        });
    }

    /** 未取得有效登录信息时：按当前登录状态跳转 */
    public final void routeAfterLoginCheck() {
        if (Utils.startTransferIfIdPresent(this, getIntent())) {
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // When not logged in, the page starts choice login if it is enabled and the login page
        // otherwise, then closes. When logged in, it opens the main page if a school is selected
        // and the login-operate flow otherwise, and this branch does not finish the page.
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (KltChoiceLogin.getInstance().isChoiceLoginEnabled()) {
                KltChoiceLogin.getInstance().startChoiceLogin("");
            } else {
                startActivity(createLoginIntent());
            }
            finish();
            return;
        }
        if (SchoolManager.getInstance().hasSelectedSchool()) {
            Utils.goMainPage(this);
        } else {
            Utils.launchLoginOperate(this);
        }
    }

    /** 创建登录页 Intent */
    public final Intent createLoginIntent() {
        return new Intent(this, LoginActivity.class);
    }

    /**
     * 成功登录后的处理
     */
    public final void applyLoginBean(LoginBean loginBean) {
        if (TextUtils.isEmpty(loginBean.userId)) {
            routeAfterLoginCheck();
            return;
        }
        // An existing session is logged out before the new login is recorded.
        if (LoginManager.getInstance().isLoggedIn()){
            LoginManager.getInstance().logout();
        }

        // Passes a null login type, unlike BindActivity, which passes PHONE or EMAIL.
        LoginHelper.onLoginSuccess(loginBean, null);
        LoginHelper.setAgreementSigned(true);
        if (Utils.startTransferIfIdPresent(this, getIntent())) {
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        Utils.launchLoginOperate(this);
    }
}
