package com.huawei.his.uem.sdk.callback;

/**
 * Result of an upload or of the config request: onSuccess gets the response (body or text).
 */
public interface UCallBack {
    void onSuccess(Object response);

    void onError();
}
