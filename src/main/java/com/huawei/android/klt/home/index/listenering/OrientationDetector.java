/*
 * Watches device rotation and clears the activity's requested orientation whenever the angle
 * settles near a new quarter turn, so the system may rotate the screen again. This only happens
 * while auto-rotate is enabled. The snapped angle is kept in the public orientation field, and the
 * locked flag freezes all updates.
 */
package com.huawei.android.klt.home.index.listenering;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * 处理各个界面横竖屏交互工具类
 */
public class OrientationDetector extends OrientationEventListener {

    public int orientation;
    /**
     * While true, onOrientationChanged ignores every angle, so orientation stays frozen and no
     * reset happens.
     */
    public boolean locked;
    public Activity activity;

    protected OrientationDetector(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * 屏幕方向变化后重置界面的请求方向
     */
    public void resetRequestedOrientation() {
        // Only a BaseActivity that is not finishing or destroyed is reset; any other Activity type
        // is left untouched.
        if (activity != null && activity instanceof BaseActivity && !((BaseActivity) activity).isFinishingOrDestroyed()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * 监听当前设备横竖屏切换，并返回旋转角度
     *
     * @param angle 旋转的角度
     */
    @Override
    public void onOrientationChanged(int angle) {

        if (!SystemUtil.isAutoRotateEnabled(activity)) {
            return;
        }

        // 返回-1表示硬件无法测定方位，当前方向保持上一方向
        if (angle == ORIENTATION_UNKNOWN) {
            return;
        }

        // 锁定不再处理
        if (locked) {
            return;
        }
        // Angles between the bands, such as 45, keep the previous value. Only a move into another
        // band triggers a reset, for example from 0 to 90 when the angle is 85.
        int oldOrientation = orientation;
        // 设置合理的角度误差区间，吸附到最近的方向
        if (angle >= 0 && angle < 10 || angle > 350) {
            // 正向
            orientation = 0;
        } else if (angle > 80 && angle < 100) {
            // 屏幕向左
            orientation = 90;
        } else if (angle > 170 && angle < 190) {
            // 反向
            orientation = 180;
        } else if (angle > 260 && angle < 280) {
            // 屏幕向右
            orientation = 270;
        }
        // 两次赋值不同表示屏幕方向角度发生变化，需要重设
        if (orientation != oldOrientation) {
            resetRequestedOrientation();
        }
    }
}
