/*
 * Registers three JavaScript bridge API names for the video comment page and forwards each call,
 * with its callback bean, to the API context's handleLocalCall; when apiContext is null the call
 * is ignored.
 */
package com.huawei.android.klt.video.home.h5page;

import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

public class VideoCommentModule extends BaseJsApi {
    /**
     * 构造
     *
     * @param apiContext apiContext
     */
    public VideoCommentModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"goBackCommented", "successCommented", "refreshCommentCount"};
    }

    @Override
    public void invoke(String apiName, KltJsCallbackBean jsCallbackBean) {
        if (this.apiContext != null) {
            apiContext.handleLocalCall(apiName, jsCallbackBean);
        }
    }
}
