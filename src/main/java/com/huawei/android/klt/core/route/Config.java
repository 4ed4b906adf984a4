package com.huawei.android.klt.core.route;

import android.os.Bundle;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;

/**
 *
 *  路由跳转统一的配置类
 */
public class Config {
    /**
     * 屏幕切换模块，默认 ALL
     */
    public SCREEN_SWITCH_MODULE screenSwitchModule = SCREEN_SWITCH_MODULE.ALL;
    /**
     * 跳转页面需要携带的参数 bundle
     */
    public Bundle extras;
    /**
     * Both flags default to false in a new Config; no code shown here reads them.
     */
    public boolean needNewTask;
    public boolean finishCurrent;
    /**
     * 为 true 时，非 http 路由不执行跳转，直接返回 true
     */
    public boolean skipNavigation;
    /**
     * 为 true 时，要求按路由跳转，而不是在当前弹窗内处理
     */
    public boolean forceRoute;
    /**
     * 为 true 时，表示跳转由 Web 弹窗发起
     */
    public boolean fromWebDialog;
    /**
     * 为 true 时，表示跳转由短视频页发起
     */
    public boolean fromVideo;
}
