/*
 * Forwards direct API calls to one static KltDirectBridgeListener, reporting failure to the
 * callback when none is installed.
 */
package com.huawei.android.klt.widget.web.jsbridge;

import android.content.Context;

public class DirectBridgeUtils {
    public static KltDirectBridgeListener listener;

    public static void callDirectBridge(Context context, String method, String params,
            KltDirectBridgeCallback callback) {
        // Reading the static field once means the null check and the call use the same listener.
        KltDirectBridgeListener listener = DirectBridgeUtils.listener;
        if (listener == null) {
            if (callback != null) {
                callback.onFailure("app has not init listener!");
            }
            return;
        }
        listener.onDirectCall(context, method, params, callback);
    }
}
