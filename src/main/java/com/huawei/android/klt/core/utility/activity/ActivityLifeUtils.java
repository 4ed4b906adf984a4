/*
 * Tracks activities through lifecycle callbacks, which only arrive after register has added this
 * object to the application. Each created activity is appended as a weak reference and removed
 * when destroyed, so the list is in creation order and its last entry is taken as the top. A
 * separate count of started activities, skipping those isIgnoredActivity filters out, drives the
 * foreground flag. Access to the list is guarded by the instance lock.
 */
package com.huawei.android.klt.core.utility.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.android.klt.core.system.BasicApplication;
import com.huawei.android.klt.core.system.Environment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityLifeUtils implements Application.ActivityLifecycleCallbacks {

    public static ActivityLifeUtils instance;
    /**
     * Weak references keep the list from holding activities in memory; an entry whose activity has
     * been collected yields null from get().
     */
    public final List<WeakReference<Activity>> activities = new ArrayList<>();
    // true while at least one counted activity is started
    public boolean visible;
    /**
     * Started minus stopped for non-ignored activities; visible changes only when this count goes
     * from 0 to 1 or from 1 to 0.
     */
    public int startedCount;

    public static synchronized ActivityLifeUtils getInstance() {
        if (instance == null) {
            instance = new ActivityLifeUtils();
        }
        return instance;
    }

    public synchronized Activity getTopActivity() {
        if (!activities.isEmpty()) {
            // May return null if the newest activity has already been collected.
            return activities.get(activities.size() - 1).get();
        } else {
            return null;
        }
    }

    public synchronized List<Activity> getAllActivities() {
        List<Activity> allActivities = new ArrayList<>();
        for (WeakReference<Activity> reference : activities) {
            if (reference.get() != null) {
                allActivities.add(reference.get());
            }
        }
        return allActivities;
    }

    public synchronized Activity getPreviousActivity() {
        if (activities.size() > 1) {
            // The entry created just before the top one; null when fewer than two are tracked.
            return activities.get(activities.size() - 2).get();
        } else {
            return null;
        }
    }

    public boolean isInForeground() {
        return visible;
    }

    public final boolean isIgnoredActivity(Activity activity) {
        String className = activity.getClass().getName();
        // An activity is ignored only in mobile mode, and only when its class name falls outside
        // the package prefix checked here.
        return Environment.isMobileEnabled() && !className.startsWith("com.huawei.android.klt");
    }

    public void register() {
        BasicApplication.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            // Every activity is recorded on creation, including those ignored for the foreground
            // count.
            activities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isIgnoredActivity(activity)) {
            return;
        }
        startedCount++;
        if (startedCount == 1) {
            visible = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isIgnoredActivity(activity)) {
            return;
        }
        startedCount--;
        if (startedCount == 0) {
            visible = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> item = iterator.next();
                // Matches by identity, so an entry whose activity was already collected is not
                // removed here.
                if (item.get() == activity) {
                    iterator.remove();
                }
            }
        }
    }
}
