/*
 * Keeps one arbitrary object as a public, reassignable target reference.
 */
package com.huawei.android.klt.proxy;

/**
 * 代理工厂，持有被代理对象
 *
 */
public class ProxyFactory {
    public Object target;

    public ProxyFactory(Object object) {
        target = object;
    }
}
