package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 登录结果外层，data为登录信息
 */
public class LoginData extends BaseBean {
    public String code;
    public String message;
    public LoginBean data;

    public boolean isSuccess() {
        return "200".equals(code) || "000000".equals(code);
    }

    public String getMessage() {
        return message;
    }
}
