/*
 * WebView that carries the JS bridge. bindApiContext creates the ApisManager and exposes a "klt"
 * interface whose calls go through sendJsCallback, tagged with this view's hash code. Results come
 * back as event-bus events, and only those carrying the same code run as JavaScript in this view.
 * Until bindApiContext is called, every bridge method here does nothing. Host lifecycle
 * notifications become page events, and releaseWebView tears the view down once.
 */
package com.huawei.android.klt.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.widget.custom.KltWebView;
import com.huawei.android.klt.widget.web.jsbridge.ApisManager;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.IJsApi;
import com.huawei.android.klt.widget.web.jsbridge.KltJsInterface;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KltJsWebview extends KltWebView {

    public final String logTag = this.getClass().getSimpleName();
    /**
     * Set by releaseWebView so that repeated calls return at once.
     */
    public boolean released = false;
    // Js接口方法代理
    public ApisManager apisManager;
    /**
     * Client installed by initWebView, whose context bindApiContext sets; a later setWebViewClient
     * by a host replaces the active client but not this field.
     */
    public KltWebViewClient webViewClient;

    public KltJsWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration.get(context);
        // Configuration, the client and event-bus registration all happen in the constructor, so
        // the view receives bus events before any context is bound.
        initWebView(context);
    }

    // When set, a touch that starts on the page stays with the page instead of the scrolling
    // parent (used when the page is embedded in a list, such as a home card).
    public boolean handleSelfTouchFirst = false;

    public void setHandleSelfTouchFirst(boolean handleSelfTouchFirst) {
        this.handleSelfTouchFirst = handleSelfTouchFirst;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Only ACTION_DOWN makes the request, and the parent's disallow flag then holds for the
        // rest of that gesture.
        if (handleSelfTouchFirst && event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }


    public void notifyPageStarted() {
        if (apisManager != null) {
            // The bridge receives the URL current at the time of the event.
            apisManager.dispatchPageStart(getUrl());
        }
    }

    public void dispatchPermissionsGranted(int requestCode, List<String> perms) {
        if (apisManager != null) {
            apisManager.dispatchPermissionsGranted(requestCode, perms);
        }
    }

    public void dispatchPermissionsDenied(int requestCode, List<String> perms) {
        if (apisManager != null) {
            apisManager.dispatchPermissionsDenied(requestCode, perms);
        }
    }

    public void notifyTakeScreen() {
        if (apisManager != null) {
            apisManager.dispatchToWebView(this, "appTakeScreen");
        }
    }

    public void notifyEnterBackground() {
        if (apisManager != null) {
            apisManager.dispatchToWebView(this, "appEnterBackground");
        }
    }

    public void notifyEnterForeground() {
        if (apisManager != null) {
            apisManager.dispatchResume();
            // The APIs get resume before the page hears appEnterForeground.
            apisManager.dispatchToWebView(this, "appEnterForeground");
        }
    }

    public void releaseWebView() {
        if (released) {
            return;
        }
        // The flag is set before cleanup, so a failure partway still prevents a second attempt.
        released = true;
        try {
            if (apisManager != null) {
                // APIs get their destroy call first, while the page and the event-bus registration
                // still exist.
                apisManager.dispatchDestroy();
            }
            EventBusHelper.unregisterIfNeeded(this);
            stopLoading();
            // Loading about:blank after stopping replaces the current page before the history is
            // cleared.
            loadUrl("about:blank");

            clearHistory();
            removeAllViews();

            // The view is detached from its parent before destroy(), which stays the last call on
            // it.
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            destroyDrawingCache();

            if (getSettings() != null) {
                getSettings().setJavaScriptEnabled(false);
            }
            setDownloadListener(null);
            setWebChromeClient(null);
            setWebViewClient(null);

            if (getHandler() != null) {
                getHandler().removeCallbacksAndMessages(null);
            }

            destroy();
        } catch (Throwable e) {
            // A failure is logged, not thrown, so the host's onDestroy carries on.
            HostLogger.logErrorTagged(logTag, "releaseLocal error:" + e.getMessage());
        }
    }

    public String getJsApiListForLog() {
        if (apisManager != null) {
            // Returns an empty string when no context has been bound.
            return apisManager.getCallHistory();
        } else {
            return "";
        }
    }


    public void addJsApi(IJsApi jsApi) {
        // Null APIs, and any added before bindApiContext, are dropped.
        if (apisManager != null && jsApi != null) {
            apisManager.addApi(jsApi);
        }
    }

    public void onPageTitleReceived(WebView view, String title) {
        if (apisManager != null && apisManager.getApiContext() != null) {
            // The received title is passed to the context's onBridgeError.
            apisManager.getApiContext().onBridgeError(title);
        }
    }

    /**
     * 处理jsbridge返回给H5的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        if (busData == null) {
            return;
        }

        // Events are ignored once the hosting activity is finishing or destroyed, so no script
        // runs on a page being torn down.
        if (getContext() != null && getContext() instanceof Activity
                && (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed())) {
            return;
        }

        if (KltWebUtils.isJsCallbackEvent(busData.action)) {
            if (busData.extra != null) {
                // 只处理发给当前WebView的回调
                String callbackCode = busData.extra.getString("key_js_callback_webviewcode");
                // Matches the code that sendJsCallback attached, so a result reaches only the
                // WebView that made the call.
                boolean isSameInstance = KltWebUtils.isSameNonEmpty(String.valueOf(hashCode()), callbackCode);
                if (isSameInstance) {
                    String jsRealCallback = busData.extra.getString("key_js_callback_method");
                    String jsResultData = busData.extra.getString("key_js_callback_result");
                    if (!TextUtils.isEmpty(jsResultData)) {
                        // The callback name and result are spliced into a guarded call; for
                        // onResult and {"ok":1} the script is
                        // javascript:try{onResult({"ok":1})}catch(e){}. An empty result runs
                        // nothing.
                        String jsContent = "javascript:try{" + jsRealCallback + "(" + jsResultData + ")}catch(e){}";
                        HostLogger.logDebugTagged(logTag, "jsContent== " + jsContent);
                        evaluateJavascript(jsContent, null);
                    }
                }
            }
        } else if ("event_type_js_callback".equals(busData.action)) {
            // 其他地方调度JS
            callbackJs(
                    busData.extra.getString("event_type_js_callback_type"),
                    busData.extra.getString("event_type_js_callback_code"),
                    busData.extra.getString("event_type_js_callback_msg"),
                    busData.extra.getString("event_type_js_callback_data"));
        }
    }

    public void callbackJs(String code, String type, String msg, String data) {
        if (apisManager != null) {
            // Goes to the page listeners held by the ApisManager; the dialog's dispatchJsEvent
            // uses this path.
            apisManager.sendCallbackToListeners(code, type, msg, data);
        }
    }

    public boolean evaluateBeforeLoad(ValueCallback<String> resultCallback) {
        if (apisManager != null) {
            String jsCode = apisManager.getBackListenerJson();
            // Returns true only when a non-empty script was evaluated; otherwise resultCallback is
            // never called.
            if (TextUtils.isEmpty(jsCode)) {
                return false;
            }
            evaluateJavascript(jsCode, resultCallback);
            return true;
        }
        return false;
    }

    public boolean evaluateAfterLoad(ValueCallback<String> resultCallback) {
        if (apisManager != null) {
            String jsCode = apisManager.getCloseListenerJson();
            // As in evaluateBeforeLoad, an empty script returns false without evaluating anything.
            if (TextUtils.isEmpty(jsCode)) {
                return false;
            }
            evaluateJavascript(jsCode, resultCallback);
            return true;
        }
        return false;
    }

    public void bindApiContext(IApiContext apiContext) {
        // Each call builds a new ApisManager and drops the APIs added to the previous one, so
        // addJsApi must come after this.
        apisManager = new ApisManager(apiContext);
        KltJsInterface jsInterface = new KltJsInterface((code, type, msg, data) -> {
            KltJsWebview.this.sendJsCallback(code, type, msg, data);
        });
        // Page scripts reach the bridge through the global name klt, and each call enters
        // sendJsCallback.
        addJavascriptInterface(jsInterface, "klt");
        webViewClient.setApiContext(apiContext);
    }

    public final void initWebView(Context context) {
        released = false;
        KltWebUtils.configureWebView(this);

        // Created with no context; bindApiContext fills it in later.
        webViewClient = new KltWebViewClient(null);
        this.setWebViewClient(webViewClient);
        // 注册事件接收器
        EventBusHelper.registerIfNeeded(this);
    }

    public boolean canTakeScreen() {
        if (apisManager != null) {
            // True only when the page has registered a listener for appTakeScreen.
            return apisManager.hasEventListeners("appTakeScreen");
        }
        return false;
    }

    /**
     * 将js发起的调用交给ApisManager处理
     */
    public final void sendJsCallback(String code, String type, String msg, String data) {
        if (apisManager != null) {
            // The hash code and current URL travel with the call so the result event can be
            // matched back in onEventMainThread.
            apisManager.callBridgeAsync(code, type, msg, data, String.valueOf(hashCode()), getUrl());
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (apisManager != null) {
            apisManager.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    public void notifyInitDone() {
        if (apisManager != null) {
            // Create is dispatched only when a context is bound; the dialog calls this after
            // adding its APIs.
            apisManager.dispatchCreate();
        }
    }

    public void notifyNetworkChanged() {
        if (apisManager != null) {
            apisManager.dispatchToWebView(this, "onNetworkStatusChange");
        }
    }

    public void notifyPageFinished() {
        if (apisManager != null) {
            apisManager.dispatchPageEnd(getUrl());
        }
    }
}
