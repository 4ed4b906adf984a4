package com.huawei.android.klt.widget.web.jsbridge;

import org.json.JSONObject;

/**
 * One bridge call from page script, built by ApisManager.invokeJsApi. The callback and callbackId
 * name the page function that receives the result; webviewCode is the hashCode of the WebView the
 * call came from, so results reach only that WebView.
 */
public class KltJsCallbackBean {
    public String method;

    public String domain;

    public String webviewCode;

    /**
     * Null when the page passed "undefined" or text that is not a JSON object.
     */
    public JSONObject paramJson;

    public String callback;

    public String callbackId;

    /**
     * True when the page asked, with "loadUrl": true in its params, for the callback script to be
     * run through WebView.loadUrl instead of evaluateJavascript.
     */
    public boolean isLoadUrlMethod() {
        return paramJson != null && paramJson.optBoolean("loadUrl", false);
    }
}
