/*
 * Serves two APIs that a page can call: printLog writes the page's text to the native log at a
 * chosen level, and directBridge passes a named function and its content to DirectBridgeUtils and
 * returns the reply to the page. Both report through callbackSuccess, with code "-1" and a message
 * when the required parameter is missing and "0" on success; any other API name gets no callback.
 */
package com.huawei.android.klt.widget.web.jsbridge.track;

import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.DirectBridgeUtils;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

public class TrackModule extends BaseJsApi {

    public TrackModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public void invoke(String apiName, KltJsCallbackBean jsCallback) {
        if ("printLog".equals(apiName)) {
            // Empty content is rejected before the level is read, so a blank log line is never
            // written.
            if (jsCallback.paramJson == null || TextUtils.isEmpty(jsCallback.paramJson.optString("content"))) {
                callbackSuccess(jsCallback, "-1", "content is empty", "{}");
                return;
            }
            String level = jsCallback.paramJson.optString("level");
            if ("DEBUG".equalsIgnoreCase(level)) {
                LogTool.debug("H5Log", jsCallback.paramJson.optString("content"));
            } else if ("WARNING".equalsIgnoreCase(level)) {
                LogTool.warn("H5Log", jsCallback.paramJson.optString("content"));
            } else if ("ERROR".equalsIgnoreCase(level)) {
                LogTool.error("H5Log", jsCallback.paramJson.optString("content"));
            } else {
                // Level matching ignores case, so "debug" and "Debug" both take the debug branch;
                // any other value, including none, falls to info.
                LogTool.info("H5Log", jsCallback.paramJson.optString("content"));
            }
            callbackSuccess(jsCallback, "0", "success", "{}");
        } else if ("directBridge".equals(apiName)) {
            handleDirectBridge(jsCallback);
        }
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"printLog", "directBridge"};
    }

    public final void handleDirectBridge(KltJsCallbackBean jsCallback) {
        // Only the function name is required; content may be empty and is passed on as it is.
        if (jsCallback.paramJson == null || TextUtils.isEmpty(jsCallback.paramJson.optString("function"))) {
            callbackSuccess(jsCallback, "-1", "function is empty", "{}");
            return;
        }

        String function = jsCallback.paramJson.optString("function");
        String content = jsCallback.paramJson.optString("content");
        LogTool.debug("directBridge", function + " " + content);
        // The reply string reaches the page unchanged as the callback's data, with code "0".
        DirectBridgeUtils.callDirectBridge(apiContext.getContext(), function, content, result -> onDirectBridgeResult(jsCallback, result));
    }

    public final void onDirectBridgeResult(KltJsCallbackBean jsCallback, String result) {
        callbackSuccess(jsCallback, "0", "success", result);
    }
}
