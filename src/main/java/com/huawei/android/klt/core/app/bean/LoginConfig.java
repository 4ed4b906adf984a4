package com.huawei.android.klt.core.app.bean;

/**
 * 登录相关配置
 * 
 */
public class LoginConfig {
    /**
     * 用户名
     */
    public String phone;

    /**
     * 密码
     */
    public String password;

    /**
     * 自动登录
     */
    public boolean autoLogin = false;

    /**
     * 记住密码
     */
    public boolean rememberPassword = false;

    /**
     * 渠道包提示语
     */
    public String channel = "";
}
