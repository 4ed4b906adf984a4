package com.huawei.android.klt.video.comment.web.bridge;

import android.webkit.JavascriptInterface;

import com.huawei.android.klt.core.log.LogTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Added to the comment pages' WebView as "klt". Each method takes the page's arguments as a JSON
 * object text, reads the named fields and hands them to the {@link CommentJsCallback}.
 */
public class CommentJsInterface {
    public static final String TAG = "CommentJsInterface";

    public final CommentJsCallback callback;

    public CommentJsInterface(CommentJsCallback callback) {
        this.callback = callback;
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * {url, method, params, headers, callbackName, callbackId}: params and headers may be objects or
     * text and are passed on as JSON text.
     */
    @JavascriptInterface
    public void request(String json) {
        JSONObject obj = parse(json);
        callback.onRequest(obj.optString("url"), obj.optString("method", "get"), obj.optString("params"),
                obj.optString("headers"), obj.optString("callbackName"), obj.optString("callbackId"));
    }

    @JavascriptInterface
    public void goBackCommented() {
        callback.onClose();
    }

    @JavascriptInterface
    public void selectComment(String commentId) {
        callback.onCommentSelected(commentId);
    }

    @JavascriptInterface
    public void refreshCommentCount(int num) {
        callback.onCommentCountChanged(num);
    }

    @JavascriptInterface
    public void deleteComment(String commentId) {
        callback.onDeleteComment(commentId);
    }

    @JavascriptInterface
    public void commentAction(String json) {
        JSONObject obj = parse(json);
        callback.onCommentAction(obj.optString("objectType"), obj.optString("userId"), obj.optString("objectName"),
                obj.optString("commentContent"), obj.optString("commentId"), obj.optString("bgId"),
                obj.optString("quoteId"), obj.optString("quoteContent"));
    }

    @JavascriptInterface
    public void reply(String json) {
        JSONObject obj = parse(json);
        callback.onReply(obj.optString("objectName"), obj.optString("objectType"), obj.optString("userType"),
                obj.optString("userId"), obj.optString("bgId"), obj.optString("insteadContent"),
                obj.optString("userName"), obj.optString("objectId"), obj.optString("commentId"));
    }
}
