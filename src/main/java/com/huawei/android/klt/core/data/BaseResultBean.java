/*
 * Base for results whose only shared field is the server return code.
 */
package com.huawei.android.klt.core.data;

/**
 * 接口返回结果的基类，code为服务端返回码
 */
public class BaseResultBean extends BaseBean {
    public String code;
}
