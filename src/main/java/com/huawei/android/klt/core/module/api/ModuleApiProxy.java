/*
 * Holds one shared module API object in a static field that setInstance will not replace once it
 * is non-null.
 */
package com.huawei.android.klt.core.module.api;

/**
 * 供外部模块访问模块内部API的代理类。
 * 该代理类中拥有静态实例，用于保存模块的API实现具体对象。
 *
 */
public class ModuleApiProxy {
    public static volatile ModuleApi instance;

    /**
     * 仅在实例尚未设置时保存API实现对象
     */
    public static synchronized void setInstance(ModuleApi apiInstance) {
        if (null == instance) {
            instance = apiInstance;
        }
    }
}
