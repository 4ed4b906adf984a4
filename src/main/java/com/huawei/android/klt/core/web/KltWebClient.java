/*
 * WebViewClient that reports events to a Handler. It sends navigations to schemes other than http
 * to the system through ACTION_VIEW, spots OAuth callback urls and posts their code and state as
 * WHAT_OAUTH_RESULT, and posts WHAT_RENDER_PROCESS_CRASH when the renderer dies. The two
 * shouldOverrideUrlLoading overloads are split by SDK level, so only one does the work: the String
 * version on M and below, the request version above M, while the other defers to the base class.
 */
package com.huawei.android.klt.core.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.web.KltBaseWebViewClient;

/**
 * @desc : 自定义webviewClient, WebViewClient
 */
public class KltWebClient extends KltBaseWebViewClient {
    private static final String TAG = "KltWebClient";
    /**
     * These codes go to a handler that BrowserActivity also uses for the bridge codes 1 to 4.
     */
    public static final int WHAT_OAUTH_RESULT = 101;
    public static final int WHAT_RENDER_PROCESS_CRASH = 901;
    public Handler handler;

    public KltWebClient(Handler handler) {
        this.handler = handler;
    }

    // 检查是否为 OAuth 回调并提取 code 和 state
    public final boolean handleOauthCallback(Uri uri) {
        // A url that Uri.parse failed on upstream arrives here as null.
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        String code = null;
        String state = null;

        // Both branches extract the same two parameters; the path test only decides whether the
        // url counts as a callback. Example: /x/uniportal/callback?code=a&state=b posts code a and
        // state b, while a callback carrying only code posts nothing and returns false.
        if (path.contains("/uniportal/callback")) {
            code = StringUtils.getQueryParam(uri, "code");
            state = StringUtils.getQueryParam(uri, "state");
        } else if (path.contains("/hw/callback") || path.contains("/enterpriseOauth2/callback")) {
            code = StringUtils.getQueryParam(uri, "code");
            state = StringUtils.getQueryParam(uri, "state");
        }
        if (code != null && state != null) {
            sendOauthResult(code, state);
            return true;
        }
        return false;
    }

    public final void sendOauthResult(String code, String state) {
        // Code and state travel in the message's Bundle, not in msg.obj.
        Message msg = handler.obtainMessage(WHAT_OAUTH_RESULT);
        Bundle  bundle= new Bundle();
        bundle.putString("code", code);
        bundle.putString("state", state);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Above M the request overload handles navigation, so this one defers to the base class to
        // avoid handling it twice.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        LogTool.info(TAG, "shouldOverrideUrlLoading 低版本 ==> " + url);
        // 打开外链跳转到浏览器处理
        if (!url.startsWith("http")) {
            // Any url that does not start with "http", such as tel:123, leaves the WebView; https
            // urls also start with "http" and stay.
            openExternalUrl(view.getContext(), url);
            return true;
        }
        LogTool.warn(TAG, url);
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
        // A recognized callback is consumed, so the WebView never loads it; the result goes out as
        // a message instead.
        if(handleOauthCallback(uri)){
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        // A request without a url falls through to the base class.
        if (request != null && request.getUrl() != null) {
            String url = request.getUrl().toString();
            LogTool.info(TAG, "shouldOverrideUrlLoading 高版本 ==> " + url);
            // 打开外链跳转到浏览器处理
            if (!url.startsWith("http")) {
                openExternalUrl(view.getContext(), url);
                return true;
            }
            Uri uri = request.getUrl();
            LogTool.warn(TAG, uri.toString());
            if(handleOauthCallback(uri)){
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    public final void openExternalUrl(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity; if no
        // app handles the url, the exception is logged and nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogTool.error(TAG, "error" + e.getMessage());
        }
    }

    /**
     * 渲染进程退出时通知页面重建
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The message is only posted on O and later; the return value is left to the base class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (handler != null) {
                Message msg = handler.obtainMessage(WHAT_RENDER_PROCESS_CRASH);
                handler.sendMessage(msg);
            }
        }
        return super.onRenderProcessGone(view, detail);
    }
}
