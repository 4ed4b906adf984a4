package com.huawei.android.klt.live.player;

import android.content.Context;

import com.huawei.android.klt.core.route.Route;

public class PlayerSettingOpenManager {
    public static void openFullScreenSetting(Context context) {
        openRoute(context, "ui://klt.live/LiveFullScreenSettingActivity");
    }

    public static void openLandPlaySpeedSetting(Context context) {
        openRoute(context, "ui://klt.live/LiveLandPlaySpeedSettingActivity");
    }

    public static void openFullScreenVideoMode(Context context) {
        openRoute(context, "ui://klt.live/LiveFullScreenVideoModeActivity");
    }

    /**
     * Any exception from routing is swallowed, so a failed open gives the caller no signal.
     */
    public static void openRoute(Context context, String route) {
        try {
            Route.getApi().open(context, route);
        } catch (Exception ignored) {
        }
    }
}
