package com.huawei.his.uem.sdk.config;

import com.huawei.his.uem.sdk.callback.IUemCrashCallback;

import okhttp3.OkHttpClient;

/**
 * Objects that the app lends the SDK: its crash listener and its own OkHttp client.
 */
public class InstancesConfig {
    private IUemCrashCallback uemCrashCallback;
    private OkHttpClient okHttpClient;

    public IUemCrashCallback getUemCrashCallback() {
        return uemCrashCallback;
    }

    public InstancesConfig setUemCrashCallback(IUemCrashCallback uemCrashCallback) {
        this.uemCrashCallback = uemCrashCallback;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public InstancesConfig setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }
}
