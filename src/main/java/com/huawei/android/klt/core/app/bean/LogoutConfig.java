/*
 * Mutable logout settings holder; clearCache stays false unless set.
 */
package com.huawei.android.klt.core.app.bean;

/**
 * 登出相关配置
 * 
 */
public class LogoutConfig {
    public String userId;

    /**
     * 令牌
     */
    public String token;

    public boolean clearCache = false;
}
