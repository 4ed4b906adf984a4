/*
 * Tracks foreground and background state and the resumed activity from activity lifecycle
 * callbacks once registerCallbacks hooks this instance into the application. A count of started
 * activities marks the switch: the first start fires onEnterForeground, a stop that brings the
 * count to zero fires onEnterBackground, and each posts an app_state bus event. Resume and pause
 * move the breakpoint layout listener onto the resumed activity and off the paused one. Callbacks
 * also log and several keep the screenshot helper in step, while activities rejected by
 * shouldIgnore change none of this state.
 */
package com.huawei.android.klt.core.boot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.XCrashUtils;
import com.huawei.android.klt.core.login.LoginInitHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.BasicApplication;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.host.HostManager;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

/**
 * <p>监听应用前后台切换、activity开关闭的生命周期回调接口。</p>
 */
public class ClientStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ClientStateMonitor";
    /**
     * Lazily created by the synchronized getInstance.
     */
    public static ClientStateMonitor instance;
    /**
     * Set on entering background and compared with the time on return.
     */
    public long backgroundTime;
    /**
     * Started minus stopped activities that pass shouldIgnore; zero means the app is in
     * background.
     */
    public int activityCount;

    /**
     * Null between a pause and the next resume.
     */
    public Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public static synchronized ClientStateMonitor getInstance() {
        if (instance == null) {
            instance = new ClientStateMonitor();
        }
        return instance;
    }

    public final void log(String msg) {
        HostLogger.i(TAG, msg);
        // Each message goes to both the host log and the crash log.
        XCrashUtils.appendLog(msg);
    }

    /**
     * Ignores activities outside the app's package when the environment flag is set.
     */
    public final boolean shouldIgnore(Activity act) {
        String act_path = act.getClass().getName();
        // Only with this flag on are activities whose class lies outside the package prefix
        // ignored; otherwise every activity is tracked.
        if (Environment.isMobileEnabled()) {
            return !act_path.startsWith("com.huawei.android.klt");
        } else {
            return false;
        }
    }

    /**
     * 后台进入
     */
    public final void onEnterBackground() {
        backgroundTime = System.currentTimeMillis();
        EventBusHelper.post(new EventBusData("app_state", false));
    }

    /**
     * 后台进入前台
     */
    public final void onEnterForeground() {
        LoginInitHelper.getInstance().resetLoginInit(null);
        EventBusHelper.post(new EventBusData("app_state", true));
        // Only a background stay longer than 30 000 ms refreshes hosts and records a launch;
        // returning after 10 s does neither. On the first start backgroundTime is 0, so the
        // difference is the full clock value and both run.
        if ((System.currentTimeMillis() - backgroundTime) > (30 * 1000)) {
            HostManager.checkHostsAsync();
            Tracker.getInstance().trackLaunch(LoginHelper.getUserToken(), System.currentTimeMillis());
        }
    }

    public void registerCallbacks() {
        BasicApplication.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (shouldIgnore(activity)) return;

        String msg = "[method: onActivityCreated] activity: " + activity.getLocalClassName();
        log(msg);

        GlobalScreenShotUtil.registerActivity(activity);
        // Without a selected school, screenshot handling is torn down right after registering this
        // activity.
        if(!SchoolManager.getInstance().hasSelectedSchool()){
            GlobalScreenShotUtil.destroyScreenShot(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (shouldIgnore(activity)) return;
        String msg = "[method: onActivityDestroyed] " + activity.getLocalClassName();
        log(msg);
        GlobalScreenShotUtil.unregisterActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (shouldIgnore(activity)) return;
        // Cleared so it never refers to an activity that is no longer in front.
        currentActivity = null;
        String msg = "[method: onActivityPaused] " + activity.getLocalClassName();
        log(msg);

        // Removes this activity's breakpoint listener; the next resumed activity installs its own.
        KltBreakpointSystem.unbindActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (shouldIgnore(activity)) return;

        currentActivity = activity;
        String msg = "[method: onActivityResumed] " + activity.getLocalClassName();
        log(msg);

        GlobalScreenShotUtil.updateScreenShotHelper(activity);

        // Rebinding removes any earlier listener first, so repeated resumes keep one listener on
        // this content view.
        KltBreakpointSystem.rebindActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (shouldIgnore(activity)) return;
        String msg = "[method: onActivitySaveInstanceState] " + activity.getLocalClassName();
        log(msg);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (shouldIgnore(activity)) return;
        activityCount ++;
        String activityName = activity.getClass().getName();

        // Only the step from 0 to 1 counts as entering foreground; switching activities keeps the
        // count above zero because the next activity starts before the previous one stops.
        if (activityCount == 1) {
            HostLogger.i(TAG, "[method: onActivityStarted] shixizhi has changed to foreground. " + activityName);
            onEnterForeground();
        }
        String msg = "[method: onActivityStarted] count: " + activityCount + " activity: " + activityName;

        log(msg);
        GlobalScreenShotUtil.attachFragment(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (shouldIgnore(activity)) return;
        activityCount --;
        String activityName = activity.getClass().getName();
        // Zero means no tracked activity is visible; the screenshot helper is reset using the last
        // stopped activity.
        if (activityCount == 0) {
            HostLogger.i(TAG, "[method: onActivityStopped] shixizhi has changed to background. " + activityName);
            onEnterBackground();

            GlobalScreenShotUtil.resetScreenShot(activity);
        }

        String msg = "[method: onActivityStopped] count: " + activityCount + " activity: " + activityName;

        log(msg);
    }
}
