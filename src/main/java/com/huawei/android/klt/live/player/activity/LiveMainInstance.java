/*
 * Keeps one process-wide holder for the current live activity and a lazily created map of
 * activities, and clears both when an observed lifecycle reaches ON_DESTROY. The instance is
 * created eagerly in the static field, and getInstance builds a new one only if that field has
 * been set to null. setCurrentActivity makes sure the map exists before storing the activity, and
 * release drops both the map and the current reference.
 */
package com.huawei.android.klt.live.player.activity;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LiveMainInstance implements LifecycleEventObserver {
    public static LiveMainInstance instance = new LiveMainInstance();

    public LiveBaseActivity currentActivity;
    public ArrayMap<String, LiveBaseActivity> activityMap;

    public static LiveMainInstance getInstance() {
        if (instance == null) {
            instance = new LiveMainInstance();
        }
        return instance;
    }

    public LiveBaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * ensureActivityMap
     * 确保activityMap已经初始化
     */
    public final void ensureActivityMap() {
        if (activityMap == null) {
            activityMap = new ArrayMap<>();
        }
    }

    /**
     * setCurrentActivity
     *
     * @param currentActivity LiveBaseActivity
     */
    public void setCurrentActivity(LiveBaseActivity currentActivity) {
        ensureActivityMap();
        this.currentActivity = currentActivity;
    }

    public void release() {
        // Only a non-empty map is cleared and set to null; an empty map is kept as it is.
        if (activityMap != null && activityMap.size() > 0) {
            activityMap.clear();
            activityMap = null;
        }
        if (currentActivity != null) {
            currentActivity = null;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            // Every other event is ignored; this runs only after the holder has been added as an
            // observer to a Lifecycle.
            case ON_DESTROY:
                release();
                break;
            default:
                break;
        }
    }
}
