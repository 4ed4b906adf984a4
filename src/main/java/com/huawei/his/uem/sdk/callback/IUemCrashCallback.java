package com.huawei.his.uem.sdk.callback;

import java.util.List;
import java.util.Map;

/**
 * The app's listener for crashes that xCrash records (log path and parsed tombstone fields).
 */
public interface IUemCrashCallback {
    List<String> getExpandedKeyList();

    void onAnr(String logPath, Map<String, String> map);

    void onJavaCrash(String logPath, Map<String, String> map);

    void onNativeCrash(String logPath, Map<String, String> map);
}
