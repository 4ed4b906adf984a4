package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.huawei.android.klt.widget.web.jsbridge.IBridge;

/**
 * Object a knowledge web view exposes to page script as "klt". The comment and request calls go to
 * the page's BridgeHandler; any other api goes through callBridge to the web view's generic api
 * table. Every call is delivered on the main thread; an interceptor, when set, may drop it.
 */
public class JsBridgeInterface {
    public final WebView webView;
    public final BridgeHandler bridgeHandler;
    public final JsInterceptor interceptor;
    public final String webviewCode;
    public final IBridge bridge;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridgeInterface(WebView webView, BridgeHandler bridgeHandler, IBridge bridge) {
        this(webView, bridgeHandler, null, String.valueOf(webView.hashCode()), bridge);
    }

    public JsBridgeInterface(WebView webView, BridgeHandler bridgeHandler, JsInterceptor interceptor,
            String webviewCode, IBridge bridge) {
        this.webView = webView;
        this.bridgeHandler = bridgeHandler;
        this.interceptor = interceptor;
        this.webviewCode = webviewCode;
        this.bridge = bridge;
    }

    private boolean blocked(String method) {
        return interceptor != null && interceptor.intercept(webviewCode, method);
    }

    @JavascriptInterface
    public void commentReply(String fromUserName, String replyToUserName, String id, String fromUserId,
            String resourceId, String resourceType, String resourceTitle, String replyId, String replyToUserId) {
        if (bridgeHandler == null || blocked("commentReply")) {
            return;
        }
        mainHandler.post(() -> bridgeHandler.onCommentReply(fromUserName, replyToUserName, id, fromUserId,
                resourceId, resourceType, resourceTitle, replyId, replyToUserId));
    }

    @JavascriptInterface
    public void fetch(String url, String method, String body, String params, String jsMethod, String callbackId) {
        if (bridgeHandler == null || blocked("fetch")) {
            return;
        }
        mainHandler.post(() -> bridgeHandler.onFetch(url, method, body, params, jsMethod, callbackId));
    }

    @JavascriptInterface
    public void commentDelete(String commentId, String addtion, String id) {
        if (bridgeHandler == null || blocked("commentDelete")) {
            return;
        }
        mainHandler.post(() -> bridgeHandler.onCommentDelete(commentId, addtion, id));
    }

    /**
     * Generic api call: method, params (json), callback function name and callback id.
     */
    @JavascriptInterface
    public void callBridge(String method, String params, String callback, String callbackId) {
        if (bridge == null || blocked(method)) {
            return;
        }
        mainHandler.post(() -> bridge.onBridgeCall(method, params, callback, callbackId));
    }
}
