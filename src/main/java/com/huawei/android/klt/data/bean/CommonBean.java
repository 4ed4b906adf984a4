/*
 * Generic envelope whose data field carries a payload of any type T.
 */
package com.huawei.android.klt.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 通用返回外层，data为具体数据
 */
public class CommonBean<T> extends BaseBean {
    public T data;
}
