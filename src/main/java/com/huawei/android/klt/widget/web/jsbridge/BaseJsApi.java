/*
 * Gives bridge modules a base that keeps the shared IApiContext and answers every lifecycle hook
 * with only a debug log tagged by the subclass's simple name. Both listener checks return false,
 * so ApisManager sends activity results and permission outcomes only to subclasses that override
 * them. The callback helpers pass straight to KltWebUtils: callbackSuccess calls callbackWithData
 * with a null error to answer one call bean, while sendEvent and sendBridgeEvent address a WebView
 * by its code.
 */
package com.huawei.android.klt.widget.web.jsbridge;

import android.content.Intent;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.List;

public abstract class BaseJsApi implements IJsApi {

    /**
     * getClass() runs on the concrete instance, so each subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();

    public final IApiContext apiContext;

    /**
     * ApisManager builds every default module with the same context, so all modules share it.
     */
    public BaseJsApi(IApiContext apiContext) {
        this.apiContext = apiContext;
    }

    @Override
    public void onCreate() {
        HostLogger.logDebugTagged(tag, "onCreate");
    }

    @Override
    public void onDestroy() {
        HostLogger.logDebugTagged(tag, "onDestroy");
    }

    @Override
    public void onPageEnd(String url) {
        HostLogger.logDebugTagged(tag, "onPageEnd:" + url);
    }

    @Override
    public void onPageStart(String url) {
        HostLogger.logDebugTagged(tag, "onPageStart:" + url);
    }

    @Override
    public void onResume() {
        HostLogger.logDebugTagged(tag, "onResume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HostLogger.logDebugTagged(tag, "onActivityResult");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        HostLogger.logDebugTagged(tag, "onPermissionsDenied");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        HostLogger.logDebugTagged(tag, "onPermissionsGranted");
    }

    @Override
    public boolean isActivityResultListener() {
        return false;
    }

    @Override
    public boolean isPermissionListener() {
        return false;
    }

    public void callbackSuccess(KltJsCallbackBean jsCall, String code, String message,
            String result) {
        callbackWithData(jsCall, code, message, result, null);
    }

    public void callbackWithData(KltJsCallbackBean jsCall, String code, String message,
            String result, String error) {
        KltWebUtils.postCallbackResult(jsCall, code, message, result, error);
    }

    public void sendEvent(String webviewCode, String eventType, String code,
            String message, String result, String error) {
        KltWebUtils.postJsCallbackByMethod(webviewCode, eventType, code, message, result, error);
    }

    public void sendBridgeEvent(String webviewCode, String method,
            String argumentsText, String success) {
        KltWebUtils.postTypeJsCallback(webviewCode, method, argumentsText, success);
    }
}
