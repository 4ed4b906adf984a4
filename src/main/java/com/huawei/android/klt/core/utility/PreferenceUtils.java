package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * 类描述：存储数据
 *
 */

public class PreferenceUtils {

    private static final String TAG = "PreferenceUtils";

    /**
     * 以-异步提交-的形式存入数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param value           long value
     */
    public static void saveLongAsync(String preferencesName, String key, long value) {
        // apply updates memory at once and writes to disk in the background. It returns no result.
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            SharedPreferences.Editor editor = mySharedPrefs.edit();
            editor.putLong(key, value);
            editor.apply();
        } else {
            HostLogger.logDebugTagged(TAG, "[Method:save] ——> the context is null");
        }
    }

    /**
     * 以-异步提交-的形式存入数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param value           String value
     */
    public static void saveStringAsync(String preferencesName, String key, String value) {
        // With no app context, the write is only logged and dropped.
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            SharedPreferences.Editor editor = mySharedPrefs.edit();
            editor.putString(key, value);
            editor.apply();
        } else {
            HostLogger.logDebugTagged(TAG, "[Method:save] ——> the context is null");
        }
    }
    /**
     * 以-异步提交-的形式存入数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param value           boolean value
     */

    public static void saveBooleanAsync(String preferencesName, String key, boolean value) {
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            SharedPreferences.Editor editor = mySharedPrefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } else {
            HostLogger.logDebugTagged(TAG, "[Method:save] ——> the context is null");
        }
    }

    /**
     * 删除sharedPreferences中所有的指定名称的键值对
     *
     * @param preferencesName 指定名称，例如"aaa"
     */
    public static void clearPreferences(String preferencesName) {
        // With no app context, sp is null and the clear is only logged.
        SharedPreferences sp = getSharedPreferences(preferencesName);
        if (sp == null) {
            HostLogger.logDebugTagged(TAG, "[Method:clear] ——> the context is null");
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        // commit writes on the calling thread before returning. Its boolean result is discarded.
        edit.commit();
    }

    /**
     * 判断SharedPreferences中是否包含这个key对应的值
     *
     * @param preferencesName SP name
     * @param key             key String
     * @return Boolean
     */
    public static boolean containsKey(String preferencesName, String key) {
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        // False when there is no app context, the same as an absent key.
        return mySharedPrefs != null && mySharedPrefs.contains(key);
    }

    /**
     * 获取SharedPreferences
     *
     * @param preferencesName SP name
     * @return SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(String preferencesName){
        // Every method in this class goes through here with MODE_PRIVATE. A null context makes
        // reads return defaults and writes only log.
        Context context = SystemUtil.getAppContext();
        if (context != null) {
            return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    /**
     * 根据预存key取出数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param defaultValue    默认的值
     * @return 返回的值
     */
    public static int getIntValue(String preferencesName, String key, int defaultValue) {
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException rather than returning the default.
            return (mySharedPrefs.getInt(key, defaultValue));
        }
        HostLogger.logDebugTagged(TAG, "[Method:read] ——> the context is null");
        return defaultValue;
    }

    /**
     * 根据预存key取出数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param defaultValue    默认的值
     * @return 返回的值
     */
    public static long getLongValue(String preferencesName, String key, long defaultValue) {
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            return (mySharedPrefs.getLong(key, defaultValue));
        }
        HostLogger.logDebugTagged(TAG, "[Method:read] ——> the context is null");
        return defaultValue;
    }

    /**
     * 根据预存key取出数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param defaultValue    默认的值
     * @return 返回的值
     */
    public static synchronized String getStringValue(String preferencesName, String key, String defaultValue) {
        // synchronized locks the PreferenceUtils class. Only this method and saveStringCommit
        // share the lock; the other methods take no lock.
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            return (mySharedPrefs.getString(key, defaultValue));
        }
        HostLogger.logDebugTagged(TAG, "[Method:read] ——> the context is null");
        return defaultValue;
    }

    /**
     * 根据预存key取出数据
     *
     * @param preferencesName SP name
     * @param key          key
     * @param defaultValue 默认的值
     * @return 返回的值
     */
    public static boolean getBooleanValue(String preferencesName, String key, boolean defaultValue) {
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            return (mySharedPrefs.getBoolean(key, defaultValue));
        }
        HostLogger.logDebugTagged(TAG, "[Method:read] ——> the context is null");
        return defaultValue;
    }

    /**
     * 删除SharedPreferences中指定名称的键值对for key
     *
     * @param preferencesName SP name
     * @param key             key
     */
    public static void removeKey(String preferencesName, String key) {
        SharedPreferences prefs = getSharedPreferences(preferencesName);
        // An absent key or missing context only logs, so no empty commit is issued.
        if (prefs != null && prefs.contains(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        } else {
            HostLogger.logVerboseTagged(TAG, "[remove] -> not found the key: " + key);
        }
    }

    /**
     * 以-同步提交-的形式存入数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param value           int value
     */
    public static void saveIntCommit(String preferencesName, String key, int value) {
        // Unlike the Async variants, commit blocks until the disk write finishes. Its result is
        // not checked.
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            SharedPreferences.Editor editor = mySharedPrefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } else {
            HostLogger.logDebugTagged(TAG, "[Method:save] ——> the context is null");
        }
    }

    /**
     * 以-同步提交-的形式存入数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param value           long value
     */
    public static void saveLongCommit(String preferencesName, String key, long value) {
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            SharedPreferences.Editor editor = mySharedPrefs.edit();
            editor.putLong(key, value);
            editor.commit();
        } else {
            HostLogger.logDebugTagged(TAG, "[Method:save] ——> the context is null");
        }
    }

    /**
     * 以-同步提交-的形式存入数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param value           String value
     */
    public static synchronized void saveStringCommit(String preferencesName, String key, String value) {
        // Shares the class lock with getStringValue, so a read cannot run during this commit.
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            SharedPreferences.Editor editor = mySharedPrefs.edit();
            editor.putString(key, value);
            editor.commit();
        } else {
            HostLogger.logDebugTagged(TAG, "[Method:save] ——> the context is null");
        }
    }

    /**
     * 以-同步提交-的形式存入数据
     *
     * @param preferencesName SP name
     * @param key             key
     * @param value           boolean value
     */
    public static void saveBooleanCommit(String preferencesName, String key, boolean value) {
        SharedPreferences mySharedPrefs = getSharedPreferences(preferencesName);
        if (mySharedPrefs != null) {
            SharedPreferences.Editor editor = mySharedPrefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } else {
            HostLogger.logDebugTagged(TAG, "[Method:save] ——> the context is null");
        }
    }
}
