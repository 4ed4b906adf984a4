/*
 * Holds the tracking configuration and starts activity tracking. Building the singleton reads the
 * data.json asset into two maps from name to event code, one for fragments and one for activities.
 * It then calls ActivityLifecycle.init, and the lifecycle classes query the maps, the excluded
 * sets and the enabled flag through the getters.
 */
package com.huawei.android.klt.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化 SDK API
 *
 */
public class SensorsDataAPI {
    public static Context appContext;
    public final HashMap fragmentEvents;
    public final HashMap activityEvents;
    /**
     * Thread-safe sets that start empty; names added here suppress tracking even when they appear
     * in the event maps.
     */
    public final Set excludedFragments = new CopyOnWriteArraySet<>();
    public final Set excludedActivities = new CopyOnWriteArraySet<>();
    /**
     * Starts false; while false, onActivityCreated registers no fragment callbacks.
     */
    public boolean enabled;

    public SensorsDataAPI(Context context) {
        String data = AssertUtil.readAsset("data.json", context);
        fragmentEvents = parseEventMap(data, "fragmentList");
        activityEvents = parseEventMap(data, "activityList");
        ActivityLifecycle.init(this, context);
    }

    /**
     * 初始化SDK
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {
        // appContext must be set before getInstance first runs, because the holder reads it only
        // once when building the instance. ActivityLifecycle later casts it to Application.
        SensorsDataAPI.appContext = context;
        // 初始化实例
        SensorsDataAPI.getInstance();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 静态内部类
     * 单例模式
     */
    public static class LazyHolder {
        public static final SensorsDataAPI INSTANCE = new SensorsDataAPI(getAppContext());
    }

    public static SensorsDataAPI getInstance() {
        return LazyHolder.INSTANCE;
    }

    public Set getExcludedActivities() {
        return excludedActivities;
    }

    public HashMap getActivityEvents() {
        return activityEvents;
    }

    public Set getExcludedFragments() {
        return excludedFragments;
    }

    public HashMap getFragmentEvents() {
        return fragmentEvents;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 解析事件名与事件编码的映射
     *
     * @param data  JSON 数据
     * @param which 数组字段名
     */
    public HashMap parseEventMap(String data, String which) {
        HashMap result = new HashMap();
        if (TextUtils.isEmpty(data)) {
            return result;
        }
        try {
            JSONArray fragmentArray = new JSONObject(data)
                    .getJSONArray(which);
            if (fragmentArray.length() > 0) {
                for (int i = 0; i < fragmentArray.length(); i++) {
                    // 解析
                    JSONObject jsonObject = fragmentArray.getJSONObject(i);
                    String eventName = jsonObject.getString("eventName");
                    String eventCode = jsonObject.getString("eventCode");
                    // For {"activityList":[{"eventName":"MainActivity","eventCode":"E1"}]} the
                    // activity map gets MainActivity mapped to E1. A repeated eventName keeps the
                    // last code.
                    result.put(eventName, eventCode);
                }
            }
        } catch (JSONException e) {
            // A missing array or field, or malformed JSON, is logged, and the entries parsed
            // before the failure are kept.
            LogTool.error(this.getClass().getSimpleName(), e.getMessage());
        }
        return result;
    }
}
