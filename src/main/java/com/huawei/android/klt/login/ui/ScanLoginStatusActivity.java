/*
 * Shows a status page whose single retry button reopens the QR scanner and closes this page. The
 * button width follows the breakpoint span, registered after the first layout pass.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 扫码登录状态页面
 */
public class ScanLoginStatusActivity extends BaseMvvmActivity implements View.OnClickListener, KltBreakpointSystem.IBreakpointCall {

    public TextView retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_scan_login_status_activity);
        initViews();
    }

    @Override
    public void initView() {

    }

    private void initViews() {
        retryButton = (TextView) findViewById(R.id.tv_login_retry);
        retryButton.setOnClickListener(this);
        // Deferred until after layout, because onBreakpointChanged sizes the button from the decor
        // view width.
        getWindow().getDecorView().post(() -> {
            registerBreakpoint();
        });
    }

    private void registerBreakpoint() {
        KltBreakpointSystem.addActivityCallOn(this, this, true);
    }

    @Override
    public void onBreakpointChanged() {
        // The button is set to the width of 4 span columns of the window.
        int btnWidth = (int) KltBreakpointUtil.spanWidth(getWindow().getDecorView().getWidth(), 4.0F);
        ViewGroup.LayoutParams retryParams = retryButton.getLayoutParams();
        retryParams.width = btnWidth;
        retryButton.setLayoutParams(retryParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_retry) {
            // Opens the scanner again so the user can rescan; the click is tracked afterwards.
            exitApp();
            Tracker.getInstance().trackClick("022901", v);
        }
    }

    public final void exitApp() {
        App.getApi().openQrScanner(this);
        finish();
    }

}
