package com.huawei.android.klt.video.comment.web.bridge;

/**
 * What the video comment pages (android_asset/video/comment/*.html) ask of the native side through
 * {@link CommentJsInterface}. Called on the WebView's JavaScript thread.
 */
public interface CommentJsCallback {
    /**
     * The page asks native code to send a request; the answer goes back to the JS function
     * callbackName with callbackId.
     */
    void onRequest(String url, String method, String params, String headers, String callbackName, String callbackId);

    void onClose();

    void onCommentSelected(String commentId);

    void onCommentCountChanged(int num);

    void onDeleteComment(String commentId);

    void onCommentAction(String objectType, String userId, String objectName, String commentContent, String commentId,
                         String bgId, String quoteId, String quoteContent);

    void onReply(String objectName, String objectType, String userType, String userId, String bgId, String insteadContent,
                 String userName, String objectId, String commentId);
}
