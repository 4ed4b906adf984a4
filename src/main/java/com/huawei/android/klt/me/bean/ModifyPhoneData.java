/*
 * Uses the same success code as AccountBaseBean, plus one code for a wrong SMS code; each has its
 * own check method.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 修改手机号（发送、校验验证码，更换号码）接口的返回结果
 */
public class ModifyPhoneData extends BaseBean {

    private static final long serialVersionUID = 1L;

    // 账号接口的成功码
    public static final String CODE_SUCCESS = "000000";
    // 短信验证码错误的返回码
    public static final String CODE_SMS_CODE_FAIL = "030012";

    public String code;
    public String message;

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public boolean isSmsCodeFail() {
        // The literal is on the left, so a null code is neither success nor SMS failure.
        return CODE_SMS_CODE_FAIL.equals(code);
    }
}
