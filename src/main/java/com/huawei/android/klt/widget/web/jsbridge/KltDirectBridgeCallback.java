package com.huawei.android.klt.widget.web.jsbridge;

/**
 * Result channel of a direct call. DirectBridgeUtils reports a missing listener through onFailure.
 */
public interface KltDirectBridgeCallback {

    /**
     * on fail mostly.
     *
     * @param error error content
     */
    void onFailure(String error);
}
