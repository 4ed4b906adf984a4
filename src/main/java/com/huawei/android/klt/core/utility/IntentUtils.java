package com.huawei.android.klt.core.utility;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.android.klt.core.log.LogTool;

/**
 * Safe reads of Intent extras.
 */
public class IntentUtils {
    private static final String TAG = "IntentUtils";

    /**
     * @return the extra stored under key, whatever its type; null when the intent, its extras or
     * the key are missing, or when the extras cannot be unparcelled (a bad or foreign extra must not
     * crash the screen)
     */
    public static Object getExtra(Intent intent, String key) {
        if (intent == null || key == null) {
            return null;
        }
        try {
            Bundle extras = intent.getExtras();
            return extras == null ? null : extras.get(key);
        } catch (RuntimeException e) {
            LogTool.error(TAG, "getExtra failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the Parcelable extra stored under key, or null when it is missing, not a Parcelable or
     * cannot be unparcelled
     */
    /**
     * @return true for a plain launcher start (action MAIN with category LAUNCHER)
     */
    public static boolean isLauncherIntent(Intent intent) {
        return intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key) {
        Object extra = getExtra(intent, key);
        if (!(extra instanceof Parcelable)) {
            return null;
        }
        return (T) extra;
    }
}
