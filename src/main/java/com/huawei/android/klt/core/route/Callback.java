package com.huawei.android.klt.core.route;

/**
 * 泛型回调接口 Callback<T>，T 为回调结果的类型
 */
public interface Callback<T> {}
