/*
 * Keeps the push on/off flag and the token in the preferences_klt store. initPush sets the flag
 * and registers the action handler, and unregisterPush clears the flag and both tokens.
 * getPushToken returns the token only while the flag allows it.
 */
package com.huawei.android.klt.push;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.PreferenceUtils;

/**
 * 推送管理：推送通道（MiPushReceiver）收到的注册Token保存在 preferences_klt/push_token，
 * 这里负责开启、关闭推送和读取Token。
 */
public class MsgPushManager {
    private static final String PREFERENCES_KLT = "preferences_klt";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_XIAOMI_PUSH_TOKEN = "xiaomi_push_token";
    private static final String KEY_PUSH_ENABLED = "push_enabled";

    private static MsgPushManager instance;

    /**
     * Lazily creates the single shared instance; synchronized so two threads calling it first
     * cannot build two.
     */
    public static synchronized MsgPushManager getInstance() {
        if (instance == null) {
            instance = new MsgPushManager();
        }
        return instance;
    }

    /**
     * 同意隐私协议后开启推送：注册推送动作处理，Token由推送通道回调写入
     */
    public void initPush() {
        PreferenceUtils.saveBooleanCommit(PREFERENCES_KLT, KEY_PUSH_ENABLED, true);
        KltPushActionUtil.register();
        LogTool.i("MsgPushManager", "push enabled");
    }

    /**
     * 拒绝隐私协议后关闭推送，清除已保存的Token
     */
    public void unregisterPush() {
        PreferenceUtils.saveBooleanCommit(PREFERENCES_KLT, KEY_PUSH_ENABLED, false);
        PreferenceUtils.removeKey(PREFERENCES_KLT, KEY_PUSH_TOKEN);
        PreferenceUtils.removeKey(PREFERENCES_KLT, KEY_XIAOMI_PUSH_TOKEN);
        LogTool.i("MsgPushManager", "push disabled");
    }

    /**
     * @return 当前推送Token，推送关闭或尚未注册时为空字符串
     */
    public String getPushToken() {
        // The flag defaults to true, so before either initPush or unregisterPush has run, any
        // stored token is returned.
        if (!PreferenceUtils.getBooleanValue(PREFERENCES_KLT, KEY_PUSH_ENABLED, true)) {
            return "";
        }
        return PreferenceUtils.getStringValue(PREFERENCES_KLT, KEY_PUSH_TOKEN, "");
    }
}
