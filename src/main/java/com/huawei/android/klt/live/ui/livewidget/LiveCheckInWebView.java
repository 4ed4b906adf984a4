/*
 * A KltWebView that, when inflated from XML, applies the shared WebViewUtils settings to itself
 * and installs a KltBaseWebViewClient, so every page it loads goes through that client.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.core.web.WebViewUtils;
import com.huawei.android.klt.widget.custom.KltWebView;
import com.huawei.android.klt.widget.web.KltBaseWebViewClient;


public class LiveCheckInWebView extends KltWebView {
    public LiveCheckInWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWebView(context);
    }

    /**
     * Runs from the constructor, so the settings and client are in place before any caller loads a
     * page.
     */
    public final void initWebView(Context context) {
        WebViewUtils.configure(this);
        setWebViewClient(new KltBaseWebViewClient());
    }
}
