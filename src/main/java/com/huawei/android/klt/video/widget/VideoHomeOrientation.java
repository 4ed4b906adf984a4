/*
 * Listens to device rotation readings and adjusts the activity's requested orientation for
 * full-screen playback. Each reading is snapped to a quarter turn, kept in lastAngle, and turned
 * into an ActivityInfo orientation constant through getOrientationFromAngle. When the snapped
 * angle changes, the request is reset to unspecified. Reverse-portrait readings, and upright
 * portrait while landscapeLocked is set, instead reapply the stored angle. Nothing happens unless
 * system auto-rotate is on.
 */
package com.huawei.android.klt.video.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.huawei.android.klt.core.system.SystemUtil;

/**
 * 视频全屏播放横竖屏切换
 */
public class VideoHomeOrientation extends OrientationEventListener {

    public Activity activity;

    /**
     * Last snapped angle: 0, 90, 180 or 270. It stays -1 until the first reading falls inside a
     * snap window, and getOrientationFromAngle maps -1 to portrait.
     */
    public int lastAngle = -1;

    /**
     * When true, an upright portrait reading restores the previous orientation instead of rotating
     * to portrait.
     */
    public boolean landscapeLocked = false;

    public VideoHomeOrientation(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * 获取旋转方向
     *
     * @param angle angle
     * @return int
     */
    public final int getOrientationFromAngle(int angle) {
        // Maps 0, 90, 180 and 270 to the ActivityInfo values 1 (portrait), 8 (reverse landscape),
        // 9 (reverse portrait) and 0 (landscape). Any other value, including -1, falls back to 1.
        int orientation = 1;
        switch (angle) {
            case 0:
                orientation = 1;

                break;
            case 90:
                orientation = 8;
                break;
            case 180:
                orientation = 9;
                break;
            case 270:
                orientation = 0;
                break;
            default:
        }
        return orientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Readings inside the reverse-portrait window (170 to 190) map as 180; other raw degrees give
        // 1 unless the reading is exactly 0, 90 or 270.
        int angle = getOrientationFromAngle(orientation > 170 && orientation < 190 ? 180 : orientation);

        //没启用自动旋转
        if (!SystemUtil.isAutoRotateEnabled(activity)) {
            return;
        }

        //锁定时的正向竖屏，或反向竖屏，恢复为上次的方向
        if (landscapeLocked && angle == 1 || angle == 9) {
            activity.setRequestedOrientation(getOrientationFromAngle(lastAngle));
            return;
        }
        int temAngle = lastAngle;
        // Readings outside the four windows of plus or minus 10 degrees, such as 45, or -1 for an
        // unknown reading, leave lastAngle unchanged.
        if ((orientation < 10 && orientation >= 0) || orientation > 350) {
            lastAngle = 0;
        } else if (orientation > 260 && orientation < 280) {
            lastAngle = 270;
        } else if (orientation > 80 && orientation < 100) {
            lastAngle = 90;
        } else if (orientation > 170 && orientation < 190) {
            lastAngle = 180;
        }
        // Only a change of snapped angle resets the request to unspecified. For example, a reading
        // of 95 after one of 5 moves lastAngle from 0 to 90 and causes exactly one reset.
        if (lastAngle != temAngle) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public interface OrientationInterface {
    }
}
