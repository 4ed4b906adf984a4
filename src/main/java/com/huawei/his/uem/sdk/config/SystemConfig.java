/*
 * Holds the app's name, version and package name as three strings, all null until set. Config
 * creates one by default, so it is saved inside the app config JSON.
 */
package com.huawei.his.uem.sdk.config;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class SystemConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appName;
    private String appVersion;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
