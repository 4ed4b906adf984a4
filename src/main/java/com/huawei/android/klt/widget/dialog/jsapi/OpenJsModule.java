/*
 * Exposes five open-module JS API names and hands every invocation straight to the API context,
 * which does the real handling.
 */
package com.huawei.android.klt.widget.dialog.jsapi;

import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

/**
 * open模块的jsapi实现
 *
 */
public class OpenJsModule extends BaseJsApi {

    public OpenJsModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public void invoke(String apiName, KltJsCallbackBean jsCallback) {
        // With no context, the call is dropped and jsCallback is never answered.
        if (apiContext != null) {
            apiContext.handleLocalCall(apiName, jsCallback);
        }
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"toRaiders",
                "dismiss",
                "fetchVercodeIfSwipeCorrectly",
                "getFirstSwipeVercodeImageData",
                "getAnnouncementDetail"};
    }
}
