/*
 * Suppresses repeated clicks by comparing the current time with static timestamps, one per method
 * group, so separate callers do not share a window. Since timestamps start at 0, a first call
 * returns false.
 */
package com.huawei.android.klt.core.utility;

public class FastClickUtils {
    public static long lastClickTime;
    public static long lastClickTimeByInterval;
    public static long lastClickTimeSecondary;
    public static long lastRapidClickTime;

    public static boolean isFastClick() {
        return isFastClickWithin(600L);
    }

    public static boolean isFastClickWithin(long clickDelayInterval) {
        boolean flag;
        // Unlike the other checks, the timestamp is updated on every call, so steady clicking 500
        // ms apart keeps returning true with a 600 ms window.
        flag = System.currentTimeMillis() - lastClickTime <= clickDelayInterval;
        lastClickTime = System.currentTimeMillis();
        return flag;
    }

    public static boolean isRapidClick() {
        if (System.currentTimeMillis() - lastRapidClickTime <= 600) {
            return true;
        }
        // The timestamp moves only when a click is accepted, so true lasts at most 600 ms after
        // the last accepted click.
        lastRapidClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Same rule as isRapidClick with a caller-chosen window and its own timestamp.
     */
    public static boolean isClickedByInterval(long clickDelayInterval) {
        if (System.currentTimeMillis() - lastClickTimeByInterval <= clickDelayInterval) {
            return true;
        }
        lastClickTimeByInterval = System.currentTimeMillis();
        return false;
    }

    /**
     * Identical to isClickedByInterval but with a separate timestamp, so the two can debounce
     * different controls.
     */
    public static boolean isClickedBySecondary(long clickDelayInterval) {
        if (System.currentTimeMillis() - lastClickTimeSecondary <= clickDelayInterval) {
            return true;
        }
        lastClickTimeSecondary = System.currentTimeMillis();
        return false;
    }
}
