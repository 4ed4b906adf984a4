package com.huawei.hae.mcloud.bundle.base.network.callback;

import java.util.Map;

/**
 * Result of an asynchronous request: headers and converted body, or code and message.
 * isMainThread tells on which thread the result is delivered.
 */
public interface NetworkCallback<T> {
    void onSuccess(Map<String, String> headers, T response);

    void onFailure(int code, String message);

    boolean isMainThread();
}
