package com.huawei.android.klt.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * Opens plain web pages in BrowserActivity and sets up its WebView.
 */
public class WebViewUtils {
    private static final String TAG = "WebViewUtils";

    /**
     * Applies the app's WebView settings: JavaScript and DOM storage on, file access off, the app's
     * user agent and the user cookie.
     */
    public static void configure(WebView webView) {
        KltWebUtils.configureWebView(webView);
    }

    /**
     * Starts BrowserActivity for url. The module extra applies that module's screenshot rules to
     * the page.
     */
    public static void openWebPage(Context context, String url, SCREEN_SWITCH_MODULE module) {
        if (context == null || TextUtils.isEmpty(url)) {
            LogTool.error(TAG, "openWebPage: context or url is empty");
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        if (module != null) {
            intent.putExtra("module", module);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
