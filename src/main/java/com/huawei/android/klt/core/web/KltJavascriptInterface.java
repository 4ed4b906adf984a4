/*
 * Exposes methods to page JavaScript that forward requests to a Handler as messages carrying the
 * WHAT_ codes below. Each exposed method first checks whether the WebView's current url passes
 * KltWebUtils.isHostUrl, and quietly drops the call if it does not.
 */
package com.huawei.android.klt.core.web;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * @desc : 根据klt.js添加的api
 */
public class KltJavascriptInterface {
    // 修改页面标题
    public static final int WHAT_SET_TITLE = 1;
    // 关闭页面
    public static final int WHAT_CLOSE = 2;
    // 个人主页
    public static final int WHAT_GOTO_PERSONAL = 3;
    // 考试相关
    public static final int WHAT_GOTO_EXAM_DETAIL = 4;

    public final WebView webView;
    public Handler handler;

    public KltJavascriptInterface(Handler handler, WebView webView) {
        this.handler = handler;
        this.webView = webView;
    }

    // 当前页面不是受信任的地址时拦截调用
    public final boolean isInvalidPage() {
        // True means the call must be dropped because the current page url is not a host url.
        return webView != null && !KltWebUtils.isHostUrl(getCurrentUrl());
    }

    private String getCurrentUrl() {
        // WebView may only be read on the main thread, and bridge methods run on another thread,
        // so the read is posted to the main looper while this thread waits for the result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return webView.getUrl();
        }
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return webView.getUrl();
            }
        });
        new Handler(Looper.getMainLooper()).post(task);
        try {
            // Waits with no timeout until the main thread runs the task; an interruption or
            // failure yields null, which is then passed to isHostUrl.
            return task.get();
        } catch (Exception e) {
            return null;
        }
    }

    @JavascriptInterface
    public void setTitle(String title) {
        if (isInvalidPage()) {
            return;
        }
        // The title travels in msg.obj; BrowserActivity ignores a null title.
        Message message = handler.obtainMessage(WHAT_SET_TITLE, title);
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void close() {
        if (isInvalidPage()) {
            return;
        }
        handler.sendEmptyMessage(WHAT_CLOSE);
    }

    @JavascriptInterface
    public void gotoPersonal(String id) {
        if (isInvalidPage()) {
            return;
        }
        Message message = handler.obtainMessage(WHAT_GOTO_PERSONAL, id);
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void gotoExamDetail(String id) {
        if (isInvalidPage()) {
            return;
        }
        Message message = handler.obtainMessage(WHAT_GOTO_EXAM_DETAIL, id);
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void callBridge(String bridge, String method, String params, String callback) {
    }
}
