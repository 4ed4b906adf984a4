/*
 * Static helpers that guard the video shooting screen with permission checks, set the status bar
 * style, and send tracking events. The launch chain is checkCameraAndStart for camera, then
 * checkPermissionsAndStart for audio, then startVideoShot for storage, which opens
 * VideoShotActivity with the tag as an extra. Each missing permission shows a request through the
 * fragment with a null callback and stops the chain, so the caller has to start the chain again
 * after a grant. The tracking helpers map a left, middle or right position, given as an int or a
 * string, to a fixed view id.
 */
package com.huawei.android.klt.video.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.shot.VideoShotActivity;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;

/**
 * 模块化视频工具类
 */
public class VideoModeUtils {

    /**
     * 检查权限
     *
     * @param activity 当前activity
     * @param tag      视频自定义tag
     */
    public static void checkPermissionsAndStart(final Activity activity, final int tag, final Fragment fragment) {
        // Camera access is not checked at this step; startVideoShot checks both camera and audio
        // again before it launches anything.
        if (EasyPermissions.hasAllPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            startVideoShot(activity, tag, fragment);
        } else {
            KltPermissionsPopHelper.requestAudioPermission(fragment, null);
        }
    }

    /**
     * 启动视频拍摄页，需要危险权限 存储
     *
     * @param activity 当前activity
     * @param tag      视频自定义tag
     */
    public static void startVideoShot(final Activity activity, final int tag, final Fragment fragment) {
        // Storage is checked first. If it is missing, only the storage request is shown and camera
        // and audio are not looked at.
        if (EasyPermissions.hasStoragePermissions(activity)) {
            // If storage is granted but camera or audio is missing, the method does nothing: no
            // request and no launch.
            if (EasyPermissions.hasAllPermissions(activity, Manifest.permission.CAMERA) && EasyPermissions.hasAllPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
                final Intent intent = new Intent(activity, VideoShotActivity.class);
                // The tag is stored under the key CRATED_VIDEO_TAG, so any reader of this extra
                // has to use that exact spelling.
                intent.putExtra("CRATED_VIDEO_TAG", tag);
                activity.startActivity(intent);
            }
        } else {
            KltPermissionsPopHelper.requestReadWritePermission(fragment, null);
        }
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param activity 当前activity
     * @param isDark   是否为深色
     */
    public static void setStatusBarStyle(final Activity activity, final boolean isDark) {
        // Returns early for a destroyed activity, so no window or page-style call is made on it.
        if (SystemUtil.isActivityDestroyed(activity)) {
            return;
        }
        // Activities that do not implement IPageStyle get no change at all, not even the status
        // bar mode.
        if (activity instanceof IPageStyle) {
            ((IPageStyle) activity).setNavBackVisible(!isDark);
            // A light page (isDark false) shows the back button and uses the light status bar
            // mode. A dark page hides the back button and uses the dark mode.
            if (!isDark) {
                StatusBarUtils.setStatusBarLightMode(activity.getWindow());
            } else {
                StatusBarUtils.setStatusBarDarkMode(activity.getWindow());
            }
        }
    }

    /**
     * 检查相机权限
     *
     * @param activity 当前activity
     * @param tag      视频自定义tag
     */
    public static void checkCameraAndStart(final Activity activity, final int tag, final Fragment fragment) {
        // Returns early for a destroyed activity, so no permission check or request runs.
        if (SystemUtil.isActivityDestroyed(activity)) {
            return;
        }
        // Camera is the first gate. When it is granted, control moves on to the audio check;
        // otherwise only the camera request is shown.
        if (EasyPermissions.hasAllPermissions(activity, Manifest.permission.CAMERA)) {
            checkPermissionsAndStart(activity, tag, fragment);
        } else {
            KltPermissionsPopHelper.requestCameraPermission(fragment, null);
        }
    }

    /**
     * 打卡视频录制tracker打点
     *
     * @param itemPosition 左中右标识
     * @param eventFunc    功能
     */
    public static void trackVideoShot(int itemPosition, String eventFunc) {
        // Positions 0, 1 and 2 map to view ids 1012, 1011 and 1010, in reverse order. Any other
        // position sends nothing.
        switch (itemPosition) {
            case 0:
                Tracker.getInstance().trackView("1012", eventFunc, null);
                break;
            case 1:
                Tracker.getInstance().trackView("1011", eventFunc, null);
                break;
            case 2:
                Tracker.getInstance().trackView("1010", eventFunc, null);
                break;
            default:
                break;
        }
    }

    /**
     * 按字符串标识打点
     *
     * @param key       左中右标识（"0"、"1"、"2"）
     * @param eventFunc 功能
     */
    public static void trackVideoShotByKey(String key, String eventFunc) {
        // Turns the string key into the int position and delegates. Any other string, such as "3"
        // or "", is ignored, and a null key throws NullPointerException because a String switch
        // calls hashCode.
        switch (key) {
            case "0":
                trackVideoShot(0, eventFunc);
                break;
            case "1":
                trackVideoShot(1, eventFunc);
                break;
            case "2":
                trackVideoShot(2, eventFunc);
                break;
            default:
                break;
        }
    }

}
