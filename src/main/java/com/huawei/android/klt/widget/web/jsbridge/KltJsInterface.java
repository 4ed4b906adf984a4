/*
 * Exposes callBridge to page JavaScript and reposts each call to the main looper before passing it
 * unchanged to the IBridge given in the constructor.
 */
package com.huawei.android.klt.widget.web.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class KltJsInterface {

    public IBridge bridge;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public KltJsInterface(IBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void callBridge(String webviewCode, final String apiName, final String paramJson,
            final String callback) {
        Handler mainHandler = this.mainHandler;
        if (mainHandler != null) {
            // JavascriptInterface methods run on a WebView background thread, so posting here
            // moves the bridge call onto the UI thread.
            mainHandler.post(
                    () -> dispatchBridgeCall(webviewCode, apiName, paramJson, callback));
        }
    }

    public final void dispatchBridgeCall(String webviewCode, String apiName, String paramJson,
            String callback) {
        // Reading the public field into a local keeps the null check and the call on the same
        // bridge.
        IBridge bridge = this.bridge;
        if (bridge != null) {
            bridge.onBridgeCall(webviewCode, apiName, paramJson, callback);
        }
    }
}
