/*
 * Three contact channels as plain strings; any of them may be null if absent from the value.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校客服配置（CUSTOMER_SERVICE_INFORMATION 的 configValue）
 */
public class QueryConfigResult extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String serviceWeChat;
    public String servicePhone;
    public String serviceEmail;
}
