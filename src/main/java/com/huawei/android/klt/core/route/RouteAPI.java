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

    /**
     * 打开路由，同 openUrl
     *
     * @param context 上下文信息
     * @param route 路由
     */
    Object open(Context context, String route) throws BaseException;

    /**
     * 跳转到路由对应的页面，同 openUrl
     *
     * @param context 上下文信息
     * @param route 路由
     */
    Object navigate(Context context, String route) throws BaseException;

    /**
     * 跳转到 uri 对应的页面，同 openUri
     *
     * @param context 上下文信息
     * @param uri uri
     */
    Object navigate(Context context, URI uri) throws BaseException;

    /**
     * 按指定配置跳转，同 openWithConfig
     *
     * @param context 上下文信息
     * @param route 路由
     * @param config Config配置类
     */
    Object navigate(Context context, String route, Config config) throws BaseException;

    /**
     * 按指定配置跳转，同 openWithConfig
     *
     * @param context 上下文信息
     * @param route 路由
     * @param config Config配置类
     */
    Object navigateWithConfig(Context context, String route, Config config) throws BaseException;

    /**
     * 获取 ui:// 路由导出的 Fragment（模块创建的对象）
     *
     * @param context 上下文信息
     * @param route 路由
     */
    Object getFragment(Context context, String route) throws BaseException;

    /**
     * 调用 method:// 路由导出的方法，返回方法结果
     *
     * @param context 上下文信息
     * @param route 路由
     */
    Object callMethod(Context context, String route) throws BaseException;
}
