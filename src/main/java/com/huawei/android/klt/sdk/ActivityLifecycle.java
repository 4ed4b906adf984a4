/*
 * Reports page-view and page-exit events for activities by hooking the application's activity
 * lifecycle. SensorsDataAPI calls init, which stores the API object and context in static fields
 * and then loads LazyHolder. The one-time construction of LazyHolder registers the callbacks on
 * the Application. A trackable activity gets a start time and a view event on resume, an exit
 * event carrying that time on pause, and loses the time on destroy. onActivityCreated also hands
 * each activity to FragmentLifeCycle when the API is enabled.
 */
package com.huawei.android.klt.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * application的全局监听
 *
 */
public class ActivityLifecycle {
    /**
     * The context is cast to Application, so passing any other kind of Context fails here with
     * ClassCastException.
     */
    public ActivityLifecycle(SensorsDataAPI sensorsDataAPI, Context context) {
        registerCallbacks((Application) context);
    }

    public static Context context;
    public static SensorsDataAPI sensorsDataApi;

    /**
     * The static fields are written before LazyHolder is touched because the holder's initializer
     * reads them. The JVM builds the instance once, so only the first call registers callbacks.
     * Later calls just overwrite the statics that the tracking checks read.
     */
    public static ActivityLifecycle init(SensorsDataAPI sensorsDataAPI, Context context) {
        ActivityLifecycle.sensorsDataApi = sensorsDataAPI;
        ActivityLifecycle.context = context;

        return ActivityLifecycle.LazyHolder.INSTANCE;
    }

    public static SensorsDataAPI getSensorsDataApi() {
        return sensorsDataApi;
    }

    public static Context getContext() {
        return context;
    }

    public static class LazyHolder {
        public static final ActivityLifecycle INSTANCE = new ActivityLifecycle(ActivityLifecycle.getSensorsDataApi(), getContext());
    }

    public static boolean shouldTrackActivity(ActivityLifecycle lifecycle, Activity activity) {
        return lifecycle.isTrackableActivity(activity);
    }

    public final boolean isTrackableActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String name = activity.getClass().getName();
        // In mobile mode, only activities whose fully qualified class name starts with the app's
        // own package prefix pass. Others are dropped before the config lookup.
        if (Environment.isMobileEnabled()) {
            if (!name.startsWith("com.huawei.android.klt")) {
                return false;
            }
        }
        String activityName = activity.getLocalClassName();
        // getLocalClassName is relative to the package, so the simple name is the text after the
        // last dot: "ui.MainActivity" gives "MainActivity". With no dot, lastIndexOf returns -1
        // and the whole name is kept.
        String cls = activityName.substring(activityName.lastIndexOf(".") + 1);
        if (!TextUtils.isEmpty(cls)) {
            // An exclusion wins even when the same name is also configured in the event map.
            if (sensorsDataApi.getExcludedActivities().contains(cls)) {
                return false;
            }
            return sensorsDataApi.getActivityEvents().containsKey(cls);
        }
        return false;
    }

    /**
     * 注册全局的回调
     *
     * @param application
     */
    public void registerCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
    }

    /**
     * 全局的回调监听
     */
    public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public final Map activityStartTimes = new WeakHashMap();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (ActivityLifecycle.getSensorsDataApi().isEnabled()) {
                FragmentLifeCycle.getInstance().registerFragmentCallbacks(activity,
                        ActivityLifecycle.getSensorsDataApi());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (!shouldTrackActivity(ActivityLifecycle.this, activity)) {
                return;
            }
            String activityName = activity.getLocalClassName();
            String cls = activityName.substring(activityName.lastIndexOf(".") + 1);
            HashMap hashMap = ActivityLifecycle.getSensorsDataApi().getActivityEvents();
            // The start time is overwritten on every resume, so the exit event reports the most
            // recent resume.
            activityStartTimes.put(activity, DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm.SS'Z'"));
            String eventCode = (String) hashMap.get(cls);
            if (eventCode != null) {
                Tracker.getInstance().trackPageView(eventCode, activityName);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (!shouldTrackActivity(ActivityLifecycle.this, activity)) {
                return;
            }
            String activityName = activity.getLocalClassName();
            String cls = activityName.substring(activityName.lastIndexOf(".") + 1);
            String startTime = (String) activityStartTimes.get(activity);
            String eventCode = (String) ActivityLifecycle.getSensorsDataApi().getActivityEvents().get(cls);
            // No exit event is sent if no start time was recorded for this activity instance.
            if (eventCode != null && startTime != null) {
                Tracker.getInstance().trackPageViewExit(eventCode, activityName, startTime);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity bundle, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (shouldTrackActivity(ActivityLifecycle.this, activity)) {
                activityStartTimes.remove(activity);
            }
        }
    }
}
