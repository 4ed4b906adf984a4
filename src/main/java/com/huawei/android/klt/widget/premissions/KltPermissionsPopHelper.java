/*
 * Runs runtime permission requests for microphone, Bluetooth, calendar, camera, location and
 * storage, and shows a banner at the top of the screen that explains each one. Each permission
 * type has a boolean flag in the "klt_permissions" preferences, and that flag is true when nothing
 * has been stored. While the flag is true, a request method asks the system directly through
 * EasyPermissions and then writes false. Every later call for that type shows EasyPermissions'
 * rationale dialog instead and returns. When the direct request returns true and the flag is still
 * set, the matching banner is posted 100 ms later. All banners go through the single static popup.
 */
package com.huawei.android.klt.widget.premissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.premissions.fragment.KltRequestPhotoPermFragment;

/**
 * 权限弹窗
 *
 */
public class KltPermissionsPopHelper {

    /**
     * Holds the banner created last. showPermissionPopupAt dismisses whatever is showing here
     * before it replaces it, so banners shown through this helper do not pile up. The field is
     * static, so every caller and every activity share it, and it keeps its popup referenced until
     * it is replaced or cleared.
     */
    public static KltPermissionsPopup permissionsPopup;

    /**
     * 获取麦克风权限
     */
    public static void requestAudioPermission(Activity activity, DialogInterface.OnClickListener cancelListener) {
        // A false flag means a direct request was already made once. Only the rationale dialog is
        // shown, with request code 65214, and the method returns without asking the system. A true
        // flag, which is the value when nothing is stored yet, falls through to the direct
        // request.
        if (!isAudioPermission()) {
            EasyPermissions.showRationaleDialog(65214, activity,
                    activity.getResources().getString(R.string.host_permissions_microphone_content),
                    activity.getResources().getString(R.string.host_permissions_microphone_title), cancelListener);
            return;
        }
        // Uses the same code, 65214, as the rationale branch above, so both paths for the
        // microphone carry one request code, and passes the same title and content strings.
        boolean granted = EasyPermissions.requestPermissionsLegacy(activity,
                activity.getResources().getString(R.string.host_permissions_microphone_content),
                activity.getResources().getString(R.string.host_permissions_microphone_title),
                65214, cancelListener, "android.permission.RECORD_AUDIO");
        // The banner is posted, not shown at once, and only when the call returned true and the
        // flag is still true. new Handler() binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the main thread.
        if (granted && isAudioPermission()) {
            new Handler().postDelayed(() -> showMicrophonePopup(activity), 100);
        }
        // Cleared on every path that passes the first check, whatever the request returned, so the
        // next microphone call shows the rationale dialog. It is written after the flag is re-read
        // above; moving it earlier would stop the banner from ever being posted.
        saveAudioPermission(false);
    }

    /**
     * 获取蓝牙权限
     */
    public static void requestBluetoothPermission(Activity activity, DialogInterface.OnClickListener cancelListener) {
        // This uses the same first-call rule as the microphone, with code 65220 for the rationale
        // dialog and for the direct request alike.
        if (!isBluetoothPermission()) {
            EasyPermissions.showRationaleDialog(65220, activity,
                    activity.getResources().getString(R.string.host_permissions_bluetooth_content),
                    activity.getResources().getString(R.string.host_permissions_bluetooth_title), cancelListener);
            return;
        }

        boolean granted = EasyPermissions.requestPermissionsLegacy(activity,
                activity.getResources().getString(R.string.host_permissions_bluetooth_content),
                activity.getResources().getString(R.string.host_permissions_bluetooth_title),
                65220, cancelListener, "android.permission.BLUETOOTH_CONNECT");
        // The banner is delayed 100 ms on the calling thread's Looper, as with the microphone.
        if (granted && isBluetoothPermission()) {
            new Handler().postDelayed(() -> showBluetoothPopup(activity), 100);
        }
        // After this write, isBluetoothPermission returns false, which is the prompt case its own
        // comment describes.
        saveBluetoothPermission(false);
    }

    /**
     * 获取日历权限
     */
    public static void requestCalendarPermission(Activity activity, DialogInterface.OnClickListener cancelListener) {
        // The calendar flag decides the path, and code 65218 is used on both.
        if (!isCalendarPermission()) {
            EasyPermissions.showRationaleDialog(65218, activity,
                    activity.getResources().getString(R.string.host_permissions_calendar_content),
                    activity.getResources().getString(R.string.host_permissions_calendar_title), cancelListener);
            return;
        }
        // Read and write calendar are asked for together under the single code 65218, so one
        // calendar banner covers both.
        boolean granted = EasyPermissions.requestPermissionsLegacy(activity,
                activity.getResources().getString(R.string.host_permissions_calendar_content),
                activity.getResources().getString(R.string.host_permissions_calendar_title),
                65218, cancelListener, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        if (granted && isCalendarPermission()) {
            new Handler().postDelayed(() -> showCalendarPopup(activity), 100);
        }
        // Cleared whatever the request returned, so only one direct calendar request is made per
        // stored flag.
        saveCalendarPermission(false);
    }

    /**
     * 获取照相机权限
     */
    public static void requestCameraPermission(Activity activity, DialogInterface.OnClickListener cancelListener) {
        // The camera follows the same first-call rule, with code 65216.
        if (!isCameraPermission()) {
            EasyPermissions.showRationaleDialog(65216, activity,
                    activity.getResources().getString(R.string.host_permissions_camera_content),
                    activity.getResources().getString(R.string.host_permissions_camera_title), cancelListener);
            return;
        }

        boolean granted = EasyPermissions.requestPermissionsLegacy(activity,
                activity.getResources().getString(R.string.host_permissions_camera_content),
                activity.getResources().getString(R.string.host_permissions_camera_title),
                65216, cancelListener, "android.permission.CAMERA");
        if (granted && isCameraPermission()) {
            new Handler().postDelayed(() -> showCameraPopup(activity), 100);
        }
        // Cleared here, so the next camera call goes to the rationale dialog.
        saveCameraPermission(false);
    }

    /**
     * 获取定位权限
     *
     * @param activity       Activity
     * @param cancelListener 返回取消监听
     */
    public static void requestLocationPermission(Activity activity, DialogInterface.OnClickListener cancelListener) {
        // Location uses code 65219 on both paths and asks only for fine location.
        if (!isLocationPermission()) {
            EasyPermissions.showRationaleDialog(65219, activity,
                    activity.getResources().getString(R.string.host_permissions_location_content),
                    activity.getResources().getString(R.string.host_permissions_location_title), cancelListener);
            return;
        }
        boolean granted = EasyPermissions.requestPermissionsLegacy(activity,
                activity.getResources().getString(R.string.host_permissions_location_content),
                activity.getResources().getString(R.string.host_permissions_location_title),
                65219, cancelListener, "android.permission.ACCESS_FINE_LOCATION");
        if (granted && isLocationPermission()) {
            new Handler().postDelayed(() -> showLocationPopup(activity), 100);
        }
        // Cleared here, so the next location call goes to the rationale dialog.
        saveLocationPermission(false);
    }


    /**
     * 获取存储权限
     */
    public static void requestReadWritePermission(Activity activity, Object instance, ActivityResultLauncher launcher, DialogInterface.OnClickListener cancelListener) {
        // Uses EasyPermissions' media permission set. The boolean result of the shared overload is
        // dropped here.
        String[] permissions = EasyPermissions.getMediaPermissions();
        requestReadWritePermission(activity, instance, permissions, launcher, cancelListener);
    }

    /**
     * 获取存储权限
     */
    public static void requestStoragePermission(Activity activity, Object instance, ActivityResultLauncher launcher, DialogInterface.OnClickListener cancelListener) {
        // Uses EasyPermissions' storage permission set. It shares the read/write flag and code
        // 65217 with the media variant above, so the first call to either one uses up the direct
        // request for both.
        String[] permissions = EasyPermissions.getStoragePermissions();
        requestReadWritePermission(activity, instance, permissions, launcher, cancelListener);
    }

    /**
     * 获取存储权限
     */
    public static boolean requestReadWritePermission(Activity activity, Object instance, String[] permissions, ActivityResultLauncher launcher, DialogInterface.OnClickListener cancelListener) {
        // Returns false here and also when the request below returns false, so a false result
        // alone does not show which path ran.
        if (!isReadWritePermission()) {
            EasyPermissions.showRationaleDialog(65217, activity,
                    activity.getResources().getString(R.string.host_permissions_read_and_write_content),
                    activity.getResources().getString(R.string.host_permissions_read_and_write_title), cancelListener);
            return false;
        }
        // Unlike the other request methods, this one goes through requestPermissionsOrRationale
        // with the caller's instance and ActivityResultLauncher. The Activity is used only for the
        // strings and for the banner.
        boolean granted = EasyPermissions.requestPermissionsOrRationale(instance, launcher,
                activity.getResources().getString(R.string.host_permissions_read_and_write_content),
                activity.getResources().getString(R.string.host_permissions_read_and_write_title),
                65217, cancelListener, permissions);

        if (granted && isReadWritePermission()) {
            new Handler().postDelayed(() -> showStoragePopup(activity), 100);
        }
        saveReadWritePermission(false);
        // Returns the request result as it came back; the flag has been cleared either way.
        return granted;
    }

    /**
     * 获取存储权限
     */
    public static void requestReadWritePermission(Fragment fragment, View view, String[] permissions, DialogInterface.OnClickListener cancelListener) {
        // This uses the same read/write flag and code 65217 as the Activity overloads.
        if (!isReadWritePermission()) {
            EasyPermissions.showRationaleDialog(65217, fragment,
                    fragment.getResources().getString(R.string.host_permissions_read_and_write_content),
                    fragment.getResources().getString(R.string.host_permissions_read_and_write_title), cancelListener);
            return;
        }
        boolean granted = EasyPermissions.requestPermissionsLegacy(fragment,
                fragment.getResources().getString(R.string.host_permissions_read_and_write_content),
                fragment.getResources().getString(R.string.host_permissions_read_and_write_title),
                65217, cancelListener, permissions);

        // The banner is anchored to the caller's view instead of the window's decor view.
        // showReadWritePopup checks, after the delay, that the fragment is still added.
        if (granted && isReadWritePermission()) {
            new Handler().postDelayed(() -> showReadWritePopup(fragment, view), 100);
        }
        // Cleared whatever the request returned, which shares the outcome with every other storage
        // overload.
        saveReadWritePermission(false);
    }

    /**
     * 获取存储权限
     */
    public static void requestReadWritePermission(Fragment fragment, View view, DialogInterface.OnClickListener cancelListener) {
        // Defaults to EasyPermissions' storage permission set and anchors the banner to the given
        // view.
        requestReadWritePermission(fragment, view, EasyPermissions.getStoragePermissions(), cancelListener);
    }

    /**
     * 获取麦克风权限
     */
    public static void requestAudioPermission(Fragment fragment, DialogInterface.OnClickListener cancelListener) {
        // The Fragment variants follow the Activity flow with the same flags and codes. A request
        // from an Activity and one from a Fragment therefore use up the same first-call flag.
        if (!isAudioPermission()) {
            EasyPermissions.showRationaleDialog(65214, fragment,
                    fragment.getResources().getString(R.string.host_permissions_microphone_content),
                    fragment.getResources().getString(R.string.host_permissions_microphone_title), cancelListener);
            return;
        }
        boolean granted = EasyPermissions.requestPermissionsLegacy(fragment,
                fragment.getResources().getString(R.string.host_permissions_microphone_content),
                fragment.getResources().getString(R.string.host_permissions_microphone_title),
                65214, cancelListener, "android.permission.RECORD_AUDIO");

        if (granted && isAudioPermission()) {
            // showMicrophonePopup(Fragment) checks that the fragment is still added when the 100
            // ms delay ends.
            new Handler().postDelayed(() -> showMicrophonePopup(fragment), 100);
        }
        // Cleared whatever the request returned.
        saveAudioPermission(false);
    }

    /**
     * 获取日历权限
     */
    public static void requestCalendarPermission(Fragment fragment, DialogInterface.OnClickListener cancelListener) {
        // The calendar flag and code 65218 are shared with the Activity overload.
        if (!isCalendarPermission()) {
            EasyPermissions.showRationaleDialog(65218, fragment,
                    fragment.getResources().getString(R.string.host_permissions_calendar_content),
                    fragment.getResources().getString(R.string.host_permissions_calendar_title), cancelListener);
            return;
        }
        boolean granted = EasyPermissions.requestPermissionsLegacy(fragment,
                fragment.getResources().getString(R.string.host_permissions_calendar_content),
                fragment.getResources().getString(R.string.host_permissions_calendar_title),
                65218, cancelListener, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        if (granted && isCalendarPermission()) {
            new Handler().postDelayed(() -> showCalendarPopup(fragment), 100);
        }
        // Cleared whatever the request returned.
        saveCalendarPermission(false);
    }

    /**
     * 获取照相机权限
     */
    public static void requestCameraPermission(Fragment fragment, DialogInterface.OnClickListener cancelListener) {
        // The camera flag and code 65216 are shared with the Activity overload.
        if (!isCameraPermission()) {
            EasyPermissions.showRationaleDialog(65216, fragment,
                    fragment.getResources().getString(R.string.host_permissions_camera_content),
                    fragment.getResources().getString(R.string.host_permissions_camera_title), cancelListener);
            return;
        }

        boolean granted = EasyPermissions.requestPermissionsLegacy(fragment,
                fragment.getResources().getString(R.string.host_permissions_camera_content),
                fragment.getResources().getString(R.string.host_permissions_camera_title),
                65216, cancelListener, "android.permission.CAMERA");
        if (granted && isCameraPermission()) {
            new Handler().postDelayed(() -> showCameraPopup(fragment), 100);
        }
        // Cleared whatever the request returned.
        saveCameraPermission(false);
    }

    /**
     * 获取定位权限
     *
     * @param fragment       Fragment
     * @param cancelListener 返回取消监听
     */
    public static void requestLocationPermission(Fragment fragment, DialogInterface.OnClickListener cancelListener) {
        // The location flag and code 65219 are shared with the Activity overload.
        if (!isLocationPermission()) {
            EasyPermissions.showRationaleDialog(65219, fragment,
                    fragment.getResources().getString(R.string.host_permissions_location_content),
                    fragment.getResources().getString(R.string.host_permissions_location_title), cancelListener);
            return;
        }
        boolean granted = EasyPermissions.requestPermissionsLegacy(fragment,
                fragment.getResources().getString(R.string.host_permissions_location_content),
                fragment.getResources().getString(R.string.host_permissions_location_title),
                65219, cancelListener, "android.permission.ACCESS_FINE_LOCATION");
        if (granted && isLocationPermission()) {
            new Handler().postDelayed(() -> showLocationPopup(fragment), 100);
        }
        // Cleared whatever the request returned.
        saveLocationPermission(false);
    }


    /**
     * 获取存储权限
     */
    public static void requestReadWritePermission(Fragment fragment, String[] permissions, DialogInterface.OnClickListener cancelListener) {
        // This uses the storage flag and code 65217 like every other read/write overload.
        if (!isReadWritePermission()) {
            EasyPermissions.showRationaleDialog(65217, fragment,
                    fragment.getResources().getString(R.string.host_permissions_read_and_write_content),
                    fragment.getResources().getString(R.string.host_permissions_read_and_write_title), cancelListener);
            return;
        }
        boolean granted = EasyPermissions.requestPermissionsLegacy(fragment,
                fragment.getResources().getString(R.string.host_permissions_read_and_write_content),
                fragment.getResources().getString(R.string.host_permissions_read_and_write_title),
                65217, cancelListener, permissions);

        // Unlike the View overload, this banner sits on the fragment activity's decor view.
        if (granted && isReadWritePermission()) {
            new Handler().postDelayed(() -> showStoragePopup(fragment), 100);
        }
        // Cleared whatever the request returned.
        saveReadWritePermission(false);
    }

    /**
     * 获取存储权限
     */
    public static void requestReadWritePermission(Fragment fragment, DialogInterface.OnClickListener cancelListener) {
        // Defaults to EasyPermissions' storage permission set.
        requestReadWritePermission(fragment, EasyPermissions.getStoragePermissions(), cancelListener);
    }

    /**
     * 通过KltRequestPhotoPermFragment申请权限
     */
    public static void showPhotoPermissionFragment(FragmentActivity activity) {
        // Looks up an earlier instance by a tag built from the class's toString, so repeated calls
        // reuse one fragment per activity instead of adding copies.
        KltRequestPhotoPermFragment fragment = (KltRequestPhotoPermFragment) activity.getSupportFragmentManager().findFragmentByTag(
                KltRequestPhotoPermFragment.class.toString());
        if (fragment == null) {
            KltRequestPhotoPermFragment permFragment = new KltRequestPhotoPermFragment();
            // Added with no container, as a fragment with no view. commitAllowingStateLoss lets
            // the add go through even after the activity has saved its state, but the add can then
            // be lost on restore. This branch does not call requestCameraPermission itself.
            activity.getSupportFragmentManager().beginTransaction().add(permFragment,
                    KltRequestPhotoPermFragment.class.toString()).commitAllowingStateLoss();
        } else {
            // An instance that is already added is asked directly to request the camera permission
            // for the given activity.
            fragment.requestCameraPermission(activity);
        }
    }

    /**
     * Reads the microphone first-call flag. It defaults to true when nothing is stored, which is
     * what sends the first request straight to the system.
     */
    public static boolean isAudioPermission() {
        return PreferenceUtils.getBooleanValue("klt_permissions", "permission_audio", true);
    }

    public static boolean isCalendarPermission() {
        return PreferenceUtils.getBooleanValue("klt_permissions", "permission_calendar", true);
    }

    public static boolean isCameraPermission() {
        return PreferenceUtils.getBooleanValue("klt_permissions", "permission_camera", true);
    }

    public static boolean isLocationPermission() {
        return PreferenceUtils.getBooleanValue("klt_permissions", "permission_location", true);
    }

    /**
     * One flag shared by the media and the storage permission sets.
     */
    public static boolean isReadWritePermission() {
        return PreferenceUtils.getBooleanValue("klt_permissions", "permission_read_write", true);
    }

    /**
     * 蓝牙权限
     *
     * @return true : 第一次直接申请，false：显示蓝牙权限申请提示框
     */
    public static boolean isBluetoothPermission() {
        return PreferenceUtils.getBooleanValue("klt_permissions", "permission_bluetooth", true);
    }

    /**
     * Passing true restores the first-call behaviour, so the next microphone request goes straight
     * to the system again.
     */
    public static void saveAudioPermission(boolean aBoolean) {
        PreferenceUtils.saveBooleanCommit("klt_permissions", "permission_audio", aBoolean);
    }

    public static void saveCalendarPermission(boolean aBoolean) {
        PreferenceUtils.saveBooleanCommit("klt_permissions", "permission_calendar", aBoolean);
    }

    public static void saveCameraPermission(boolean aBoolean) {
        PreferenceUtils.saveBooleanCommit("klt_permissions", "permission_camera", aBoolean);
    }

    public static void saveLocationPermission(boolean aBoolean) {
        PreferenceUtils.saveBooleanCommit("klt_permissions", "permission_location", aBoolean);
    }

    /**
     * This one write covers every read/write and storage overload.
     */
    public static void saveReadWritePermission(boolean aBoolean) {
        PreferenceUtils.saveBooleanCommit("klt_permissions", "permission_read_write", aBoolean);
    }

    public static void saveBluetoothPermission(boolean aBoolean) {
        PreferenceUtils.saveBooleanCommit("klt_permissions", "permission_bluetooth", aBoolean);
    }

    /**
     * Anchors the banner to the window's decor view, so its placement is measured against the
     * whole window.
     */
    public static void showPermissionPopup(Activity activity, String title, String content, int resId) {
        showPermissionPopupAt(activity, title, content, resId, activity.getWindow().getDecorView());
    }

    public static void showPermissionPopupAt(Activity activity, String title, String content, int resId, View view) {
        // The banner is usually shown 100 ms after the request, and by then the activity may be
        // gone. Showing a PopupWindow on a destroyed activity's window would fail, so the method
        // does nothing instead.
        if (activity == null || SystemUtil.isActivityDestroyed(activity)) return;
        // Closes any banner still showing before the reference is overwritten, so an earlier popup
        // is not left on screen with nothing pointing to it.
        dismissPopup();
        // A new popup is inflated with this activity each time, not reused across activities.
        permissionsPopup = new KltPermissionsPopup(activity);
        permissionsPopup.setTitleText(title);
        permissionsPopup.setContentText(content);
        permissionsPopup.setLogoResource(resId);
        permissionsPopup.showAtTop(view);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissPopup() {
        // Any exception from isShowing or dismiss is logged and swallowed, so callers never see
        // it.
        try {
            if (permissionsPopup == null) return;
            // Only a showing popup is dismissed and released. A popup that is already closed keeps
            // its reference until the next show replaces it.
            if (permissionsPopup.isShowing()) {
                permissionsPopup.dismiss();
                permissionsPopup = null;
            }
        } catch (Exception e) {
            LogTool.e("exc=>" + e.getMessage());
        }
    }

    /**
     * Each Activity banner pairs a permission's title and content strings with its icon from the
     * shared resource module.
     */
    public static void showMicrophonePopup(Activity activity) {
        showPermissionPopup(activity, activity.getResources().getString(R.string.host_permissions_microphone_title),
                activity.getResources().getString(R.string.host_permissions_microphone_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_microphone);
    }

    public static void showBluetoothPopup(Activity activity) {
        showPermissionPopup(activity, activity.getResources().getString(R.string.host_permissions_bluetooth_title),
                activity.getResources().getString(R.string.host_permissions_bluetooth_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_bluetooth);
    }

    public static void showCalendarPopup(Activity activity) {
        showPermissionPopup(activity, activity.getResources().getString(R.string.host_permissions_calendar_title),
                activity.getResources().getString(R.string.host_permissions_calendar_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_calendar);
    }

    public static void showCameraPopup(Activity activity) {
        showPermissionPopup(activity, activity.getResources().getString(R.string.host_permissions_camera_title),
                activity.getResources().getString(R.string.host_permissions_camera_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_camera);
    }

    public static void showLocationPopup(Activity activity) {
        showPermissionPopup(activity, activity.getResources().getString(R.string.host_permissions_location_title),
                activity.getResources().getString(R.string.host_permissions_location_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_location);
    }

    public static void showStoragePopup(Activity activity) {
        showPermissionPopup(activity, activity.getResources().getString(R.string.host_permissions_read_and_write_title),
                activity.getResources().getString(R.string.host_permissions_read_and_write_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_storage);
    }

    /**
     * Checked because this runs 100 ms after the request. A fragment that is no longer added has
     * no activity, and its getResources call would throw.
     */
    public static void showReadWritePopup(Fragment fragment, View view) {
        if (!fragment.isAdded()) return;
        showPermissionPopupAt(fragment.getActivity(), fragment.getResources().getString(R.string.host_permissions_read_and_write_title),
                fragment.getResources().getString(R.string.host_permissions_read_and_write_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_storage, view);
    }

    /**
     * The isAdded check guards the delayed call for the same reason as in showReadWritePopup.
     */
    public static void showMicrophonePopup(Fragment fragment) {
        if (!fragment.isAdded()) return;
        showPermissionPopup(fragment.getActivity(), fragment.getResources().getString(R.string.host_permissions_microphone_title),
                fragment.getResources().getString(R.string.host_permissions_microphone_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_microphone);
    }

    public static void showCalendarPopup(Fragment fragment) {
        if (!fragment.isAdded()) return;
        showPermissionPopup(fragment.getActivity(), fragment.getResources().getString(R.string.host_permissions_calendar_title),
                fragment.getResources().getString(R.string.host_permissions_calendar_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_calendar);
    }

    public static void showCameraPopup(Fragment fragment) {
        if (!fragment.isAdded()) return;
        showPermissionPopup(fragment.getActivity(), fragment.getResources().getString(R.string.host_permissions_camera_title),
                fragment.getResources().getString(R.string.host_permissions_camera_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_camera);
    }

    public static void showLocationPopup(Fragment fragment) {
        if (!fragment.isAdded()) return;
        showPermissionPopup(fragment.getActivity(), fragment.getResources().getString(R.string.host_permissions_location_title),
                fragment.getResources().getString(R.string.host_permissions_location_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_location);
    }

    /**
     * The storage banner for fragments is placed on the activity's decor view, not on a caller's
     * view.
     */
    public static void showStoragePopup(Fragment fragment) {
        if (!fragment.isAdded()) return;
        showPermissionPopup(fragment.getActivity(), fragment.getResources().getString(R.string.host_permissions_read_and_write_title),
                fragment.getResources().getString(R.string.host_permissions_read_and_write_content),
                com.huawei.android.klt.resource.R.drawable.common_permissions_storage);
    }
}
