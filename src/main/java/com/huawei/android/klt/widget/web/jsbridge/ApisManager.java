/*
 * Routes JavaScript bridge calls from a web page to registered native API modules, and keeps the
 * event listeners the page registers. callBridgeAsync drops a call whose domain
 * KltWebUtils.isHostUrl rejects, then hands invokeJsApi to ThreadExecutor. invokeJsApi logs the
 * call, wraps it in a KltJsCallbackBean, and tries the checkJsApi, addEventListener and
 * removeEventListener handlers before looking the method up in the apis map. The dispatch methods
 * forward host lifecycle, page, permission and activity-result events to every module in
 * apiInstances. dispatchDestroy clears the name map, call history and listener maps after
 * notifying modules, so later calls find no method.
 */
package com.huawei.android.klt.widget.web.jsbridge;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.widget.web.jsbridge.course.CourseAudioModule;
import com.huawei.android.klt.widget.web.jsbridge.device.PreferenceModule;
import com.huawei.android.klt.widget.web.jsbridge.device.ScreenSettingModule;
import com.huawei.android.klt.widget.web.jsbridge.device.SystemInfoModule;
import com.huawei.android.klt.widget.web.jsbridge.dialog.ShowDialogModule;
import com.huawei.android.klt.widget.web.jsbridge.image.ImageModule;
import com.huawei.android.klt.widget.web.jsbridge.login.LoginModule;
import com.huawei.android.klt.widget.web.jsbridge.network.RequestModule;
import com.huawei.android.klt.widget.web.jsbridge.network.UploadModule;
import com.huawei.android.klt.widget.web.jsbridge.page.PageModule;
import com.huawei.android.klt.widget.web.jsbridge.track.TrackModule;
import com.huawei.android.klt.widget.web.jsbridge.video.VideoModule;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApisManager {

    private static final String TAG = "ApisManager";

    /**
     * Maps each API name to the module that serves it; a later module registering the same name
     * replaces the earlier entry.
     */
    public final ConcurrentHashMap<String, IJsApi> apis = new ConcurrentHashMap<>();

    /**
     * Holds each registered module once, even when it serves several names, so lifecycle dispatch
     * reaches a module a single time.
     */
    public final Set<IJsApi> apiInstances = new HashSet<>();

    /**
     * Stays null until recordCall logs the first call and creates it as a CopyOnWriteArrayList,
     * which is why its readers check for null.
     */
    public List callHistory;

    public final IApiContext apiContext;

    /**
     * Event type to a map of callbackId to listener bean, so a page can register several callbacks
     * for one event and remove them singly or all together.
     */
    public final Map<String, ConcurrentHashMap<String, KltJsCallbackBean>> eventListeners =
            new ConcurrentHashMap<>();

    /**
     * Only one back listener is kept, outside eventListeners: a new registration for back or
     * onBackPressChange replaces it.
     */
    public KltJsCallbackBean backListener = null;

    /**
     * Single close listener, replaced by each new close registration and cleared by
     * removeEventListener with type close.
     */
    public KltJsCallbackBean closeListener = null;

    public ApisManager(IApiContext apiContext) {
        this.apiContext = apiContext;
        // Every manager starts with the same built-in modules before addApi adds more.
        registerDefaultApis();
    }

    /**
     * Listeners lacking a method name or callbackId are dropped, because callbackId is the key
     * used for removal and dispatch; a second registration with the same callbackId replaces the
     * first.
     */
    public final void addListener(String method, KltJsCallbackBean jsCallbackBean) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        if (jsCallbackBean == null || TextUtils.isEmpty(jsCallbackBean.callbackId)) {
            return;
        }
        // computeIfAbsent creates the per-type map atomically, so two threads adding the first
        // listener of a type end up sharing one map.
        ConcurrentHashMap<String, KltJsCallbackBean> listeners =
                eventListeners.computeIfAbsent(method, k -> new ConcurrentHashMap<>());
        listeners.put(jsCallbackBean.callbackId, jsCallbackBean);
    }

    /**
     * Returns true once the method is removeEventListener with parameters, even if nothing was
     * registered, so invokeJsApi stops there. Without parameters it returns false, and the call
     * falls through to module lookup.
     */
    public final boolean handleRemoveEventListener(String method, KltJsCallbackBean jsCall) {
        if (!"removeEventListener".equals(method)) {
            return false;
        }
        if (jsCall == null || jsCall.paramJson == null) {
            return false;
        }
        // optString gives an empty string for a missing type, which removeListener then ignores.
        String type = jsCall.paramJson.optString("type");
        if ("back".equals(type)
                || "onBackPressChange".equals(type)) {
            backListener = null;
        } else if ("close".equals(type)) {
            closeListener = null;
        } else {
            removeListener(type, jsCall.callbackId);
        }
        return true;
    }

    /**
     * An empty callbackId removes every listener of the type; otherwise only that one callback
     * goes, and an unknown type is ignored.
     */
    public final void removeListener(String type, String callbackId) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            eventListeners.remove(type);
            return;
        }
        ConcurrentHashMap<String, KltJsCallbackBean> listeners = eventListeners.get(type);
        if (listeners != null) {
            listeners.remove(callbackId);
        }
    }

    public final void registerApi(IJsApi api) {
        // A module with no names is skipped entirely, not even added to apiInstances, so it
        // receives no lifecycle calls; empty names inside a non-empty array are skipped while the
        // rest are mapped.
        if (api == null || api.getApiNames() == null || api.getApiNames().length <= 0) {
            return;
        }
        apiInstances.add(api);
        for (String name : api.getApiNames()) {
            if (!TextUtils.isEmpty(name)) {
                apis.put(name, api);
            }
        }
    }

    /**
     * Mirrors handleRemoveEventListener. The stored bean is the incoming call itself, so its
     * callback and callbackId are what later events answer; no callback is posted when
     * registering.
     */
    public final boolean handleAddEventListener(String method, KltJsCallbackBean jsCall) {
        if (!"addEventListener".equals(method)) {
            return false;
        }
        if (jsCall == null || jsCall.paramJson == null) {
            return false;
        }
        String type = jsCall.paramJson.optString("type");
        if ("back".equals(type)
                || "onBackPressChange".equals(type)) {
            backListener = jsCall;
        } else if ("close".equals(type)) {
            closeListener = jsCall;
        } else {
            addListener(type, jsCall);
        }
        return true;
    }

    public void addApi(IJsApi api) {
        // Same rules as registerApi, so a name already present is taken over by the new module.
        registerApi(api);
    }

    /**
     * Trims before adding, so the history never exceeds 10 entries: with 10 stored, the oldest is
     * dropped and the new line becomes the tenth, prefixed with a timestamp from
     * DateTimeUtils.formatIso8601.
     */
    public void recordCall(String logMessage) {
        if (TextUtils.isEmpty(logMessage)) {
            return;
        }
        if (callHistory == null) {
            callHistory = new CopyOnWriteArrayList<>();
        }
        trimCallHistory();
        String formatTime = DateTimeUtils.formatIso8601(new Date());
        callHistory.add(formatTime + " " + logMessage);
    }

    public void callBridgeAsync(final String method, final String params, final String callback,
            final String callbackId, final String webviewCode, final String domain) {

        // These checks run on the calling thread; a rejected domain is only logged, and the page
        // gets no callback.
        if (TextUtils.isEmpty(method)) {
            return;
        }
        if (!KltWebUtils.isHostUrl(domain)) {
            LogTool.error(TAG, method + " errr :" + domain);
            return;
        }
        ThreadExecutor.getInstance().execute(
                () -> invokeJsApi(webviewCode, method, params, callback, callbackId, domain));
    }

    /**
     * Answers with a JSON object mapping each requested name to whether a module is registered for
     * it, e.g. list ["a","b"] with only "a" registered posts code "0" and {"a":true,"b":false}.
     * Names handled inline here, such as addEventListener, are not in apis and report false.
     */
    public final boolean handleCheckJsApi(String method, KltJsCallbackBean jsCall) {
        if (!"checkJsApi".equals(method)) {
            return false;
        }
        if (jsCall == null || jsCall.paramJson == null) {
            return false;
        }
        // optString turns an array value into its JSON text, so this parse works whether the page
        // sent an array or a string holding one; a missing or empty list returns false and falls
        // through to module lookup.
        String apiList = jsCall.paramJson.optString("jsApiList");
        if (TextUtils.isEmpty(apiList)) {
            return false;
        }
        try {
            JSONArray arr = new JSONArray(apiList);
            if (arr.length() <= 0) {
                return false;
            }
            JSONObject checks = new JSONObject();
            String api;
            for (int i = 0; i < arr.length(); i++) {
                api = arr.optString(i);
                if (!TextUtils.isEmpty(api)) {
                    boolean isExist = apis.get(api) != null;
                    checks.putOpt(api, isExist);
                }
            }
            KltWebUtils.postJsCallback(jsCall, "0",
                    "success", checks.toString());
        } catch (Exception e) {
            HostLogger.logErrorTagged(TAG, "callBridge checkJsApi error: " + e.getMessage());
            // A malformed list is answered with code -1 and the parse message instead of being
            // passed on.
            KltWebUtils.postJsCallback(jsCall, "-1", e.getMessage(), "{}");
        }
        return true;
    }

    // drops the oldest entry once the history holds 10 calls
    public final void trimCallHistory() {
        if (callHistory == null) {
            return;
        }
        // Only one entry is removed per call; the cap holds because recordCall calls this before
        // every add.
        if (callHistory.size() < 10) {
            return;
        }
        try {
            callHistory.remove(0);
        } catch (Exception e) {
            LogTool.error(TAG, "error" + e.getMessage());
        }
    }

    public void clearCallHistory() {
        if (callHistory != null) {
            callHistory.clear();
        }
    }

    /**
     * Runs each listener of the type as a script built with the event type in the given WebView;
     * beans whose script comes back empty are skipped.
     */
    public void dispatchToWebView(WebView webView, String type) {
        if (webView == null || TextUtils.isEmpty(type)) {
            return;
        }
        ConcurrentHashMap<String, KltJsCallbackBean> listeners = eventListeners.get(type);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (String callbackId : listeners.keySet()) {
            KltJsCallbackBean bean = listeners.get(callbackId);
            String code = KltWebUtils.buildJsCallbackScriptWithEvent(bean, type);
            if (!TextUtils.isEmpty(code)) {
                webView.evaluateJavascript(code, null);
            }
        }
    }

    /**
     * Posts the same code, message and result to every listener of the type through
     * postJsCallback, without needing a WebView.
     */
    public void sendCallbackToListeners(String type,
            String errorCode, String errorMessage, String result) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        ConcurrentHashMap<String, KltJsCallbackBean> listeners = eventListeners.get(type);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (String callbackId : listeners.keySet()) {
            KltJsCallbackBean bean = listeners.get(callbackId);
            KltWebUtils.postJsCallback(bean, errorCode, errorMessage, result);
        }
    }

    public IApiContext getApiContext() {
        return apiContext;
    }

    public String getBackListenerJson() {
        // Both getters pass the single stored listener, null when none is registered, to
        // KltWebUtils.buildJsCallbackScript.
        return KltWebUtils.buildJsCallbackScript(backListener);
    }

    public String getCloseListenerJson() {
        return KltWebUtils.buildJsCallbackScript(closeListener);
    }

    /**
     * Entries are joined by newlines after a leading newline, e.g. entries A and B give newline,
     * A, newline, B; with no list or no entries a fixed message is returned.
     */
    public String getCallHistory() {
        if (callHistory == null || callHistory.isEmpty()) {
            return "has not called any jsapi...";
        } else {
            StringBuilder history = new StringBuilder();
            history.append("\n");
            int count = callHistory.size();
            for (int i = 0; i < count; i++) {
                history.append(callHistory.get(i));
                if (i < count - 1) {
                    history.append("\n");
                }
            }
            return history.toString();
        }
    }

    /**
     * Registers twelve modules in a fixed order; since a later registration replaces an earlier
     * one for a shared name, this order decides any name clash.
     */
    public final void registerDefaultApis() {
        registerApi(new SystemInfoModule(apiContext));
        registerApi(new PageModule(apiContext));
        registerApi(new ShowDialogModule(apiContext));
        registerApi(new RequestModule(apiContext));
        registerApi(new ImageModule(apiContext));
        registerApi(new VideoModule(apiContext));
        registerApi(new UploadModule(apiContext));
        registerApi(new LoginModule(apiContext));
        registerApi(new ScreenSettingModule(apiContext));
        registerApi(new CourseAudioModule(apiContext));
        registerApi(new PreferenceModule(apiContext));
        registerApi(new TrackModule(apiContext));
    }

    /**
     * True only when at least one callback is stored for the type; the back and close slots are
     * kept apart and never counted.
     */
    public boolean hasEventListeners(String method) {
        if (TextUtils.isEmpty(method)) {
            return false;
        }
        ConcurrentHashMap<String, KltJsCallbackBean> listeners = eventListeners.get(method);
        return listeners != null && !listeners.isEmpty();
    }

    public final void invokeJsApi(String webviewCode, String method, String params, String callback,
            String callbackId, String domain) {
        String logMsg = webviewCode
                + " callBridge ==> "
                + method
                + "("
                + params
                + ") callback="
                + callback
                + " callbackId="
                + callbackId;
        // The same message goes to the capped history and to the log, where the domain is added.
        recordCall(logMsg);
        HostLogger.logInfoTagged(TAG, logMsg + " domain=" + domain);
        JSONObject paramJson = null;
        // The text "undefined" counts as no parameters; it and unparseable text both leave
        // paramJson null, so the inline handlers return false and modules receive no parameters.
        if (!"undefined".equals(params)) {
            try {
                paramJson = new JSONObject(params);
            } catch (Exception e) {
                LogTool.error(TAG, "(paramJson is :" + params + ")error: " + e.getMessage());
            }
        }
        KltJsCallbackBean jsCall = new KltJsCallbackBean();
        jsCall.method = method;
        jsCall.domain = domain;
        jsCall.webviewCode = webviewCode;
        jsCall.paramJson = paramJson;
        jsCall.callback = callback;
        jsCall.callbackId = callbackId;
        // Inline handlers are tried in this order before the module map, each returning true once
        // it has taken the call.
        if (handleCheckJsApi(method, jsCall)) {
            return;
        }
        if (handleAddEventListener(method, jsCall)) {
            return;
        }
        if (handleRemoveEventListener(method, jsCall)) {
            return;
        }
        // An exception from a module becomes a -1 callback carrying its message, and an unknown
        // method gets a -1 "method not found" callback.
        IJsApi api = apis.get(method);
        if (api != null) {
            try {
                api.invoke(method, jsCall);
            } catch (Exception e) {
                HostLogger.logErrorTagged(TAG,
                        "callBridge " + method + " error: " + e.getMessage());
                KltWebUtils.postJsCallback(jsCall,
                        "-1",
                        e.getMessage(),
                        "{}");
            }
        } else {
            KltWebUtils.postJsCallback(jsCall,
                    "-1",
                    method + " method not found",
                    "{}");
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Only modules whose isActivityResultListener returns true receive results; BaseJsApi
        // returns false unless overridden.
        for (IJsLifecycle api : apiInstances) {
            if (api != null && api.isActivityResultListener()) {
                api.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void dispatchCreate() {
        // Modules are notified in HashSet iteration order, which need not match registration
        // order.
        for (IJsLifecycle api : apiInstances) {
            if (api != null) {
                api.onCreate();
            }
        }
    }

    /**
     * Modules are notified before the maps are cleared; apiInstances itself is kept, so later
     * dispatches still reach the same modules while apis no longer routes calls to them.
     */
    public void dispatchDestroy() {
        for (IJsLifecycle api : apiInstances) {
            if (api != null) {
                api.onDestroy();
            }
        }
        apis.clear();
        clearCallHistory();
        if (eventListeners != null) {
            eventListeners.clear();
        }
    }

    public void dispatchPageEnd(String url) {
        // Every module receives the page URL at page end and page start, not only those that opted
        // in to results or permissions.
        for (IJsLifecycle api : apiInstances) {
            if (api != null) {
                api.onPageEnd(url);
            }
        }
    }

    public void dispatchPageStart(String url) {
        for (IJsLifecycle api : apiInstances) {
            if (api != null) {
                api.onPageStart(url);
            }
        }
    }

    public void dispatchPermissionsDenied(int requestCode, List perms) {
        for (IJsLifecycle api : apiInstances) {
            // Like activity results, permission outcomes go only to modules that opt in through
            // isPermissionListener.
            if (api != null && api.isPermissionListener()) {
                api.onPermissionsDenied(requestCode, perms);
            }
        }
    }

    public void dispatchPermissionsGranted(int requestCode, List perms) {
        for (IJsLifecycle api : apiInstances) {
            if (api != null && api.isPermissionListener()) {
                api.onPermissionsGranted(requestCode, perms);
            }
        }
    }

    public void dispatchResume() {
        for (IJsLifecycle api : apiInstances) {
            if (api != null) {
                api.onResume();
            }
        }
    }
}
