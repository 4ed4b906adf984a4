package com.huawei.welink.auth.opensdk.openapi;

import com.huawei.welink.auth.opensdk.modelbase.BaseReq;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;

/**
 * Receives the requests and responses that handleIntent reads from a WeLink intent.
 */
public interface IWLAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
