package com.huawei.his.uem.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.his.uem.sdk.config.Config;
import com.huawei.his.uem.sdk.model.CtrlCfg;
import com.huawei.his.uem.sdk.utils.JsonUtils;

/**
 * Keeps the SDK's state in the preferences "uem_sdk": the app config, the control config from
 * the server and the local control (the switch that closeUemSDK turns off), each as JSON.
 * getSpref stays null until init.
 */
public final class SprefUtils {
    private static final String NAME = "uem_sdk";
    private static final String KEY_APP_CFG = "app_cfg";
    private static final String KEY_CTRL_CFG = "ctrl_cfg";
    private static final String KEY_LOC_CTRL = "loc_ctrl";

    private static SharedPreferences spref;
    private static Config appCfg;
    private static CtrlCfg ctrlCfg;
    private static CtrlCfg locCtrl;

    private SprefUtils() {
    }

    public static synchronized void init(Application application) {
        spref = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        appCfg = read(KEY_APP_CFG, Config.class);
        ctrlCfg = read(KEY_CTRL_CFG, CtrlCfg.class);
        locCtrl = read(KEY_LOC_CTRL, CtrlCfg.class);
    }

    public static SharedPreferences getSpref() {
        return spref;
    }

    public static synchronized Config getAppCfg() {
        if (appCfg == null) {
            appCfg = new Config();
        }
        return appCfg;
    }

    public static synchronized void putAppCfg(Config config) {
        appCfg = config;
        write(KEY_APP_CFG, config);
    }

    public static synchronized CtrlCfg getCtrlCfg() {
        if (ctrlCfg == null) {
            ctrlCfg = new CtrlCfg();
        }
        return ctrlCfg;
    }

    /**
     * Saves the control config that the server sent, stamped with the time it arrived.
     */
    public static synchronized void putCtrlCfg(CtrlCfg config) {
        config.setSaveTime(System.currentTimeMillis());
        ctrlCfg = config;
        write(KEY_CTRL_CFG, config);
    }

    public static synchronized CtrlCfg getLocCtrl() {
        if (locCtrl == null) {
            locCtrl = new CtrlCfg();
        }
        return locCtrl;
    }

    /**
     * Switches collection off locally; it stays off until the server sends a newer control config.
     */
    public static synchronized void closeUemSDK() {
        CtrlCfg loc = getLocCtrl();
        loc.setEnable(false);
        loc.setSaveTime(System.currentTimeMillis());
        write(KEY_LOC_CTRL, loc);
        UemLog.d("device 采集器关闭");
    }

    private static <T> T read(String key, Class<T> clazz) {
        String json = spref == null ? null : spref.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JsonUtils.getInstance().fromJson(json, clazz);
        } catch (Exception | Error e) {
            UemLog.d(e);
            return null;
        }
    }

    private static void write(String key, Object value) {
        if (spref != null) {
            spref.edit().putString(key, JsonUtils.getInstance().toJson(value)).apply();
        }
    }
}
