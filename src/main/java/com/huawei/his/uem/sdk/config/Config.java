/*
 * Holds the collector settings as plain fields with getters and setters and no checks, so every
 * value is kept exactly as given. UemConfig fills one through its chained setters. SprefUtils
 * stores the latest one as JSON under "app_cfg" and returns a fresh default instance when none is
 * saved. LogTool and EncrypUtils read the debug switch, the app key and the enterprise id from
 * whichever instance SprefUtils holds.
 */
package com.huawei.his.uem.sdk.config;

import com.huawei.his.uem.sdk.utils.PageUrlUtils;
import java.io.Serializable;

/**
 * Settings of the UEM collector that the app passes to UemTracker.init; SprefUtils keeps them as JSON (the page URL class is not saved).
 */
public class Config implements Serializable {
    /**
     * Pins the Java serialization version; changing this number makes instances serialized earlier
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string rather than null; EncrypUtils joins it with the enterprise id and
     * a colon to build the config request token.
     */
    private String appkey = "";
    private String env = "pro";
    private String edition = "";
    private String enterpriseId = "";
    /**
     * User id, user enterprise id and config URL have no default, so their getters return null
     * until set, unlike the string fields around them.
     */
    private String userId;
    private String userEnterpriseId;
    private String userAuth = "";
    private String cookie = "";
    private String configUrl;
    /**
     * Defaults to 5; UemConfig.setLength writes it with no range check, so zero or negative values
     * are stored as given.
     */
    private int length = 5;
    private boolean MAG;
    /**
     * Starts true, unlike the other boolean switches in this class, which all start false.
     */
    private boolean enable = true;
    /**
     * LogTool.init copies this into UemLog.debug, which gates debug and info log lines; error
     * lines are written either way.
     */
    private boolean debug;
    private boolean enableNoNetWork;
    private boolean enableWifiManager;
    private boolean enableDeviceID;
    private boolean enableUemAuthorization;
    private boolean useUserHttpClient;
    private boolean userDefinedURL;
    /**
     * Transient, so after SprefUtils.init reads the saved config back this is null until
     * setPageUrlClazz is called again.
     */
    private transient Class<? extends PageUrlUtils> pageUrlClazz;
    /**
     * Both nested settings start as fresh objects, so their getters return non-null unless a
     * setter has stored null.
     */
    private SystemConfig systemConfig = new SystemConfig();
    private CrashInitParameter crashInitParameter = new CrashInitParameter();
    private boolean enableApiHandler;
    private boolean enableApmTrace;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserEnterpriseId() {
        return userEnterpriseId;
    }

    public void setUserEnterpriseId(String userEnterpriseId) {
        this.userEnterpriseId = userEnterpriseId;
    }

    public String getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(String userAuth) {
        this.userAuth = userAuth;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    /**
     * Stored as given; OkHttpUtils asks ServerCfg for the URL from the whole config and calls the
     * callback's onError when that comes back empty.
     */
    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isMAG() {
        return MAG;
    }

    public void setMAG(boolean MAG) {
        this.MAG = MAG;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isEnableNoNetWork() {
        return enableNoNetWork;
    }

    public void setEnableNoNetWork(boolean enableNoNetWork) {
        this.enableNoNetWork = enableNoNetWork;
    }

    public boolean isEnableWifiManager() {
        return enableWifiManager;
    }

    public void setEnableWifiManager(boolean enableWifiManager) {
        this.enableWifiManager = enableWifiManager;
    }

    public boolean isEnableDeviceID() {
        return enableDeviceID;
    }

    public void setEnableDeviceID(boolean enableDeviceID) {
        this.enableDeviceID = enableDeviceID;
    }

    public boolean isEnableUemAuthorization() {
        return enableUemAuthorization;
    }

    public void setEnableUemAuthorization(boolean enableUemAuthorization) {
        this.enableUemAuthorization = enableUemAuthorization;
    }

    public boolean isUseUserHttpClient() {
        return useUserHttpClient;
    }

    public void setUseUserHttpClient(boolean useUserHttpClient) {
        this.useUserHttpClient = useUserHttpClient;
    }

    public boolean isUserDefinedURL() {
        return userDefinedURL;
    }

    public void setUserDefinedURL(boolean userDefinedURL) {
        this.userDefinedURL = userDefinedURL;
    }

    /**
     * Only the class is held; no instance of it is created here.
     */
    public Class<? extends PageUrlUtils> getPageUrlClazz() {
        return pageUrlClazz;
    }

    public void setPageUrlClazz(Class<? extends PageUrlUtils> pageUrlClazz) {
        this.pageUrlClazz = pageUrlClazz;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    /**
     * Accepts null with no check, after which getSystemConfig returns null.
     */
    public void setSystemConfig(SystemConfig systemConfig) {
        this.systemConfig = systemConfig;
    }

    public CrashInitParameter getCrashInitParameter() {
        return crashInitParameter;
    }

    /**
     * Accepts null with no check, after which getCrashInitParameter returns null.
     */
    public void setCrashInitParameter(CrashInitParameter crashInitParameter) {
        this.crashInitParameter = crashInitParameter;
    }

    public boolean isEnableApiHandler() {
        return enableApiHandler;
    }

    public void setEnableApiHandler(boolean enableApiHandler) {
        this.enableApiHandler = enableApiHandler;
    }

    public boolean isEnableApmTrace() {
        return enableApmTrace;
    }

    public void setEnableApmTrace(boolean enableApmTrace) {
        this.enableApmTrace = enableApmTrace;
    }

}
