/*
 * Serializable holder for the two login-type values read from response headers. create always
 * fills in a new LoginLimitData, so beans built through it have a non-null data field.
 */
package com.huawei.android.klt.core.http.data;

import java.io.Serializable;

/**
 * 登录受限信息：服务端在响应头中返回的当前登录方式和租户允许的登录方式
 */
public class HttpLoginLimitBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public LoginLimitData data;

    /**
     * 登录方式
     */
    public static class LoginLimitData implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 当前登录方式，响应头current-login-type
         */
        public String currentLoginType;

        /**
         * 租户允许的登录方式，响应头tenant-login-type
         */
        public String tenantLoginType;
    }

    /**
     * 根据响应头创建登录受限信息，响应头缺失时对应值为null
     *
     * @param currentLoginType 当前登录方式
     * @param tenantLoginType 租户允许的登录方式
     * @return 登录受限信息
     */
    public static HttpLoginLimitBean create(String currentLoginType, String tenantLoginType) {
        // Null header values are stored as they are; only the data object itself is guaranteed to
        // be non-null.
        HttpLoginLimitBean bean = new HttpLoginLimitBean();
        bean.data = new LoginLimitData();
        bean.data.currentLoginType = currentLoginType;
        bean.data.tenantLoginType = tenantLoginType;
        return bean;
    }
}
