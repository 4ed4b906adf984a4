/*
 * A WebView that lets a page talk to native code through a "klt" JavaScript interface and sends
 * results back as calls to page functions. loadPage records the URL in setupHtml; onPageFinished
 * sets isReady only when the finished URL matches it, and runJavascript holds back script until
 * then. Results arriving through EventBus are matched to this view by its hash code string. The
 * view joins EventBus in its constructor, and release must be called to leave it. Scroll position
 * and load events are reported through two optional listeners.
 */
package com.huawei.android.klt.knowledge.business.h5page.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.widget.custom.KltWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

import com.huawei.android.klt.widget.web.KltBaseWebViewClient;
import com.huawei.android.klt.widget.web.KltWebChromeClient;
import unnamed.BridgeHandler;
import unnamed.JsBridgeInterface;
import com.huawei.android.klt.widget.web.jsbridge.ApisManager;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import unnamed.JsInterceptor;
import com.huawei.android.klt.core.utility.BuildTypeUtils;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 通用WebView
 */
public class KWebView extends KltWebView {
    public static final String TAG = KWebView.class.getSimpleName();

    /**
     * Accepts a plain or dotted identifier such as "app.cb_1" but rejects "cb()", "a..b" or "1x",
     * so only a function name is ever spliced into the script text.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    public ScrollListener scrollListener;
    public LoadListener loadListener;
    /**
     * Starts empty, and equalsUrl2 returns false for an empty URL, so isReady stays false until
     * loadPage sets this.
     */
    public String setupHtml = "";
    /**
     * Set on every onPageFinished, so moving to a page other than setupHtml turns it false again
     * and queued script waits.
     */
    public boolean isReady = false;
    /**
     * Created anew by either bridge setup; the dispatch methods do nothing while it is null.
     */
    public ApisManager jsHandler;

    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public interface ScrollListener {
        /**
         * 滑动到顶部
         */
        void onScrollTop(int l, int t, int oldL, int oldT);

        /**
         * 滑动到底部
         */
        void onScrollBottom(int l, int t, int oldL, int oldT);

        /**
         * 滑动到中部
         */
        void onScrollMiddle(int l, int t, int oldL, int oldT);
    }

    public interface LoadListener {
        /**
         * 加载是否完成
         *
         * @param isLoadCompleted 是否加载完成
         */
        void onLoadFinished(boolean isLoadCompleted);

        /**
         * Url跳转拦截
         *
         * @param url 跳转的url
         * @return boolean 是否拦截
         */
        boolean onUrlJump(String url);

        /**
         * 加载出错
         */
        void onLoadError();
    }

    /**
     * Undoes the EventBus registration made in initSettings.
     */
    public void release() {
        EventBusHelper.unregister(this);
    }


    /**
     * The hash code string and current URL are handed on with each call, so the dispatcher can tie
     * a result to this view.
     */
    public void initBridge(BridgeHandler bridgeHandler, IApiContext webViewClient) {
        jsHandler = new ApisManager(webViewClient);
        addJavascriptInterface(new JsBridgeInterface(KWebView.this, bridgeHandler, this::dispatchJsCallback), "klt");
    }


    public void initBridgeWithInterceptor(BridgeHandler bridgeHandler, IApiContext webViewClient, JsInterceptor interceptor) {
        jsHandler = new ApisManager(webViewClient);
        addJavascriptInterface(new JsBridgeInterface(KWebView.this, bridgeHandler, interceptor,
                String.valueOf(this.hashCode()), this::dispatchJsCallbackFromJs), "klt");
    }

    /**
     * Passes this view's hash code string as its key, the same value onEventMainThread compares
     * against key_js_callback_webviewcode.
     */
    private void dispatchJsCallback(String method, String js_method,
                                    String js_callbackId, String js_params) {
        if (jsHandler != null) {
            jsHandler.callBridgeAsync(method, js_method, js_callbackId, js_params,
                    String.valueOf(hashCode()), getUrl());
        }
    }

    private void dispatchJsCallbackFromJs(String method, String js_method,
                                          String js_callbackId, String js_params) {
        if (jsHandler != null) {
            jsHandler.callBridgeAsync(method, js_method, js_callbackId, js_params,
                    String.valueOf(KWebView.this.hashCode()),
                    KWebView.this.getUrl());
        }
    }

    /**
     * Null fails the check, so a missing method name never reaches the script.
     */
    private static boolean isFunctionName(String name) {
        return name != null && JS_FUNCTION_NAME.matcher(name).matches();
    }

    public void sendCallback(String jsMethod, String callbackId, int errType, String data) {
        if (!isFunctionName(jsMethod)) {
            LogTool.error(TAG, "sendCallback: invalid js method");
            return;
        }
        // The payload is a JSON object of code, callbackId and data; with an invalid name nothing
        // is sent and only an error is logged.
        this.runJavascript("javascript:" + jsMethod + "("
                + buildBaseData(errType, callbackId, data) + ")");
    }

    /**
     * Same as sendCallback, except data is nested as a JSON object rather than a string.
     */
    public void sendCallbackObject(String jsMethod, String callbackId, int errType, JSONObject data) {
        if (!isFunctionName(jsMethod)) {
            LogTool.error(TAG, "sendCallbackObject: invalid js method");
            return;
        }
        this.runJavascript("javascript:" + jsMethod + "("
                + buildBaseDataObject(errType, callbackId, data) + ")");
    }

    /**
     * 将EventBus中属于当前WebView的JS回调结果传给页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (KltWebUtils.isJsCallbackEvent(event.action)) {
            // Events for other web views are ignored: the key must be non-empty and equal to this
            // view's hash code string.
            if (event.extra != null && KltWebUtils.isSameNonEmpty(String.valueOf(this.hashCode()), event.extra.getString("key_js_callback_webviewcode"))) {
                String jsMethod = event.extra.getString("key_js_callback_method");
                String jsData = event.extra.getString("key_js_callback_result");
                // jsData goes in raw, not quoted, so it must already be a valid script expression
                // such as a JSON text.
                if (!TextUtils.isEmpty(jsData) && isFunctionName(jsMethod)) {
                    // The try/catch keeps page exceptions from the callback away from the
                    // surrounding script.
                    String jsContent = "javascript:try{"
                            + jsMethod + "("
                            + jsData + ")"
                            + "}catch(e){}";
                    LogTool.debug(TAG, "jsContent== " + jsContent);
                    // Evaluated at once instead of through runJavascript, so it does not wait for
                    // isReady.
                    this.evaluateJavascript(jsContent, null);
                }
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height in pixels minus the bottom edge of the visible area; for example, content
        // 2000 at scale 1.5 is 3000, and with height 1000 and scrollY 2000 the result is 0, so
        // bottom is reported.
        float currentScrollY = getContentHeight() * getScale() - (getHeight() + getScrollY());
        // Bottom is tested before top; a page shorter than the view, e.g. 500 - (1000 + 0) = -500,
        // is not at the bottom and is reported as top.
        if (Math.abs(currentScrollY) < 1) {
            if (scrollListener != null) {
                scrollListener.onScrollBottom(l, t, oldl, oldt);
            }
        } else if (getScrollY() == 0) {
            if (scrollListener != null) {
                scrollListener.onScrollTop(l, t, oldl, oldt);
            }
        } else {
            if (scrollListener != null) {
                scrollListener.onScrollMiddle(l, t, oldl, oldt);
            }
        }
    }

    /**
     * Empty input on either side never matches.
     */
    public final boolean equalsUrl2(String url1, String url2) {
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            return false;
        }
        if (URLUtil.isHttpsUrl(url1)) {
            url1 = url1.replace("https://", "http://");
        }
        if (URLUtil.isHttpsUrl(url2)) {
            url2 = url2.replace("https://", "http://");
        }
        LogTool.info(TAG, "equalsUrl----" + url1 + "-------" + url2 + ":" + url1.equalsIgnoreCase(url2));
        return url1.equalsIgnoreCase(url2);
    }

    public void runJavascript(final String jsContent) {
        // While not ready the script is posted again every 100 ms for as long as isReady stays
        // false, so callbacks queued during a load run after the setup page finishes.
        if (isReady) {
            this.post(() -> evaluateJs(jsContent));
        } else {
            this.postDelayed(() -> runJsDelayed(jsContent), 100L);
        }
    }

    private void runJsDelayed(String jsContent) {
        runJavascript(jsContent);
    }

    /**
     * 构造返回的Json数据内容
     *
     * @param errType errType -1:出错 0:成功
     * @param data    data内容
     * @param id      回调id
     * @return Json数据内容
     */
    public final JSONObject buildBaseData(int errType, String id, String data) {
        // A null id or data leaves that key out, because JSONObject.put removes the key for a null
        // value; a JSONException is logged and the partial object is still returned.
        JSONObject baseData = new JSONObject();
        try {
            baseData.put("code", errType);
            baseData.put("callbackId", id);
            baseData.put("data", data);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        LogTool.info(TAG, "getBaseData()---" + baseData.toString());
        return baseData;
    }

    public final JSONObject buildBaseDataObject(int errType, String id, JSONObject data) {
        JSONObject baseData = new JSONObject();
        try {
            baseData.put("code", errType);
            baseData.put("callbackId", id);
            baseData.put("data", data);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        LogTool.info(TAG, "getBaseData()---" + baseData.toString());
        return baseData;
    }

    /**
     * 执行JS内容
     *
     * @param jsContent content内容
     */
    public final void evaluateJs(String jsContent) {
        // evaluateJavascript runs the script asynchronously, so this log only means it was
        // submitted.
        evaluateJavascript(jsContent, null);
        LogTool.info(TAG, "evaluateJavascript()---" + jsContent);
    }

    public void setOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setmLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        // Registration happens in the constructor, so each instance stays subscribed until release
        // is called.
        EventBusHelper.register(this);

        WebSettings webSettings = getSettings();
        KltWebUtils.configureWebView(this);
        // Keeps content-provider access off even if configureWebView turned it on, since this call
        // comes after it.
        getSettings().setAllowContentAccess(false);
        setScrollContainer(false);

        setWebViewClient(new KltBaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogTool.info(TAG, "onPageFinished:" + url);
                super.onPageFinished(view, url);
                // Readiness depends only on the finished URL matching setupHtml; any other page
                // that finishes loading counts as not ready.
                isReady = equalsUrl2(KWebView.this.setupHtml, url);
                LogTool.info(TAG, "onPageFinished:url:" + url);
                LogTool.info(TAG, "onPageFinished:setupHtml:" + setupHtml);
                LogTool.info(TAG, "onPageFinished:isReady:" + isReady);
                if (loadListener != null) {
                    loadListener.onLoadFinished(isReady);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogTool.info(TAG, "onPageStarted:" + url);
                // For schemes a WebView cannot load, the listener hears of an error and super is
                // skipped.
                if (!isSupportedUrl(url)) {
                    LogTool.warn(TAG, "onPageStarted WebView can not load url...");
                    if (null != loadListener) {
                        loadListener.onLoadError();
                    }
                    return;
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String failingUrl = "";
                if (view != null) {
                    // The failing URL here is the view's current page, not the failed request, so
                    // whether the page itself counts as image or local decides the next check.
                    failingUrl = view.getUrl();
                }
                LogTool.info(TAG, "onReceivedError ==> " + failingUrl);
                // Errors while the page URL is an image or local address are only logged.
                if (KltWebUtils.isImageUrlOrLocal(failingUrl)) {
                    return;
                }
                // Only main-frame failures hide the view; failed sub-resources such as scripts or
                // images leave the page visible.
                if (request != null && request.isForMainFrame()) {
                    setVisibility(GONE);
                    if (null != loadListener) {
                        loadListener.onLoadError();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogTool.info(TAG, "shouldOverrideUrlLoading:" + url);
                // Tested first, so a navigation back to the setup page is always cancelled before
                // the listener is asked.
                if (equalsUrl2(setupHtml, url)) {
                    LogTool.info(TAG, "shouldOverrideUrlLoading:--equalsUrl(setupHtml, url):" + equalsUrl2(setupHtml, url));
                    return true;
                }
                // 拦截三方协议跳转到三方应用，不在webview中展示
                if (!isSupportedUrl(url)) {
                    // Other schemes go to the system, and the WebView does not load them.
                    openExternal(view.getContext(), url);
                    return true;
                }
                // When set, the listener alone decides whether an http, file, about, data or
                // javascript URL is blocked.
                if (loadListener != null) {
                    LogTool.info(TAG, "mLoadListener.onUrlJump:" + url);
                    return loadListener.onUrlJump(url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Only this non-release branch turns on JavaScript and remote debugging and sets a chrome
        // client; in release builds any JavaScript setting comes from configureWebView.
        if (!BuildTypeUtils.isRelease()) {// 调试模式
            // 设置此方法可以让webview调试网页内容
            WebView.setWebContentsDebuggingEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            setWebChromeClient(new KltWebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    KWebView.this.setVisibility(VISIBLE);
                }
            });
        }
    }


    /**
     * 页面可在WebView内加载的链接：网络、本地文件及内置页面
     */
    private static boolean isSupportedUrl(String url) {
        // Covers http and https, file, about, data and javascript URLs; other schemes, such as
        // tel, fail and go to openExternal.
        return URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url) || URLUtil.isAboutUrl(url)
                || URLUtil.isDataUrl(url) || URLUtil.isJavaScriptUrl(url);
    }

    /**
     * 三方协议交给系统打开
     */
    private static void openExternal(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is added because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the scheme, startActivity throws; the error is logged and the link is
        // dropped.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogTool.error(TAG, "openExternal error " + e.getMessage());
        }
    }

    /**
     * 请求链接
     *
     * @param url 请求链接
     */
    public void loadPage(String url) {
        // Stored before loading so onPageFinished can compare against it; it keeps the raw URL,
        // while loadUrl gets the value returned by StringUtils.resolveUrl.
        setupHtml = url;
        LogTool.info(TAG, "加载页面:" + url);
        this.loadUrl(StringUtils.resolveUrl(url));
    }
}
