package com.huawei.android.klt.video.home.h5page.web;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

/**
 * Page-facing bridge of VideoBrowserActivity, added to the WebView as "klt". JavaScript calls
 * arrive on a binder thread, so each one is handed to the activity's handler: what 1 sets the
 * page title (obj is the title), what 2 closes the page.
 */
public class BrowserJsBridge {

    public final Handler handler;

    public BrowserJsBridge(Handler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        Message msg = handler.obtainMessage(1, title);
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void close() {
        handler.sendEmptyMessage(2);
    }
}
