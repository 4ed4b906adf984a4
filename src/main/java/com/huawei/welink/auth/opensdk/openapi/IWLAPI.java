package com.huawei.welink.auth.opensdk.openapi;

import android.content.Intent;

import com.huawei.welink.auth.opensdk.modelbase.BaseReq;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;

/**
 * The app's channel to the WeLink app (authorization and cookie refresh).
 */
public interface IWLAPI {
    boolean handleIntent(Intent intent, IWLAPIEventHandler handler);

    int checkWLApp();

    boolean openWLApp();

    void refreshCookie(CallBack callback);

    boolean registerApp();

    int sendReq(BaseReq req);

    boolean sendResp(BaseResp resp);

    void unregisterApp();
}
