package com.huawei.android.klt.widget.premissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * Opens the system page where the user grants this app's permissions by hand, after a permission
 * was denied for good.
 */
public class PermissionPageManagement {
    private static final String TAG = "PermissionPageManagement";

    /**
     * Opens the app's details page in the system settings, which lists its permissions; falls back
     * to the settings home when that page cannot be opened.
     */
    public static void openPermissionPage(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", SystemUtil.getAppPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogTool.error(TAG, "app details settings not found: " + e.getMessage());
            try {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException ex) {
                LogTool.error(TAG, "settings not found: " + ex.getMessage());
            }
        }
    }
}
