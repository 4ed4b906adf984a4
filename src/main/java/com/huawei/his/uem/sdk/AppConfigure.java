/*
 * Holds process-wide SDK settings in static fields: the application context, properties loaded
 * from an asset file, a SystemData describing the app, device and network, and a cookie string.
 * initOther loads the asset properties into ServerCfg and then fills SystemData from the given
 * Config. getSystemData fills SystemData lazily from the stored app config when nothing has
 * initialised it yet. The remaining setters and getters store and return the shared values.
 */
package com.huawei.his.uem.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.his.uem.sdk.config.Config;
import com.huawei.his.uem.sdk.config.SystemConfig;
import com.huawei.his.uem.sdk.model.SystemData;
import com.huawei.his.uem.sdk.utils.AppUtils;
import com.huawei.his.uem.sdk.utils.DeviceUtils;
import com.huawei.his.uem.sdk.utils.NetUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfigure {
    public static Context applicationContext;
    public static final Properties configProperty = new Properties();
    /**
     * A single shared instance that getSystemData returns directly, so every caller sees the same
     * object and any later changes made to it.
     */
    private static final SystemData system = new SystemData();
    private static String cookies = "";

    public static Context getContext() {
        return applicationContext;
    }

    public static String getSSOCookie() {
        return cookies;
    }

    /**
     * This is the lazy path: when initOther has not run, the config comes from
     * SprefUtils.getAppCfg().
     */
    public static SystemData getSystemData(Context context) {
        if (!system.isInit()) {
            initSystemData(context, SprefUtils.getAppCfg());
        }
        return system;
    }

    public static void initContext(Context context) {
        applicationContext = context;
    }

    public static void initOther(Context context, Config config) {
        initUrl(context);
        initSystemData(context, config);
    }

    private static void initSystemData(Context context, Config config) {
        // The flag is set before any field is filled, so if filling throws partway, later
        // getSystemData calls do not retry.
        system.setInit(true);
        SystemConfig systemConfig = config.getSystemConfig();
        system.setAppName(systemConfig.getAppName());
        // Name, version and package each take the Config value unless it is null or empty, and
        // otherwise fall back to what AppUtils reads from the context.
        if (TextUtils.isEmpty(systemConfig.getAppName())) {
            system.setAppName(AppUtils.getAppName(context));
        }
        system.setAppVersion(systemConfig.getAppVersion());
        if (TextUtils.isEmpty(systemConfig.getAppVersion())) {
            system.setAppVersion(AppUtils.getAppVersion(context));
        }
        system.setPackageName(systemConfig.getPackageName());
        if (TextUtils.isEmpty(systemConfig.getPackageName())) {
            system.setPackageName(AppUtils.getPackageName(context));
        }
        system.setOsVersion(DeviceUtils.getBuildVersion());
        system.setNetworkType(NetUtils.getNetworkType(NetUtils.getNetworkStatus(context)));
        // Signal level and device identifier are collected only when the Config enables them;
        // otherwise those fields keep whatever they held before.
        if (config.isEnableWifiManager()) {
            system.setNetSignalLevel(String.valueOf(NetUtils.getNetSignalLevel(context)));
        }
        system.setTz(DeviceUtils.getCurrentTimeZone());
        system.setLang(DeviceUtils.getSysLangeuage());
        system.setPhoneBrand(DeviceUtils.getPhoneBrand());
        system.setPhoneModel(DeviceUtils.getPhoneModel());
        system.setRatio(DeviceUtils.getRatio(context));
        if (config.isEnableDeviceID()) {
            system.setDeviceIdentifier(DeviceUtils.getDeviceIdentifier(context));
        }
        system.setDevManufacturer(DeviceUtils.getDevManufacturer());
        system.setPhysicsScreenSize(DeviceUtils.getPhysicsScreenSize(context));
    }

    private static void initUrl(Context context) {
        InputStream inputStream = null;
        try {
            // A missing or malformed asset file is logged and ServerCfg.initUrl is skipped. Errors
            // are caught as well as Exceptions, so neither escapes this method.
            inputStream = context.getResources().getAssets().open("uem-config.properties");
            Properties properties = configProperty;
            properties.load(inputStream);
            ServerCfg.initUrl(properties);
        } catch (Exception | Error e) {
            DebugLog.e("uem inti config error:" + e.getMessage());
        } finally {
            // The stream is closed in finally whether or not loading succeeded, and a failure to
            // close is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    DebugLog.e("uem inti config error:" + e2.getMessage());
                }
            }
        }
    }

    public static void setSSOCookie(String cookie) {
        cookies = cookie;
    }
}
