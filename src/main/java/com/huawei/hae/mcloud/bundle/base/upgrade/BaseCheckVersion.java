/*
 * Holds the inputs shared by the app and plugin version checks, plus two helpers they rely on.
 * invalidArgument checks callback, appName and appVersion in that order and stops at the first
 * empty one. failureCallback logs a failure, hands the code and message to the callback, then logs
 * an end time.
 */
package com.huawei.hae.mcloud.bundle.base.upgrade;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.util.DateUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.List;
import java.util.Map;

/**
 * 升级检查共用基类.
 *
 */
public class BaseCheckVersion {

    public static final String LOG_TAG = "Upgrade";

    public List<Map<String, String>> pluginList;

    public String lang;

    public String client;

    public String appVersion;

    public int storeType;

    public String appName;

    public String device;

    public Callback callback;

    /**
     * Static, so any caller can pass its own callback. The end-time log is written after onFailure
     * returns, so it comes after any work the callback does.
     */
    public static void failureCallback(Callback callback, String className, int code, String message){
        MLog.p(LOG_TAG, StringUtils.formatWithDefault("%s:code = %d, message = %s", className, code, message));
        callback.onFailure(code, message);
        MLog.p(LOG_TAG, "BaseCheckVersion endTime:" + DateUtils.getCurrentTime());
    }

    public boolean invalidArgument(String className) {
        if (callback == null) {
            StringUtils.illegalArgument("The params of callback can not be null");
        }

        if (StringUtils.isEmpty(appName)) {
            failureCallback(callback, className, 16001, "The params of appName can not be null");
            return true;
        }

        if (StringUtils.isEmpty(appVersion)) {
            failureCallback(callback, className, 16001, "The params of appVersion can not be null");
            return true;
        }

        return false;
    }
}
