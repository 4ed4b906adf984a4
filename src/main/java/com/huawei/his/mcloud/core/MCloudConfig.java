/*
 * Holds the SDK's global switches and the app id. Builder.create starts from the defaults: trace
 * on, crash handler on, log upload off. build returns the configured object, and apply passes that
 * same object to MCloudManager as its static config.
 */
package com.huawei.his.mcloud.core;

import com.huawei.his.mcloud.core.internal.MCloudManager;

public class MCloudConfig {

    public String appId;
    public boolean enableTrace = true;
    public boolean enableCrashHandler = true;
    public boolean enableUploadLog = false;

    /**
     * The constructor is private, so instances come only from Builder.create.
     */
    private MCloudConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public boolean isEnableTrace() {
        return enableTrace;
    }

    public boolean isEnableCrashHandler() {
        return enableCrashHandler;
    }

    public boolean isEnableUploadLog() {
        return enableUploadLog;
    }

    public static class Builder {

        public MCloudConfig config;

        public static Builder create() {
            Builder builder = new Builder();
            builder.config = new MCloudConfig();
            return builder;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder enableTrace(boolean enableTrace) {
            config.enableTrace = enableTrace;
            return this;
        }

        public Builder enableCrashHandler(boolean enableCrashHandler) {
            config.enableCrashHandler = enableCrashHandler;
            return this;
        }

        public Builder enableUploadLog(boolean enableUploadLog) {
            config.enableUploadLog = enableUploadLog;
            return this;
        }

        /**
         * Call this before the first MCloudManager.getInstance. getInstance reads
         * enableCrashHandler only once, when it creates the singleton. enableTrace, by contrast,
         * is read again on every trace call.
         */
        public void apply() {
            MCloudManager.setMCloudConfig(config);
        }

        /**
         * This returns the builder's own object rather than a copy, so any setter called
         * afterwards still changes it.
         */
        public MCloudConfig build() {
            return config;
        }
    }
}
