/*
 * Claims the "ScreenSetting" and "openKeyboard" calls and forwards each one unchanged to the api
 * context's handleLocalCall, which does the actual work. When no context is set, the call is
 * dropped without a reply.
 */
package com.huawei.android.klt.widget.web.jsbridge.device;

import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

/**
 * js bridge: 屏幕操作模块
 */
public class ScreenSettingModule extends BaseJsApi {
    public ScreenSettingModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"ScreenSetting", "openKeyboard"};
    }

    @Override
    public void invoke(String methodName, KltJsCallbackBean bean) {
        if (apiContext == null) {
            return;
        }
        apiContext.handleLocalCall(methodName, bean);
    }

}
