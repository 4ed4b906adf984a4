package com.huawei.android.klt.video.home.h5page.web;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the WebView and, when a page has loaded, sends its title to the
 * activity's handler (what 1, obj the title).
 */
public class BrowserWebViewClient extends WebViewClient {

    public final Handler handler;

    public BrowserWebViewClient(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        // A page without a title element reports its url as title; that is not shown.
        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, url)) {
            Message msg = handler.obtainMessage(1, title);
            handler.sendMessage(msg);
        }
    }
}
