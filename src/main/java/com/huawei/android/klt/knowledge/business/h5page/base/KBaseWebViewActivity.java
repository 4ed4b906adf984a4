/*
 * Base activity for screens that host a KWebView. onCreate fixes the order: subclass layout, then
 * bridge wiring, then listeners, then data. Wiring uses the subclass's bridge handler, api context
 * and optional interceptor, and onDestroy releases the view so it leaves EventBus.
 */
package com.huawei.android.klt.knowledge.business.h5page.base;

import com.huawei.android.klt.knowledge.R;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

import unnamed.BridgeHandler;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import unnamed.JsInterceptor;

/**
 * 如果使用KWebView，Activity需要继承KBaseWebViewActivity
 */
public abstract class KBaseWebViewActivity extends BaseMvvmActivity {


    public abstract BridgeHandler getJsBridge();

    public abstract IApiContext getWebViewClient();

    public abstract JsInterceptor getInterceptor();

    public abstract void initContentView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * Lets subclasses build dialogs and similar objects against the host; here the host is the
     * activity itself.
     */
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Stays null when the layout has no view with id knowledge_webview.
     */
    public KWebView webView;

    public KWebView getWebView() {
        return webView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initContentView must come first, because initWebView looks the web view up in the layout
        // it sets; initData runs last, after the bridge is already in place.
        super.onCreate(savedInstanceState);
        initContentView();
        initWebView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initWebView found no matching view, so there is nothing to release.
        if (webView == null) {
            return;
        }
        webView.release();
    }

    public void initWebView() {
        webView = findViewById(R.id.knowledge_webview);
        if (webView == null) {
            return;
        }
        JsInterceptor interceptor = getInterceptor();
        // The interceptor alone decides which bridge setup runs; both register the handler under
        // the name "klt".
        if (interceptor == null) {
            webView.initBridge(getJsBridge(), getWebViewClient());
        } else {
            webView.initBridgeWithInterceptor(getJsBridge(), getWebViewClient(), interceptor);
        }
    }
}
