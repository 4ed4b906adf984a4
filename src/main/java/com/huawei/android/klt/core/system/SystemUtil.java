/*
 * Static helpers that wrap Android platform calls: opening system screens and choosers, saving
 * media, reading device settings and properties, changing window flags and orientation, and
 * checking version and thread state. Many of the launching and settings methods catch exceptions
 * and log them instead of throwing, so callers get a no-op or a default false or empty result. The
 * app context and package name come from BasicApplication and Environment. isTablet stores the
 * result of isTabletDevice in the shared static cachedTablet.
 */
package com.huawei.android.klt.core.system;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;

import java.io.File;

public class SystemUtil {
    /**
     * Memo used by isTablet: null means not yet computed, otherwise it holds the detected result.
     */
    public static Boolean cachedTablet;

    public static void openGpsSettingsForResult(Activity activity, int requestCode) {
        try {
            // The settings screen reports back to the activity's onActivityResult with
            // requestCode; if no activity handles the action, the error is only logged.
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
        } catch (Exception e) {
            LogTool.logError("openSettingGPSActivity:" + e.getMessage());
        }
    }

    public static void scanMediaFile(Context context, File file, boolean loadAnim) {
        // On Android 11 and later the file goes through FileSaveToAlbumUtil and no scan broadcast
        // is sent; loadAnim only matters on that path.
        if (shouldUseMediaStore()) {
            FileSaveToAlbumUtil.saveFileToAlbum(file.getAbsolutePath(), loadAnim);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogTool.logErrorTagged("SystemUtil", "error" + e.getMessage());
        }
    }

    public static void restartApp(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // If the package has no launcher activity this is null, and the getComponent call
            // below throws into the catch, so nothing starts.
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(getAppPackageName());
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Only the component of the launcher intent is reused; action, category and flags come
            // from the new intent.
            intent.setComponent(launchIntentForPackage.getComponent());
            context.startActivity(intent);
        } catch (Exception e) {
            LogTool.logErrorTagged("SystemUtil", "error" + e.getMessage());
        }
    }

    public static void startActivityClearTask(Context context, Class cls) {
        // There is no try/catch here, so a missing or unregistered target throws to the caller.
        Intent intent = new Intent(context, cls);
        // The target becomes the only activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void setFullScreenLandscape(Activity activity, boolean fullScreen) {
        // A finishing or destroyed activity, or one without a window, is left unchanged.
        if (isActivityDestroyed(activity) || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (fullScreen) {
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The FULLSCREEN bit was changed only on the attributes object, so it takes effect only
        // when written back here.
        window.setAttributes(attributes);
        if (fullScreen) {
            // BaseActivity is told separately so its reverse-orientation state matches.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setReverseOrientation(true);
            }
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setReverseOrientation(false);
            }
        }
    }

    /**
     * For the two listed brands, the system property ro.build.characteristics decides, and a
     * reflection failure returns false. For other brands, the screen-size bits of the
     * configuration decide (SCREENLAYOUT_SIZE_MASK is 15, LARGE is 3): small or normal returns
     * false, while large or xlarge keeps the initial true.
     */
    public static boolean isTabletDevice() {
        boolean tablet = true;
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand) && (brand.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("HONOR"))) {
            try {
                // SystemProperties.get is static, so it is invoked with a null receiver; only the
                // value "tablet", in any case, counts as a tablet.
                tablet = "tablet".equalsIgnoreCase((String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.build.characteristics"));
            } catch (Exception e) {
                HostLogger.logInfoTagged("SystemUtil", "checkDeviceType: " + e.getMessage());
                return false;
            }
        } else if ((getAppContext().getResources().getConfiguration().screenLayout & 15) < 3) {
            return false;
        }
        return tablet;
    }

    public static boolean isCallingFromSelf() {
        // Outside a Binder transaction getCallingUid returns this process's own uid, so the check
        // is then true.
        return Binder.getCallingUid() == getAppContext().getApplicationInfo().uid;
    }

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean shouldUseMediaStore() {
        // This uses the same threshold as isAndroid11OrLater and decides which path scanMediaFile
        // takes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isTargetAndroid14OrLater() {
        // Both the app's target SDK and the running platform must be at least API 34; either alone
        // gives false.
        return getAppContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public static void copyToClipboard(Context context, String content) {
        // Null or empty content leaves the clipboard as it was.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    public static Context getAppContext() {
        return BasicApplication.getApplication();
    }

    public static String getAppPackageName() {
        return Environment.getPackageName();
    }

    public static String saveBitmapToAlbum(Context context, Bitmap bitmap) {
        try {
            // The title gets the current millisecond time so repeated saves get distinct names.
            // The return is the inserted image's URI string, or "" when an exception is thrown.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "klt_" + System.currentTimeMillis(), "description");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isActivityDestroyed(Context context) {
        // A context that is not an Activity always counts as not destroyed.
        return (context instanceof Activity) && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static boolean isDevelopmentSettingsEnabled() {
        boolean enabled = false;
        try {
            // A missing setting defaults to 0, and any non-zero value counts as enabled.
            int developmentSettings = Settings.Secure.getInt(getAppContext().getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0);
            LogTool.logInfoTagged("SystemUtil", "[method: isLocationOpen] Location Services check, DEVELOPMENT_SETTINGS_ENABLED=" + developmentSettings);
            if (developmentSettings != 0) {
                enabled = true;
            }
        } catch (Exception e) {
            LogTool.logExceptionTagged("SystemUtil", e);
        }
        return enabled;
    }

    public static boolean isMultiWindowMode(Activity activity) {
        String configuration = activity.getResources().getConfiguration().toString();
        // Detection rests only on these two substrings appearing in the configuration's string
        // form.
        if (configuration.contains("hwMultiwindow-magic") || configuration.contains("hw-magic-windows")) {
            return true;
        }
        return false;
    }

    public static boolean isLocationEnabled() {
        try {
            // This getInt has no default, so an absent setting throws SettingNotFoundException and
            // the method returns false; any mode other than OFF counts as enabled.
            int locationMode = Settings.Secure.getInt(getAppContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                LogTool.logInfoTagged("SystemUtil", "[method: isLocationOpen] Location Services is closed, LOCATION_MODE=" + locationMode);
                return false;
            }
            LogTool.logInfoTagged("SystemUtil", "[method: isLocationOpen] Location Services is open, LOCATION_MODE=" + locationMode);
            return true;
        } catch (Settings.SettingNotFoundException e) {
            LogTool.logExceptionTagged("SystemUtil", e);
        }
        return false;
    }

    public static boolean isMainThread() {
        // It compares the current thread with the main looper's thread object, not thread names or
        // ids.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static boolean isTablet() {
        // The field is read once into a local so the null check and the returned value come from
        // the same read.
        Boolean cached = cachedTablet;
        if (cached != null) {
            return cached.booleanValue();
        }
        Boolean result = Boolean.valueOf(isTabletDevice());
        cachedTablet = result;
        return result.booleanValue();
    }

    public static boolean isAutoRotateEnabled(Context context) {
        int autoRotate;
        try {
            // Any failure counts as 0, and only an exact 1 means auto-rotate is on.
            autoRotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Exception e) {
            LogTool.logErrorTagged("SystemUtil", "error" + e.getMessage());
            autoRotate = 0;
        }
        return autoRotate == 1;
    }

    public static void releaseScreenOnAsync(final Window window) {
        if (window == null) {
            LogTool.logErrorTagged("SystemUtil", "Cancel the steady-on screen err");
        } else {
            // The flag change is handed to KltAsyncTask.runEmpty as a callback; a null window is
            // only logged and nothing is queued.
            KltAsyncTask.getInstance().runEmpty(obj -> clearKeepScreenOnFlag(window, obj));
        }
    }

    public static void keepScreenOnAsync(final Window window) {
        if (window == null) {
            LogTool.logErrorTagged("SystemUtil", "Keep the screen steady on err");
        } else {
            KltAsyncTask.getInstance().runEmpty(obj -> addKeepScreenOnFlag(window, obj));
        }
    }

    /**
     * obj is unused; it exists so the method fits the callback passed to runEmpty.
     */
    public static void clearKeepScreenOnFlag(Window window, Object obj) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogTool.logInfoTagged("SystemUtil", "Cancel the steady-on screen");
    }

    public static void addKeepScreenOnFlag(Window window, Object obj) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogTool.logInfoTagged("SystemUtil", "Keep the screen steady on");
    }

    public static void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // A chooser is shown so the user picks the handler each time; a malformed URL or a
            // missing handler is caught and logged.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } catch (Exception e) {
            LogTool.logErrorTagged("SystemUtil", "error" + e.getMessage());
        }
    }

    public static void pickDocument(Object host, String[] mimeTypes, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            // Only an Activity or a Fragment host starts the picker; any other host silently does
            // nothing. The result returns to the host's onActivityResult with requestCode.
            if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(Intent.createChooser(intent, "Document Chooser"), requestCode);
            } else if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(Intent.createChooser(intent, "Document Chooser"), requestCode);
            }
        } catch (Exception e) {
            LogTool.logErrorTagged("SystemUtil", "error" + e.getMessage());
        }
    }
}
