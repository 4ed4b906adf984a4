/*
 * Carries an account response's code and message; isSuccess compares code with the success
 * constant.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 账号（手机、邮箱）接口的通用返回结果
 */
public class AccountBaseBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    // 账号接口的成功码
    public static final String CODE_SUCCESS = "000000";

    public String code;
    public String message;

    public boolean isSuccess() {
        // The constant is on the left, so a missing code gives false instead of an exception.
        return CODE_SUCCESS.equals(code);
    }

    public String getMessage() {
        return message;
    }
}
