/*
 * Reports view and view-exit events for fragments and logs every fragment lifecycle step.
 * ActivityLifecycle passes each created activity to registerFragmentCallbacks, which attaches a
 * fresh MyFragmentLifecycleCallbacks to that activity's support FragmentManager. Each callback
 * forwards to super and logs the step under the fragment's simple class name. On resume a
 * trackable fragment gets a start time and a view event through Tracker, and on stop an exit event
 * carries that time. A fragment is trackable when its simple class name is not excluded and has an
 * event code in the SensorsDataAPI fragment map.
 */
package com.huawei.android.klt.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Fragment全局生命周期
 *
 */
public class FragmentLifeCycle {
    public static FragmentLifeCycle getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 注册fragment的生命周期
     *
     * @param activity        activity
     * @param sensorsDataApi
     */
    public void registerFragmentCallbacks(Activity activity, SensorsDataAPI sensorsDataApi) {
        // Only androidx FragmentActivity instances have a support FragmentManager; plain
        // activities are skipped silently.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        String name = activity.getClass().getName();
        // In mobile mode, activities outside the app's own package prefix are skipped, the same
        // rule ActivityLifecycle applies.
        if (Environment.isMobileEnabled()) {
            if (!name.startsWith("com.huawei.android.klt")) {
                return;
            }
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        // The argument true makes the callbacks fire for child fragments nested at any depth too.
        // Each call creates its own callback object, so start times are never shared between
        // activities.
        manager.registerFragmentLifecycleCallbacks(new MyFragmentLifecycleCallbacks(sensorsDataApi), true);
    }

    /**
     * 用于在FragmentManager上注册回调
     */
    public class MyFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        public final SensorsDataAPI sensorsDataApi;
        /**
         * Keyed by the fragment's simple class name, so two visible instances of the same class
         * share one entry and the later resume overwrites the earlier start time.
         */
        public final Map fragmentStartTimes;

        public MyFragmentLifecycleCallbacks(SensorsDataAPI sensorsDataApi) {
            this.sensorsDataApi = sensorsDataApi;
            this.fragmentStartTimes = new HashMap();
        }

        @Override
        public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context
                context) {
            super.onFragmentPreAttached(fm, f, context);
            logLifecycle(f, "onFragmentPreAttached");
        }

        @Override
        public void onFragmentAttached(FragmentManager fm, Fragment f, Context
                context) {
            super.onFragmentAttached(fm, f, context);
            logLifecycle(f, "onFragmentAttached");
        }

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f,
                                      Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            logLifecycle(f, "onFragmentCreated");
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, final Fragment fragment,
                                          View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState);
            logLifecycle(fragment, "onFragmentViewCreated");
        }

        @Override
        public void onFragmentActivityCreated(FragmentManager fm, Fragment f,
                                              Bundle savedInstanceState) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
            logLifecycle(f, "onFragmentActivityCreated");
        }

        @Override
        public void onFragmentStarted(FragmentManager fm, Fragment f) {
            super.onFragmentStarted(fm, f);
            logLifecycle(f, "onFragmentStarted");
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, final Fragment fragment) {
            super.onFragmentResumed(fm, fragment);
            logLifecycle(fragment, "onFragmentResumed");
            // 统一埋点请求 埋点信息需加入 fragment的时间
            if (!shouldTrackFragment(FragmentLifeCycle.this, fragment, sensorsDataApi)) {
                return;
            }
            String fragmentName = fragment.getClass().getSimpleName();
            HashMap hashMap = sensorsDataApi.getFragmentEvents();
            // The time is stored before the event is sent so the matching stop can find it. It
            // stays in the map after stop and is replaced on the next resume.
            fragmentStartTimes.put(fragmentName, DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm.SS'Z'"));
            String eventCode = (String) hashMap.get(fragmentName);
            if (eventCode != null) {
                // Attributes are null here. Tracker moves the enrichment and upload onto its
                // executor when this runs on the main thread.
                Tracker.getInstance().trackView(eventCode, fragmentName, null);
            }
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            super.onFragmentPaused(fm, f);
            logLifecycle(f, "onFragmentPaused");
        }

        /**
         * The exit event is sent on stop, not on pause, so the reported interval runs from the
         * last resume to the stop.
         */
        @Override
        public void onFragmentStopped(FragmentManager fm, final Fragment fragment) {
            super.onFragmentStopped(fm, fragment);
            logLifecycle(fragment, "onFragmentStopped");
            // 统一埋点请求
            if (!shouldTrackFragment(FragmentLifeCycle.this, fragment, sensorsDataApi)) {
                return;
            }
            String fragmentName = fragment.getClass().getSimpleName();
            String startTime = (String) fragmentStartTimes.get(fragmentName);
            HashMap hashMap = sensorsDataApi.getFragmentEvents();
            String eventCode = (String) hashMap.get(fragmentName);
            // Both a configured code and a recorded start time are required. A fragment stopped
            // without a resume recorded in this callback object sends nothing.
            if (null != eventCode && startTime != null) {
                Tracker.getInstance().trackViewExit(eventCode, fragmentName, startTime, null);
            }
        }

        @Override
        public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f,
                                                Bundle outState) {
            super.onFragmentSaveInstanceState(fm, f, outState);
            logLifecycle(f, "onFragmentSaveInstanceState");
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            logLifecycle(f, "onFragmentViewDestroyed");
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            super.onFragmentDestroyed(fm, f);
            logLifecycle(f, "onFragmentDestroyed");
        }

        @Override
        public void onFragmentDetached(FragmentManager fm, Fragment f) {
            super.onFragmentDetached(fm, f);
            logLifecycle(f, "onFragmentDetached");
        }
    }

    /**
     * 判断 fragment 是否需要采集：未被排除且配置了事件编码
     *
     * @param fragment fragment
     * @return 是否采集
     */
    public final boolean isTrackableFragment(Fragment fragment, SensorsDataAPI sensorsDataApi) {
        // The simple class name is the config key, so fragments with the same simple name in
        // different packages are treated alike.
        String fragmentName = fragment.getClass().getSimpleName();
        Set<String> excludedFragments = sensorsDataApi.getExcludedFragments();
        // Exclusion is checked first, so a name that is both excluded and in the event map is not
        // tracked.
        if (excludedFragments.contains(fragmentName)) {
            return false;
        }
        return sensorsDataApi.getFragmentEvents().containsKey(fragmentName);
    }

    /**
     * 判断 fragment 是否需要采集
     *
     * @param lifeCycle 生命周期对象
     * @param fragment  fragment
     * @return 是否采集
     */
    public static boolean shouldTrackFragment(FragmentLifeCycle lifeCycle, Fragment fragment,
                                              SensorsDataAPI sensorsDataApi) {
        return lifeCycle.isTrackableFragment(fragment, sensorsDataApi);
    }

    /**
     * 每一个页面对应的周期
     *
     * @param f    fragment
     * @param name 事件名
     */
    public void logLifecycle(Fragment f, String name) {
        // The fragment's simple class name is the log tag and the lifecycle step is the message.
        LogTool.info(f.getClass().getSimpleName(), name);
    }

    /**
     * 静态内部类
     */
    public static class LazyHolder {
        /**
         * Created once when LazyHolder is first loaded by getInstance; FragmentLifeCycle has no
         * fields, so all callers share a stateless object.
         */
        public static final FragmentLifeCycle INSTANCE = new FragmentLifeCycle();
    }

}
