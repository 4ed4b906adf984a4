/*
 * Handles a login request raised by scanning a QR code: the user either confirms or rejects it.
 * onCreate sets the layout and wires the views, then initData validates the intent's session id
 * and the login state before loadData asks the view model to check the session. initView
 * subscribes to three LiveData results: check, confirm and cancel. A successful check fills
 * loginInfo, which the allow and cancel buttons need, and they send its qrCodeSessionId back to
 * the view model. Result code 030027 from the check or from confirm redirects to the status page;
 * other failures show the server message.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.scanlogin.ScanLoginBean;
import com.huawei.android.klt.data.bean.scanlogin.ScanLoginData;
import com.huawei.android.klt.login.viewmodel.ScanLoginViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * 扫码登录页面
 */
public class ScanLoginActivity extends BaseMvvmActivity implements View.OnClickListener, KltBreakpointSystem.IBreakpointCall {

    public TextView allowLoginButton;
    public TextView cancelLoginButton;
    /**
     * Taken from the intent extra "sessionId" and reused on every retry from the error state.
     */
    public String sessionId;
    public SimpleStateView mStateView;
    public ScanLoginViewModel viewModel;
    /**
     * Null until a check succeeds. Until then allowLogin and cancelLogin ignore clicks.
     */
    public ScanLoginBean loginInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_scan_login_activity);
        initViews();
        initData();
    }

    @Override
    public void initView() {
        viewModel = getViewModel(ScanLoginViewModel.class);
        viewModel.scanLoginDataLive.observe(this, new Observer<ScanLoginData>() {
            @Override
            public void onChanged(ScanLoginData scanLoginData) {
                // Null data means the check failed to load. The network error view's retry
                // listener calls loadData again.
                if (scanLoginData != null) {
                    mStateView.showNormal();
                    processScanData(scanLoginData);
                } else {
                    mStateView.showNetworkError();
                }
            }
        });
        viewModel.confirmLive.observe(this, new Observer<ScanLoginData>() {
            @Override
            public void onChanged(ScanLoginData result) {
                // Loading is hidden before the null check, so a null result still removes the
                // loading indicator without further action.
                hideLoading();
                if (result != null) {
                    processAllowResult(result);
                }
            }
        });
        viewModel.cancelLive.observe(this, new Observer<ScanLoginData>() {
            @Override
            public void onChanged(ScanLoginData result) {
                hideLoading();
                if (result != null) {
                    processCancelResult(result);
                }
            }
        });
    }

    private void initViews() {
        mStateView = ((SimpleStateView) findViewById(R.id.state_view));
        mStateView.setRetryListener(new SimpleStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        allowLoginButton = ((TextView) findViewById(R.id.tv_allow_login));
        allowLoginButton.setOnClickListener(this);
        cancelLoginButton = ((TextView) findViewById(R.id.tv_cancel_login));
        cancelLoginButton.setOnClickListener(this);
        // Posted so registration happens after layout. onBreakpointChanged reads the decor view
        // width, which is 0 before the first layout pass.
        getWindow().getDecorView().post(() -> {
            registerBreakpoint();
        });
    }

    private void initData() {
        sessionId = getIntent().getStringExtra("sessionId");
        // Without a session id nothing can be checked, so the page toasts an error and closes.
        if (sessionId == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        // A logged-out user is sent to the default login and this page closes without checking the
        // session.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(this, null);
            finish();
            return;
        }

        loadData();
    }

    private void loadData() {
        mStateView.showLoading();
        // Uses viewModel, which initView assigns, so initView must have run before initData
        // reaches here.
        viewModel.checkScanLogin(sessionId);
    }

    private void registerBreakpoint() {
        KltBreakpointSystem.addActivityCallOn(this, this, true);
    }

    @Override
    public void onBreakpointChanged() {
        // Both buttons get the same width: 4 span columns of the current window width.
        int btnWidth = (int) KltBreakpointUtil.spanWidth(getWindow().getDecorView().getWidth(), 4.0F);
        ViewGroup.LayoutParams allowLoginParams = allowLoginButton.getLayoutParams();
        ViewGroup.LayoutParams cancelLoginParams = cancelLoginButton.getLayoutParams();
        allowLoginParams.width = btnWidth;
        cancelLoginParams.width = btnWidth;
        allowLoginButton.setLayoutParams(allowLoginParams);
        cancelLoginButton.setLayoutParams(cancelLoginParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_allow_login) {
            allowLogin();
            // The click is tracked after the request has been started.
            Tracker.getInstance().trackClick("022801", v);
        } else if (id == R.id.tv_cancel_login) {
            cancelLogin();
            Tracker.getInstance().trackClick("022802", v);
        }
    }

    public final void allowLogin() {
        if (loginInfo == null) {
            return;
        }
        showLoading();
        viewModel.confirmScanLogin(loginInfo.qrCodeSessionId);
    }

    public final void cancelLogin() {
        if (loginInfo == null) {
            return;
        }
        showLoading();
        viewModel.cancelScanLogin(loginInfo.qrCodeSessionId);
    }

    public final void openStatusPage(boolean isFirst) {
        Intent intent = new Intent(this, ScanLoginStatusActivity.class);
        startActivity(intent);
        // isFirst is true only for a redirect from the initial check. The transition animation is
        // then suppressed, so the status page replaces this one without animating.
        if (isFirst) {
            overridePendingTransition(0, 0);
        }
        // Closing this page keeps Back from returning to a session that can no longer be
        // confirmed.
        finish();
    }

    public final void processScanData(ScanLoginData result) {
        if (!result.isSuccess()) {
            String code = result.code;
            // Only code 030027 opens the status page. Any other failure just toasts and leaves
            // loginInfo as it was, so after a failed first check the buttons stay inert.
            if ("030027".equals(code)) {
                openStatusPage(true);
            } else {
                Utils.showToast(this, result.getMessage());
            }
            return;
        }
        loginInfo = result.data;
    }

    public final void processCancelResult(ScanLoginData result) {
        // Cancel closes the page whatever the result holds, success or failure.
        finish();
    }

    public final void processAllowResult(ScanLoginData result) {
        if (!result.isSuccess()) {
            String code = result.code;
            // The same code from a confirm attempt also redirects, this time with the normal
            // animation.
            if ("030027".equals(code)) {
                openStatusPage(false);
            } else {
                Utils.showToast(this, result.getMessage());
            }
            return;
        }
        finish();
    }

}
