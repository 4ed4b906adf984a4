/*
 * Wraps one Config and one InstancesConfig, both created with the builder and never replaced, so
 * the getters always return the same objects that the setters change.
 */
package com.huawei.his.uem.sdk.config;

/**
 * Builder of the collector settings: each setter fills the Config and returns this, so that the
 * app can chain the calls.
 */
public class UemConfig {
    /**
     * Final and built here, so setters called after getConfig has handed out this object still
     * change that same object.
     */
    private final Config config = new Config();
    private final InstancesConfig instancesConfig = new InstancesConfig();

    public Config getConfig() {
        return config;
    }

    public InstancesConfig getInstancesConfig() {
        return instancesConfig;
    }

    public UemConfig setEnv(String env) {
        config.setEnv(env);
        return this;
    }

    /**
     * Passes the value through with no range check.
     */
    public UemConfig setLength(int length) {
        config.setLength(length);
        return this;
    }

    public UemConfig setMAG(boolean isMAG) {
        config.setMAG(isMAG);
        return this;
    }

    public UemConfig setEdition(String edition) {
        config.setEdition(edition);
        return this;
    }

    public UemConfig setCookie(String cookie) {
        config.setCookie(cookie);
        return this;
    }

    public UemConfig setUserId(String userId) {
        config.setUserId(userId);
        return this;
    }

    /**
     * Only eight Config fields have setters here; the others are reached through getConfig.
     */
    public UemConfig setAppkey(String appkey) {
        config.setAppkey(appkey);
        return this;
    }

    public UemConfig setEnterpriseId(String enterpriseId) {
        config.setEnterpriseId(enterpriseId);
        return this;
    }
}
