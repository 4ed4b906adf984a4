package com.huawei.android.klt.core.rxlifecycle;

/**
 * 发出生命周期事件E的组件（Activity、Fragment），其生命周期事件流可用来结束绑定的请求
 *
 * @param <E> 生命周期事件类型
 */
public interface LifecycleProvider<E> {
}
