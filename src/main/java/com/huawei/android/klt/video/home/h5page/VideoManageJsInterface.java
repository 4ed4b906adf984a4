/*
 * Receives the management page's JavaScript calls and forwards each one to the callback given at
 * construction. Only requestData unpacks its argument: the JSON string is split into its six
 * fields, while the other calls pass their string through or carry none.
 */
package com.huawei.android.klt.video.home.h5page;

import android.webkit.JavascriptInterface;

import com.huawei.android.klt.core.log.LogTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Added to the management page's WebView as "klt"; passes the page's calls to the
 * {@link VideoManageJsCallback}.
 */
public class VideoManageJsInterface {
    public static final String TAG = "VideoManageJsInterface";

    public final VideoManageJsCallback callback;

    public VideoManageJsInterface(VideoManageJsCallback callback) {
        this.callback = callback;
    }

    /**
     * @param json {videoId, title, desc, url, functionName, callbackId}
     */
    @JavascriptInterface
    public void requestData(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optString does not throw on a missing key, so a request with absent fields still
            // reaches the callback.
            callback.requestData(obj.optString("videoId"), obj.optString("title"), obj.optString("desc"),
                    obj.optString("url"), obj.optString("functionName"), obj.optString("callbackId"));
        } catch (JSONException e) {
            // Unparsable JSON is only logged; the callback is not called and the page gets no
            // answer.
            LogTool.error(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public void playVideo(String json) {
        callback.playVideo(json);
    }

    @JavascriptInterface
    public void editVideo(String json) {
        callback.editVideo(json);
    }

    @JavascriptInterface
    public void notifyRemoved() {
        callback.notifyRemoved();
    }

    @JavascriptInterface
    public void openPage() {
        callback.openPage();
    }
}
