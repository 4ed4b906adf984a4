/*
 * Base WebViewClient that passes a crashed or killed renderer to
 * KltWebUtils.handleRenderProcessGone and has its own handling of SSL errors.
 */
package com.huawei.android.klt.widget.web;

import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class KltBaseWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (!PackageUtils.isProduction() && Environment.isUseBackupHost()) {
            handler.proceed();
        } else {
            super.onReceivedSslError(webView, handler, error);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // On Android, returning false here lets the system end the app, so the helper's answer
        // decides whether the app survives a renderer loss.
        return KltWebUtils.handleRenderProcessGone(view);
    }
}
