package com.huawei.android.klt.core.route.handle;

/**
 * 路由处理器接口
 */
public interface IRouteHandler {
}
