package com.huawei.android.klt.core.login;

import android.content.Context;

import com.huawei.android.klt.core.app.bean.LogoutConfig;

/**
 * 退出登录功能接口
 */
public interface ILogoutCall {

    /**
     * 退出登录
     *
     * @param context 上下文对象
     * @param config  退出登录配置
     */
    void onLogout(Context context, LogoutConfig config);
}
