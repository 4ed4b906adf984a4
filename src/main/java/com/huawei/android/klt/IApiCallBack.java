package com.huawei.android.klt;

/**
 * Result of an open-API call (open/OpenApiImpl): the response text, or the error.
 */
public interface IApiCallBack {
    /**
     * @param result the response body as text, may be null for an empty body
     */
    void onSuccess(String result);

    void onFailure(Throwable throwable);
}
