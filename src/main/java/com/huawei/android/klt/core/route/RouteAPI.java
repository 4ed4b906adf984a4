package com.huawei.android.klt.core.route;

import android.content.Context;

import com.huawei.android.klt.core.exception.BaseException;

import java.net.URI;

/**
 *  路由相关业务接口
 */
public interface RouteAPI{
    /**
     * 方法抛出自定义异常 BaseException
     *
     * @param context 上下文信息
     * @param route 路由
     */
    Object openUrl(Context context, String route) throws BaseException;

    /**
     * openUri 方法
     *
     * @param context 上下文信息
     * @param uri uri
     */
    Object openUri(Context context, URI uri) throws BaseException;

    /**
     * 按指定配置打开路由
     *
     * @param context 上下文信息
     * @param route 路由
     * @param config Config配置类
     */
    Object openWithConfig(Context context, String route, Config config) throws BaseException;
}
