package com.huawei.android.klt.core.http.eventbus;

import com.huawei.android.klt.core.http.data.HttpLoginLimitBean;

/**
 * 登录受限事件，作为EventBusData的数据发送，事件名为服务端的错误码
 */
public class LoginLimitEvent {
    /**
     * 登录受限信息
     */
    public HttpLoginLimitBean httpLoginLimitBean;

    /**
     * 被限制的请求地址
     */
    public String currUrl;
}
