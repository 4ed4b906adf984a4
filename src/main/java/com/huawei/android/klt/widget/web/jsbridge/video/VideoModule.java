/*
 * Lets a web page keep the screen on or release that hold through its window. invoke checks for an
 * API context and then defers the work to a KltAsyncTask callback, where handleScreenAction picks
 * the action by API name and reports success.
 */
package com.huawei.android.klt.widget.web.jsbridge.video;

import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

public class VideoModule extends BaseJsApi {
    public VideoModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public void invoke(String apiName, KltJsCallbackBean jsCallback) {
        if (apiContext == null) {
            // Without a context there is no window to act on, so the call fails with code "-1".
            callbackSuccess(jsCallback, "-1", "content is empty " + apiName, "{}");
            return;
        }

        // The value runEmpty passes to the callback is not read; only the API name decides the
        // action.
        KltAsyncTask.getInstance().runEmpty(result -> handleScreenAction(apiName, jsCallback, result));
    }

    public final void handleScreenAction(String apiName, KltJsCallbackBean jsCallback, Object result) {
        if ("keepScreenOn".equals(apiName)) {
            SystemUtil.keepScreenOnAsync(apiContext.getContext().getWindow());
            callbackSuccess(jsCallback, "0", "success", "{}");
        } else if ("keepScreenOff".equals(apiName)) {
            SystemUtil.releaseScreenOnAsync(apiContext.getContext().getWindow());
            callbackSuccess(jsCallback, "0", "success", "{}");
        }
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"keepScreenOn", "keepScreenOff"};
    }
}
