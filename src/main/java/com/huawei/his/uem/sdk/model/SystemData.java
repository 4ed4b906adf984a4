/*
 * Holds a snapshot of the host app and device: an init flag, app name, version and package, OS
 * version, network type and signal level, time zone, language, device brand, model, manufacturer
 * and identifier, a display ratio and a physical screen size. Apart from init every field is a
 * string stored as given. AppUtils offers lookups for the app name, version and package that give
 * an empty string instead of null when they fail.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class SystemData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * False until setInit(true) is called; nothing in this class sets it from the other fields.
     */
    private boolean init;
    /**
     * Any string is accepted, empty and null alike.
     */
    private String appName;
    private String appVersion;
    private String packageName;
    private String osVersion;
    private String networkType;
    /**
     * A string, so a numeric level is stored as text; no range is checked.
     */
    private String netSignalLevel;
    private String tz;
    private String lang;
    private String phoneBrand;
    private String phoneModel;
    /**
     * ratio and physicsScreenSize are independent strings; neither is computed from the other.
     */
    private String ratio;
    /**
     * Stored as given; this class neither reads nor generates the identifier.
     */
    private String deviceIdentifier;
    private String devManufacturer;
    /**
     * A string, so its unit and format are left to the caller.
     */
    private String physicsScreenSize;

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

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

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetSignalLevel() {
        return netSignalLevel;
    }

    public void setNetSignalLevel(String netSignalLevel) {
        this.netSignalLevel = netSignalLevel;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getDevManufacturer() {
        return devManufacturer;
    }

    public void setDevManufacturer(String devManufacturer) {
        this.devManufacturer = devManufacturer;
    }

    public String getPhysicsScreenSize() {
        return physicsScreenSize;
    }

    public void setPhysicsScreenSize(String physicsScreenSize) {
        this.physicsScreenSize = physicsScreenSize;
    }

}
