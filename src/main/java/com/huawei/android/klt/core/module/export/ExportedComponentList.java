/*
 * Keeps one module's exported components in four name-keyed maps plus a single default activity.
 * The put methods fill it and the URI providers read it through the get methods. Names are matched
 * exactly as written, and a later put under the same name replaces the earlier entry.
 */
package com.huawei.android.klt.core.module.export;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块导出的组件列表
 *
 */
public class ExportedComponentList {
    /**
     * Concurrent maps allow registration and lookup to happen on different threads; a
     * ConcurrentHashMap get with a null name throws NullPointerException.
     */
    public final Map<String, Class<? extends Activity>> activities = new ConcurrentHashMap<>();
    public final Map<String, Class<? extends Fragment>> fragments = new ConcurrentHashMap<>();
    public final Map<String, Class<? extends View>> views = new ConcurrentHashMap<>();
    public final Map<String, ExportedMethod> methods = new ConcurrentHashMap<>();
    /**
     * A plain field rather than a map entry; null means ui URIs with an empty or malformed path
     * have no fallback activity.
     */
    public Class<? extends Activity> defaultActivity = null;

    public Class<? extends Activity> getDefaultActivity() {
        return defaultActivity;
    }

    public Class<? extends Activity> getActivity(String name) {
        return activities.get(name);
    }

    public Class<? extends Fragment> getFragment(String name) {
        return fragments.get(name);
    }

    public ExportedMethod getMethod(String name) {
        return methods.get(name);
    }

    public Class<? extends View> getView(String name) {
        return views.get(name);
    }

    public void setDefaultActivity(Class<? extends Activity> activityClass) {
        this.defaultActivity = activityClass;
    }

    /**
     * An empty name or null class is ignored rather than stored, so a rejected export leaves any
     * earlier entry under that name unchanged.
     */
    public void putActivity(String name, Class<? extends Activity> rawClass) {
        if (!TextUtils.isEmpty(name) && rawClass != null) {
            activities.put(name, rawClass);
        }
    }

    public void putFragment(String name, Class<? extends Fragment> rawClass) {
        if (!TextUtils.isEmpty(name) && rawClass != null) {
            fragments.put(name, rawClass);
        }
    }

    public void putMethod(String name, ExportedMethod method) {
        if (!TextUtils.isEmpty(name) && name != null) {
            methods.put(name, method);
        }
    }

    public void putView(String name, Class<? extends View> rawClass) {
        if (!TextUtils.isEmpty(name) && rawClass != null) {
            views.put(name, rawClass);
        }
    }
}
