/*
 * Writes the login-enabled flag straight into Environment's shared static state.
 */
package com.huawei.android.klt.core.system;

public class EnvironmentManager {
    public static void setLoginEnabled(boolean loginEnabled) {
        Environment.loginEnabled = loginEnabled;
    }
}
