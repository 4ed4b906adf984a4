package unnamed;

/**
 * Receives the knowledge pages' own script calls (comment reply, request, comment delete) that
 * JsBridgeInterface hands over on the main thread. JsBridge gives each call a default body.
 */
public interface BridgeHandler {

    void onCommentReply(String fromUserName, String replyToUserName, String id, String fromUserId,
            String resourceId, String resourceType, String resourceTitle, String replyId, String replyToUserId);

    void onFetch(String url, String method, String body, String params, String jsMethod, String callbackId);

    void onCommentDelete(String commentId, String addtion, String id);
}
