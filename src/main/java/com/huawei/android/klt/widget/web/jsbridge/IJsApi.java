/*
 * A bridge module: the API names it serves, an invoke per call, and lifecycle hooks.
 */
package com.huawei.android.klt.widget.web.jsbridge;

public interface IJsApi extends IJsLifecycle {

    String[] getApiNames();

    void invoke(String apiName, KltJsCallbackBean bean);
}
