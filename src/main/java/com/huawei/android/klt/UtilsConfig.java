/*
 * Holds a login-operation toggle that is off by default, and a login URL.
 */
package com.huawei.android.klt;

public class UtilsConfig {
    public static class LoginOperateConfig {
        public boolean enabled = false;
        public String loginUrl;
    }
}
