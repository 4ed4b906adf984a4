/*
 * Turns calls from the comment list web page into calls on one CommentJsCallback. Methods that
 * take JSON text read it through parse, which never throws. Null or unreadable text becomes an
 * empty object, so every field read with optString falls back to an empty string, and method falls
 * back to get. Methods that take plain arguments pass them on unchanged. The bridge holds no state
 * but the callback.
 */
package com.huawei.android.klt.video.comment.web.bridge;

import android.webkit.JavascriptInterface;

import com.huawei.android.klt.core.log.LogTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Added to the comment list page of the comment dialog (android_asset/video/comment/commentMobile.html)
 * as "klt". Each method reads the page's JSON arguments and calls the {@link CommentJsCallback}.
 * Calls arrive on the WebView's JavaScript thread.
 */
public class CommentJsBridge {
    public static final String TAG = "CommentJsBridge";

    /**
     * What the comment list page asks of the native side.
     */
    public interface CommentJsCallback {
        /**
         * A request the page wants sent; the answer goes back to callbackName with callbackId.
         */
        void callApi(String url, String method, String params, String headers, String callbackName, String callbackId);

        void replyComment(String nicknames, String commentsId, String contentId, String parentId, String childId,
                          String type, String userUrl, String position, String callbackId);

        void onCommentCountChanged(int cmtCount);

        void openCommentDetail(String replyToWho, String commentId, String replyId, String replyToUserId,
                               String rplyCmtContent, String commentTime, String position, String avatar);

        void deleteComment(String callbackId);

        void close();

        void onCommentTotalChanged(String cmtCount);
    }

    /**
     * Set once. A null callback makes every bridge method throw on its first call.
     */
    public final CommentJsCallback callback;

    public CommentJsBridge(CommentJsCallback callback) {
        this.callback = callback;
    }

    /**
     * Unreadable text is logged and read as {}, so callers get empty fields instead of an
     * exception.
     */
    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * {url, method, params, headers, callbackName, callbackId}
     */
    @JavascriptInterface
    public void callApi(String json) {
        // Example: {"url":"/a","params":{"k":1}} gives url "/a", method "get", params as the text
        // {"k":1} and empty strings for the rest.
        JSONObject o = parse(json);
        callback.callApi(o.optString("url"), o.optString("method", "get"), o.optString("params"),
                o.optString("headers"), o.optString("callbackName"), o.optString("callbackId"));
    }

    @JavascriptInterface
    public void replyComment(String json) {
        JSONObject o = parse(json);
        callback.replyComment(o.optString("nicknames"), o.optString("commentsId"), o.optString("contentId"),
                o.optString("parentId"), o.optString("childId"), o.optString("type"), o.optString("userUrl"),
                o.optString("position"), o.optString("callbackId"));
    }

    /**
     * The count arrives here as a number, while successCommented passes its count on as unparsed
     * text.
     */
    @JavascriptInterface
    public void refreshCommentCount(int cmtCount) {
        callback.onCommentCountChanged(cmtCount);
    }

    @JavascriptInterface
    public void openCommentDetail(String json) {
        JSONObject o = parse(json);
        callback.openCommentDetail(o.optString("replyToWho"), o.optString("commentId"), o.optString("replyId"),
                o.optString("replyToUserId"), o.optString("rplyCmtContent"), o.optString("commentTime"),
                o.optString("position"), o.optString("avatar"));
    }

    /**
     * The argument is passed on raw, not parsed as JSON.
     */
    @JavascriptInterface
    public void deleteComment(String callbackId) {
        callback.deleteComment(callbackId);
    }

    /**
     * The page's back action maps to close on the callback.
     */
    @JavascriptInterface
    public void goBackCommented() {
        callback.close();
    }

    @JavascriptInterface
    public void successCommented(String cmtCount) {
        callback.onCommentTotalChanged(cmtCount);
    }
}
