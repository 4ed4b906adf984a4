package com.huawei.android.klt.core.utility.configproperty.bean;

/**
 * @desc : 配置属性模块，回调接口
 */
public interface ResponseCallBack<T> {
    /**
     * 回调方法
     *
     * @param bean 属性bean
     */
    void onResult(T bean);
}
