package com.huawei.android.klt.core.route;

/**
 * Route路由框架
 */
public class Route {
    // 全局的路由实现，由 RouteAPIInitializer 赋值
    public static RouteAPI api;

    /** 返回一个Route api 实例对象 */
    public static RouteAPI getApi() {
        // Null until RouteAPIInitializer.init() has run, so calls made earlier get null.
        return api;
    }
}
