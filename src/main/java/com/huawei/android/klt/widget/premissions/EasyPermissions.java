/*
 * Wraps runtime permission handling for callers that may be an Activity, a framework Fragment or a
 * support Fragment. requestPermissionsOrRationale either issues the request or, when the system
 * says a rationale is due, shows a KltDialog that leads to a permission page.
 * onRequestPermissionsResult must be fed the platform result; it splits permissions into granted
 * and denied, records each outcome in the "preferences_klt" preferences, notifies
 * PermissionCallbacks receivers and reflectively runs AfterPermissionGranted methods. The static
 * rationaleDialogShown flag is set by showRationaleDialog and cleared by either of its buttons.
 * Other helpers pick media or storage permission sets by Android version and check them.
 */
package com.huawei.android.klt.widget.premissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.KltDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    /**
     * True from the moment showRationaleDialog shows its dialog until either button is pressed;
     * being static, it is shared by every caller in the process.
     */
    public static boolean rationaleDialogShown;

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Null passes without error; any other object that is not an Activity or either Fragment type
     * raises IllegalArgumentException with the generic message.
     */
    public static void checkCallerType(Object object) {
        if (object == null) return;
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;
        //noinspection deprecation
        boolean isFrameworkFragment = object instanceof android.app.Fragment;
        if (!isSupportFragment && !isActivity && !isFrameworkFragment) {
            if (isFrameworkFragment) {
                throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            }
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
    }

    public static boolean hasPermission(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Routes the request to the host-specific API so the platform delivers the result to that
     * host's onRequestPermissionsResult.
     */
    public static void requestPermissions2(Object o, String[] permsToShow, int requestCode) {
        checkCallerType(o);
        if (o instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) o, permsToShow, requestCode);
        }
        //noinspection deprecation
        else if (o instanceof android.app.Fragment) {
            //noinspection deprecation
            ((android.app.Fragment) o).requestPermissions(permsToShow, requestCode);
        }
        //noinspection deprecation
        else if (o instanceof Fragment) {
            ((Fragment) o).requestPermissions(permsToShow, requestCode);
        }
    }

    /**
     * Returns null for an unsupported object, and for a Fragment that is not attached to an
     * Activity.
     */
    public static Activity activityOf(Object o) {
        if (o instanceof Activity) {
            return (Activity) o;
        }
        //noinspection deprecation
        else if (o instanceof android.app.Fragment) {
            //noinspection deprecation
            return ((android.app.Fragment) o).getActivity();
        }
        //noinspection deprecation
        else if (o instanceof Fragment) {
            return ((Fragment) o).getActivity();
        }
        return null;
    }

    /**
     * A null or unsupported object yields false, which isPermanentlyDenied then reads as
     * permanently denied.
     */
    public static boolean shouldShowRationale(Object o, String perm) {
        if (o instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) o, perm);
        }
        //noinspection deprecation
        else if (o instanceof android.app.Fragment) {
            //noinspection deprecation
            return ((android.app.Fragment) o).shouldShowRequestPermissionRationale(perm);
        }
        //noinspection deprecation
        else if (o instanceof Fragment) {
            return ((Fragment) o).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    public static boolean shouldShowAnyRationale(@NonNull Object o, @NonNull String... perms) {
        for (String perm : perms) {
            if (shouldShowRationale(o, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads only the rationale flag, so the result is meaningful after a denial. For example, a
     * permission denied with "don't ask again" gives shouldShowRationale false and therefore true
     * here.
     */
    public static boolean isPermanentlyDenied(@NonNull Object o, @NonNull String perm) {
        return !shouldShowRationale(o, perm);
    }

    /**
     * Stops at the first match; an empty list returns false.
     */
    public static boolean anyPermissionPermanentlyDenied(@NonNull Object o, @NonNull List<String> perms) {
        for (String perm : perms) {
            if (isPermanentlyDenied(o, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both checks must pass: the simple class name ends in an underscore, and the object
     * implements HasViews. When that library is absent from the classpath, the lookup fails and
     * the answer is false.
     */
    public static boolean isAndroidAnnotationsProxy(Object o) {
        if (!o.getClass().getSimpleName().endsWith("_")) return false;
        // Check it is an Android Annotations proxy
        try {
            Class<?> hasViewsClass = Class.forName("org.androidannotations.api.view.HasViews");
            return hasViewsClass.isInstance(o);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void runDefaultMethod(final Object o, int requestCode) {
        // For a generated proxy subclass, the annotated methods are looked up on its superclass
        // instead.
        Class clazz = o.getClass();
        if (isAndroidAnnotationsProxy(o)) {
            clazz = clazz.getSuperclass();
        }
        // getMethods lists only public methods, including inherited ones, so a non-public
        // annotated method is never found. Every public method whose annotation value equals
        // requestCode runs, in the order reflection returns them.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(AfterPermissionGranted.class)) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation.value() == requestCode) {
                    // A matching method that takes parameters aborts with IllegalArgumentException
                    // instead of being invoked; failures inside invoke are logged, not rethrown.
                    if (method.getParameterTypes().length > 0) {
                        throw new IllegalArgumentException("Cannot execute method "
                                + method.getName() + " because it is non-void method and/or has input parameters.");
                    }
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(o);
                    } catch (IllegalAccessException e) {
                        HostLogger.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e) {
                        HostLogger.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                    }
                }
            }
        }
    }

    /**
     * grantResults is read by the same index as perms, so it must be at least as long. Example on
     * Android 13 or later: perms {READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_IMAGES,
     * READ_MEDIA_VIDEO} with results {granted, denied, denied} gives granted =
     * [READ_MEDIA_VISUAL_USER_SELECTED]. denied becomes empty after the removal below, so
     * onPermissionsGranted fires, onPermissionsDenied does not, and the annotated method runs.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] perms,
                                                  final @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            String perm = perms[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }

        // 在android13上，特殊处理，当READ_MEDIA_VISUAL_USER_SELECTED权限授予之后，其他两个权限应该为在“授权部分图片/视频”情况下跳过
        if (granted.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The removal happens before saving, so these two permissions are not stored as false.
            denied.remove(Manifest.permission.READ_MEDIA_IMAGES);
            denied.remove(Manifest.permission.READ_MEDIA_VIDEO);
        }

        if (!granted.isEmpty()) {
            for (int i = 0; i < granted.size(); i++) {
                String grantedPerm = granted.get(i);
                // Each outcome is committed synchronously, keyed by the permission name,
                // overwriting any earlier value.
                PreferenceUtils.saveBooleanCommit("preferences_klt", grantedPerm, true);
            }
        }

        if (!denied.isEmpty()) {
            for (int i = 0; i < denied.size(); i++) {
                String deniedPerm = denied.get(i);
                PreferenceUtils.saveBooleanCommit("preferences_klt", deniedPerm, false);
            }
        }
        // With no receivers, nothing is notified or run. A receiver that is a callback and also
        // has annotated methods gets both the notifications and the reflective call.
        for (Object object : receivers) {
            if (!granted.isEmpty() && object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty() && object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
            }
            // Annotated methods run only when every requested permission was granted, and this
            // applies to each receiver whether or not it implements PermissionCallbacks.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runDefaultMethod(object, requestCode);
            }
        }
    }

    /**
     * The same listener serves both rationale buttons, so it must tell them apart by which. It is
     * called after the dialog is dismissed and after the permission page is opened for activity.
     */
    public static void onOpenSettingsClicked(final Activity activity, final OnClickListener listener, final DialogInterface dialog, int which) {
        dialog.dismiss();
        rationaleDialogShown = false;
        PermissionPageManagement.openPermissionPage(activity);
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    public static void onDenyClicked(final OnClickListener listener, final DialogInterface dialog, int which) {
        dialog.dismiss();
        rationaleDialogShown = false;
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    /**
     * Does nothing if no Activity can be found or the Activity is finishing, so
     * rationaleDialogShown stays false in those cases.
     */
    public static void showRationaleDialog(int requestCode, Object object, String rationale, String title, final OnClickListener listener) {
        final Activity activity = activityOf(object);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        KltDialog dialog = new KltDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentVisibility(View.VISIBLE);
        dialog.setMessage(rationale);
        dialog.showTitle();
        dialog.setTitleText(title);
        dialog.getTitleView().getPaint().setFakeBoldText(true);
        // The cancel button only dismisses and notifies. The allow button leads to
        // onOpenSettingsClicked, so the rationale dialog never re-issues the permission request
        // itself.
        dialog.setNegativeButton(activity.getString(R.string.host_permission_cancel), (dialogInterface, which) -> {
            onDenyClicked(listener, dialogInterface, which);
        });
        dialog.setPositiveButton(activity.getString(R.string.host_permission_allow), (dialogInterface, which) -> {
            onOpenSettingsClicked(activity, listener, dialogInterface, which);
        });
        dialog.show();
        rationaleDialogShown = true;
    }

    /**
     * Arguments map by position, not by name: typeStr becomes the dialog title, popWin the
     * message, title the negative button text and settingTitle the positive one. The Builder
     * receives the resolved Activity, so even for a Fragment host the settings result returns to
     * the Activity. Returns null, showing nothing, when no Activity is found.
     */
    public static AppSettingsDialog showAppSettingsDialog(Object host, String typeStr, final String popWin, String title, OnClickListener negativeButtonOnClickListener, String settingTitle, int requestCode) {
        checkCallerType(host);
        final Activity activity = activityOf(host);
        if (activity == null) {
            return null;
        } else {
            AppSettingsDialog dialog = new AppSettingsDialog.Builder(activity, typeStr).setRequestCode(requestCode).setNegativeButton(title, negativeButtonOnClickListener).setPositiveButton(settingTitle).setRationaleMessage(popWin).build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Passes no launcher, so requests go through requestPermissions2 and results arrive in the
     * host's onRequestPermissionsResult.
     */
    public static boolean requestPermissionsLegacy(Object object, String popWin, String title, int requestCode, OnClickListener listener, String... perms) {
        return requestPermissionsOrRationale(object, null, popWin, title, requestCode, listener, perms);
    }

    /**
     * Returns true only when a request was issued. If any permission needs a rationale, no request
     * is made and false is returned, whether or not the dialog could be shown. On a first request
     * the platform reports no rationale, so the request goes straight out; an empty perms array
     * also reaches the request path.
     */
    public static boolean requestPermissionsOrRationale(Object object, ActivityResultLauncher activityResultLauncher,
                                                        String popWin, String title, int requestCode, OnClickListener listener, String... perms) {
        checkCallerType(object);
        if (shouldShowAnyRationale(object, perms)) {
            final Activity activity = activityOf(object);
            if (activity == null) {
                return false;
            }
            showRationaleDialog(requestCode, object, popWin, title, listener);
            return false;
        } else {
            // The launcher receives the String array as its input, so it must be registered for an
            // array of permissions. Its result goes to that launcher's callback rather than to
            // onRequestPermissionsResult.
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(perms);
            } else {
                requestPermissions2(object, perms, requestCode);
            }
            return true;
        }
    }

    public static String[] getMediaPermissions() {
        return getMediaPermissionsForSdk(false);
    }

    /**
     * selectOnly matters only when the target is Android 14 or later. On Android 13 the method
     * returns images and video, and below that read and write external storage, whatever the flag.
     */
    public static String[] getMediaPermissionsForSdk(boolean selectOnly) {
        if (SystemUtil.isTargetAndroid14OrLater()) {
            if (selectOnly) {
                return new String[]{
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                };
            }
            return new String[]{
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        } else if (SystemUtil.isAndroid13OrLater()) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        } else {
            return new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    public static String[] getStoragePermissions() {
        if (SystemUtil.shouldUseMediaStore()) {
            // An empty array makes hasAllPermissions return true, so hasStoragePermissions reports
            // access without any runtime check.
            return new String[0];
        }
        return new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    /**
     * Any missing permission returns false; an empty array returns true.
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull String... perms) {
        for (String perm : perms) {
            if (!hasPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * On Android 13 without an Android 14 target, both image and video permissions must be held.
     */
    public static boolean hasMediaPermissions(@NonNull Context context) {
        // On Android 11 or later, all-files access counts as full access and skips the
        // per-permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        //只检测部分授权所需的权限，避免只同意选中图片/视频时，误判为没权限
        return hasAllPermissions(context, getMediaPermissionsForSdk(true));
    }

    /**
     * Reports access if all-files access is held; otherwise both storage permissions are required,
     * unless the media store path yields an empty set.
     */
    public static boolean hasStoragePermissions(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        return hasAllPermissions(context, getStoragePermissions());
    }
}
