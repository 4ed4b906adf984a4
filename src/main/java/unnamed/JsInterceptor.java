package unnamed;

/**
 * Lets a page refuse script calls before they reach its bridge.
 */
public interface JsInterceptor {

    /**
     * @param webviewCode hash code of the calling web view
     * @param method      called bridge method
     * @return true to drop the call
     */
    boolean intercept(String webviewCode, String method);
}
