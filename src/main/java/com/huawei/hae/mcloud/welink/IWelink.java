package com.huawei.hae.mcloud.welink;

import android.content.Intent;

import com.huawei.hae.mcloud.bundle.base.common.Callback;

/**
 * Sign-in through the WeLink app: authorization, token exchange and refresh, cookie refresh.
 */
public interface IWelink {
    void initWelink(String clientId, String clientSecret);

    int auth();

    void handleIntent(Intent intent, Callback callback);

    void getToken(String code, Callback callback);

    void refreshToken(String refreshToken, Callback callback);

    void refreshCookie(Callback callback);
}
