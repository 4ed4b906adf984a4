package unnamed;

import com.huawei.android.klt.core.log.LogTool;

/**
 * Bridge of a knowledge web page, bound to its host (usually the Activity). Pages override the
 * calls they serve; the defaults only log the call.
 *
 * @param <T> host of the page
 */
public abstract class JsBridge<T> implements BridgeHandler {
    public static final String TAG = "KJsBridge";

    public T host;

    public JsBridge(T host) {
        this.host = host;
    }

    public T getHost() {
        return host;
    }

    @Override
    public void onCommentReply(String fromUserName, String replyToUserName, String id, String fromUserId,
            String resourceId, String resourceType, String resourceTitle, String replyId, String replyToUserId) {
        LogTool.info(TAG, "commentReply:" + id);
    }

    @Override
    public void onFetch(String url, String method, String body, String params, String jsMethod, String callbackId) {
        LogTool.info(TAG, "fetch:" + method + " " + url);
    }

    @Override
    public void onCommentDelete(String commentId, String addtion, String id) {
        LogTool.info(TAG, "commentDelete:" + commentId);
    }
}
