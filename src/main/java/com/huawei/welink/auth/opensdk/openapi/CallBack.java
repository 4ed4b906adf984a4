package com.huawei.welink.auth.opensdk.openapi;

/**
 * Result of refreshCookie: the cookie, or an error code.
 */
public interface CallBack {
    void onResponse(String response);

    void onFailure(int errorCode);
}
