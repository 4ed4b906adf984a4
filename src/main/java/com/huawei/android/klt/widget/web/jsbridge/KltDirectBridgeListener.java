package com.huawei.android.klt.widget.web.jsbridge;

import android.content.Context;

/**
 * 直接方式调用js接口，即可以不传入webview参数；
 *
 */
public interface KltDirectBridgeListener {

    /**
     * Direct call jsapi
     *
     * @param context context
     * @param method api name
     * @param params params
     * @param callback callback
     */
    void onDirectCall(Context context, String method, String params,
            KltDirectBridgeCallback callback);
}
