package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 登录结果，token信息和用户标识
 */
public class LoginBean extends BaseBean {
    // 账号已注销的返回码
    public static final String CODE_CANCELLATION = "030019";
    // 短信验证码错误的返回码
    public static final String CODE_SMS_CODE_FAIL = "030012";

    public String code;
    public String message;
    public String accessToken;
    public String refreshToken;
    public String userId;
    public String userName;
    // 第三方账号登录时返回的第三方账号信息
    public String thirdAccountId;
    public String thirdPlatformType;
    // 第三方账号是否首次登录（未绑定）
    public boolean firstLogin;

    public boolean isCancellation() {
        return CODE_CANCELLATION.equals(code);
    }

    public boolean isSmsCodeFail() {
        return CODE_SMS_CODE_FAIL.equals(code);
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public String getMessage() {
        return message;
    }
}
