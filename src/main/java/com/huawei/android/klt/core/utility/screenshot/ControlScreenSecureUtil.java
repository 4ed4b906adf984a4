/*
 * Turns FLAG_SECURE on or off for activity and dialog windows, which decides whether their
 * contents can be captured. Turning it on for an activity takes effect at once, but turning it off
 * is posted 500 ms later and kept in pendingRestore. Each new setActivitySecure call first cancels
 * that pending restore, so only the latest one survives. Dialogs copy the owning activity's flag
 * at once and again 500 ms later. While screenShotMode is SHOT, setWindowSecure ignores every
 * change.
 */
package com.huawei.android.klt.core.utility.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.module.util.ThreadExecutor;

/**
 * 控制屏幕防截屏相关
 */
public class ControlScreenSecureUtil {

    /**
     * Public and mutable; while it is SHOT, every setWindowSecure call returns early, so the
     * current flags stay as they are.
     */
    public static ScreenShotMode screenShotMode = ScreenShotMode.NORMAL;

    /**
     * 防止连续跳转出现的多个恢复操作，只需要放最后一个恢复操作
     */
    public static Runnable pendingRestore;

    /**
     * Activity 是否开启防截屏
     *
     * @param activity 页面
     * @param isSecure true: 开启防截屏 false: 不开启防截屏
     */
    public static void setActivitySecure(Activity activity, boolean isSecure) {
        // The cancel runs before the null check, so even a call with a null activity drops a
        // restore queued by an earlier page.
        cancelPendingRestore();
        if (activity == null) {
            return;
        }
        HostLogger.logDebugTagged("ControlScreenSecureUtil", "准备设置是否防截屏 ==> " + isSecure + " 对应页面 ==> " + activity);

        // On is applied at once; off is delayed so that a quick switch to another secure page can
        // cancel it through cancelPendingRestore.
        if (isSecure) {
            setWindowSecure(activity.getWindow(), true);
            return;
        }
        // 延迟恢复窗口可截屏
        pendingRestore = ThreadExecutor.getInstance().postToMainThreadDelayed(() ->
            clearActivitySecure(activity), 500);
    }

    /**
     * Dialog 是否开启防截屏
     *
     * @param dialog  弹窗
     * @param context 上下文
     */
    public static void applyDialogSecure(Dialog dialog, Activity context) {
        if (context == null) {
            return;
        }
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The dialog copies the activity's current flag now, and the second check after 500 ms
        // picks up a flag the activity changes shortly afterwards, such as through its own delayed
        // restore.
        boolean isSecure = isActivitySecure(context);
        HostLogger.logDebugTagged("ControlScreenSecureUtil", "准备设置是否防截屏 第一次检查 controlDialogSecure ==> " + isSecure + " 对应dialog ==> " + dialog);
        setWindowSecure(window, isSecure);
        ThreadExecutor.getInstance().postToMainThreadDelayed(() -> recheckDialogSecure(context, dialog, window), 500);
    }

    /**
     * 设置是否允许截屏功能，处于防截屏拦截模式时不做处理
     *
     * @param window   窗口
     * @param isSecure true: 开启防截屏 false: 不开启防截屏
     */
    public static void setWindowSecure(Window window, boolean isSecure) {
        if (isScreenShotting()) {
            return;
        }
        if (window == null) {
            return;
        }
        HostLogger.logDebugTagged("ControlScreenSecureUtil", "设置是否防截屏 ==> " + isSecure + " 对应窗口 ==> " + window);
        if (isSecure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 获取防截屏模式
     *
     * @return 防截屏拦截模式
     */
    public static ScreenShotMode getScreenShotMode() {
        return screenShotMode;
    }

    /**
     * Activity 窗口是否开启防截屏
     *
     * @param activity 页面
     * @return true: 开启防截屏 false: 不开启防截屏
     */
    public static boolean isActivitySecure(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Masks the window's attribute flags with FLAG_SECURE, so other flags that are set do not
        // affect the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE;
    }

    /**
     * 是否处于防截屏拦截
     */
    public static boolean isScreenShotting() {
        return getScreenShotMode() == ScreenShotMode.SHOT;
    }

    /**
     * 清空FLAG_SECURE标记，窗口可以截屏
     *
     * @param activity 页面
     */
    public static void clearActivitySecure(Activity activity) {
        setWindowSecure(activity.getWindow(), false);
        // The handle is cleared after the restore runs, so cancelPendingRestore does not try to
        // cancel a task that has already finished.
        pendingRestore = null;
    }

    /**
     * Cancels the queued restore, if there is one, through ThreadExecutor and forgets the handle.
     */
    public static synchronized void cancelPendingRestore() {
        if (pendingRestore != null) {
            ThreadExecutor.getInstance().cancelTask(pendingRestore);
            pendingRestore = null;
        }
    }

    /**
     * 延迟后再次根据Activity状态来设置弹窗窗口是否防截屏
     *
     * @param context 页面
     * @param dialog  弹窗
     * @param window  弹窗窗口
     */
    public static void recheckDialogSecure(Activity context, Dialog dialog, Window window) {
        // No null checks here, because applyDialogSecure has already rejected a null context,
        // dialog or window before posting this.
        boolean isSecure = isActivitySecure(context);
        HostLogger.logDebugTagged("ControlScreenSecureUtil", "准备设置是否防截屏 第二次检查 controlDialogSecure ==> " + isSecure + " 对应dialog ==> " + dialog);
        setWindowSecure(window, isSecure);
    }
}
