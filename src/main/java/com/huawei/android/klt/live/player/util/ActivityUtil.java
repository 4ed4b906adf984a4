/*
 * Screen and activity helpers. The navigation-bar height comes from KeyboardUtil and is cached. It
 * is reported only while KeyboardUtil says the navigation bar is enabled. A separate check reports
 * an activity as unavailable when it is null, finishing or destroyed.
 */
package com.huawei.android.klt.live.player.util;

import android.app.Activity;
import android.content.Context;

import com.huawei.android.klt.core.utility.KeyboardUtil;

/**
 * view工具类
 */
public class ActivityUtil {

    /**
     * Process-wide cache shared by every caller. Only a positive value is reused, so 0 means
     * either not yet measured or nothing to measure.
     */
    public static int notchHeight;

    /**
     * 判断是否有刘海屏
     *
     * @param context context 上下文信息
     * @return true为有刘海，false则为没有
     */
    public static boolean hasNotch(Context context) {
        return KeyboardUtil.isNavigationBarEnabled(context);
    }

    /**
     * 获取刘海的高度
     *
     * @param context context 上下文信息
     * @return 刘海的高度
     */
    public static int getNotchHeight(Context context) {
        if (hasNotch(context)) {
            // Once a positive height is cached it is returned forever and is never re-measured,
            // even if the screen or configuration changes.
            if (notchHeight > 0) {
                return notchHeight;
            }
            notchHeight = KeyboardUtil.getNavigationBarHeight(context);
            // A zero or negative measurement is stored as 0, which the check above treats as
            // unmeasured, so the next call asks KeyboardUtil again.
            if (notchHeight <= 0) {
                notchHeight = 0;
            }
            return notchHeight;
        }
        return 0;
    }

    /**
     * 判断activity是否不可用：为空、正在finish或已销毁
     *
     * @param activity activity
     * @return true为不可用
     */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}
