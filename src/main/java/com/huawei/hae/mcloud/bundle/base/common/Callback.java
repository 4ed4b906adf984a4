package com.huawei.hae.mcloud.bundle.base.common;

/**
 * Result of an asynchronous bundle call: the value, or an error code and message.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
