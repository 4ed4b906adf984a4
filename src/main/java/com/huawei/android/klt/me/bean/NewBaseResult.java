/*
 * Carries no payload; only the int code and the message text are read.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 新版接口的通用结果，code 200 表示成功
 */
public class NewBaseResult extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
}
