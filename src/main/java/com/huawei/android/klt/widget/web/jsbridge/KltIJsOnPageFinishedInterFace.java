/*
 * Declares a single no-argument onPageFinished callback.
 */
package com.huawei.android.klt.widget.web.jsbridge;

public interface KltIJsOnPageFinishedInterFace {

    void onPageFinished();
}
