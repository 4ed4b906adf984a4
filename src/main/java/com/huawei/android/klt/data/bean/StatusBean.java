/*
 * Result with a string status code. isSuccess accepts either of two success codes, and
 * isSmsCodeValid checks one specific code. Each compares with the constant first, so a null code
 * gives false.
 */
package com.huawei.android.klt.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 通用状态返回，data为字符串结果
 */
public class StatusBean extends BaseBean {
    // 验证码仍在有效期内（未重新发送）的返回码
    public static final String CODE_SMS_CODE_VALID = "030016";

    public String code;
    public String message;
    public String data;

    /**
     * 学校类接口成功码为200，登录类接口成功码为000000
     */
    public boolean isSuccess() {
        return "200".equals(code) || "000000".equals(code);
    }

    public boolean isSmsCodeValid() {
        return CODE_SMS_CODE_VALID.equals(code);
    }

    public String getMessage() {
        return message;
    }
}
