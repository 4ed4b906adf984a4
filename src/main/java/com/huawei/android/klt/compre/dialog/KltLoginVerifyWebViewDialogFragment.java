/*
 * Full-screen web dialog for login verification over a transparent page, exposing one JS module. A
 * failed load keeps the network-error view on screen until the retry button reloads the page.
 */
package com.huawei.android.klt.compre.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.widget.dialog.jsapi.OpenJsModule;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于登录验证的webview，当前webview背景透明
 */
public class KltLoginVerifyWebViewDialogFragment extends KltBaseWebDialogFragment {
    /**
     * Once set this stays true until the next reload, so onPageLoaded shows the network
     * error again.
     */
    public boolean loadFailed = false;

    /**
     * Clearing the flag before reloading lets a successful reload leave the error view hidden in
     * onPageLoaded.
     */
    public final void reloadWebView() {
        loadFailed = false;
        this.binding.kltWebview.reload();
    }

    @Override
    public List getJsApis() {
        List jsApis = new ArrayList<>();
        jsApis.add(new OpenJsModule(this.apiContext));
        return jsApis;
    }

    @Override
    public void onPageLoadError() {
        super.onPageLoadError();
        this.binding.kltWebviewLoadingView.showErrorMessageOrNoNetwork(getString(R.string.host_network_error), false);
        // The flag is set after the error view is shown, so a later onPageLoaded for the same load
        // shows the error again.
        loadFailed = true;
    }

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Runs after the base class's loaded handling, so the error view is re-applied on top of
        // whatever that handling shows.
        if (loadFailed) {
            this.binding.kltWebviewLoadingView.showErrorMessageOrNoNetwork(getString(R.string.host_network_error), false);
        }
    }

    @Override
    public void hideLoadingView() {
        // Instead of hiding the loading view, this gives it a fully transparent container and
        // single-space text, so no page colour or label is shown.
        this.binding.kltWebviewLoadingView.setContainerColor("#00000000");
        this.binding.kltWebviewLoadingView.showLoadingWithText(true, " ");
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.kltWebview.setBackgroundColor(getResources().getColor(R.color.host_transparent));
        // The retry listener is set again on every resume and always reloads through
        // reloadWebView.
        binding.kltWebviewLoadingView.setRetryListener(this::reloadWebView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Set in onStart after super, so the dialog window fills the screen, centered.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }
}
