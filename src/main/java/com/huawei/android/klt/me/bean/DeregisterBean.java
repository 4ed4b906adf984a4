/*
 * Success is the boolean in data rather than a code; false means not deregistered.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 注销账号的结果：data 为是否已注销，失败时 details 为原因
 */
public class DeregisterBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public boolean data;
    public String details;
}
