/*
 * Same shape as DeregisterBean: a boolean data flag and a details string.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 注销账号时获取验证码的结果：data 为是否已发送，失败时 details 为原因
 */
public class VerifyCodeBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public boolean data;
    public String details;
}
