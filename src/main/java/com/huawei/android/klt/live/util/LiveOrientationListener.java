/*
 * Turns raw device tilt angles into requested screen orientations for the hosting activity. Each
 * callback first returns early when system auto-rotate is off. For a LiveMainActivity it also
 * returns early while the class-interaction or experience panel is showing, or when neither a live
 * stream nor playback is active. Otherwise the angle falls into one of four bands, each mapped to
 * a portrait, landscape, reverse-landscape or reverse-portrait request.
 */
package com.huawei.android.klt.live.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

public class LiveOrientationListener extends OrientationEventListener {
    public static final String LOG_TAG = "LiveOrientationListener";

    /**
     * Activity whose requested orientation this listener changes; it is held for the listener's
     * whole lifetime.
     */
    public Activity activity;

    public LiveOrientationListener(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Angles of exactly 45, 135, 225 or 315, and the -1 reported when the device lies flat, match
     * no band, so nothing is requested.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        //判断是否允许屏幕自动旋转
        boolean isEnableRotate = SystemUtil.isAutoRotateEnabled(activity);

        LogTool.log(LOG_TAG, isEnableRotate + " orention" + orientation);
        if (!isEnableRotate) {
            return;
        }

        if (activity instanceof LiveMainActivity) {
            //如果是课堂互动界面则不支持屏幕旋转
            if (((LiveMainActivity) activity).isClassInteractionShowing()) {
                return;
            }

            //如果是用户评价界面，则不支持屏幕旋转
            if (((LiveMainActivity) activity).isExperienceShowing()) {
                return;
            }

            // 直播与回放非视频状态的时候，不响应屏幕旋转
            if (!((LiveMainActivity) activity).isLiveOngoing() && !((LiveMainActivity) activity).isPlaybackMode()) {
                return;
            }
        }

        // 获取当前是横/竖屏状态
        int orientationNum = SystemUtil.getAppContext().getResources().getConfiguration().orientation;
        // 按设备旋转角度所在的区间请求对应的屏幕方向
        if (orientation >= 0 && orientation < 45 || orientation > 315) {
            // 竖屏
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // Band 0–44 or 316–359, e.g. 10 degrees. Only this band compares against the
                // activity's current requested orientation, so a portrait request is not repeated.
                LogTool.log(LOG_TAG, activity.getResources().getString(R.string.live_screen_set_portrait));
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } else if (orientation > 225 && orientation < 315) {
            // 横屏
            LogTool.log(LOG_TAG, activity.getResources().getString(R.string.live_screen_set_land));
            // Band 226–314, e.g. 270 degrees. The request is skipped when the configuration
            // orientation value is 0.
            if ((orientationNum != 0)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (orientation > 45 && orientation < 135) {
            // 反向横屏
            LogTool.log(LOG_TAG, activity.getResources().getString(R.string.live_oposit_portrait));
            // Band 46–134, e.g. 90 degrees.
            if ((orientationNum != 8)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        } else if (orientation > 135 && orientation < 225) {
            // 反向竖屏
            {
                LogTool.log(LOG_TAG, activity.getResources().getString(R.string.live_opsit_portrait));
                if (orientationNum != 9) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }
            }
        }
    }
}
