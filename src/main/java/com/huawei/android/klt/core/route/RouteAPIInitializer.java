/*
 * Installs RouteAPIImpl into Route.api once; later calls return early because initialized stays
 * true.
 */
package com.huawei.android.klt.core.route;

/**
 * 初始化 Route 的全局路由实现，只执行一次
 */
public class RouteAPIInitializer {
    public static boolean initialized;
    public static void init() {
        if (initialized) {
            return;
        }
        Route.api = new RouteAPIImpl();
        initialized = true;
    }
}
