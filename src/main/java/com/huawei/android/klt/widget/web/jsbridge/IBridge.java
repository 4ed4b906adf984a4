/*
 * Receives one bridge call: WebView code, API name, parameters and callback.
 */
package com.huawei.android.klt.widget.web.jsbridge;

public interface IBridge {

    void onBridgeCall(String webviewCode, final String api, final String param,
            final String callback);
}
