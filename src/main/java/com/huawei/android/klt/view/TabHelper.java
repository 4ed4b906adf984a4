/*
 * Maps tab names to preference keys, module names, route URIs and screen modes, and keeps a
 * loading flag in preferences that every caller shares. Each lookup matches tab names by prefix
 * through startsWithKey and falls back to the web module or web fragment when no prefix fits.
 */
package com.huawei.android.klt.view;

import android.app.Activity;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;

public class TabHelper {

    /**
     * True when key begins with pre plus an underscore: ("home", "home_2") is true, while ("home",
     * "home") and ("home", "homework") are false. A null key throws NullPointerException.
     */
    public static boolean startsWithKey(String pre, String key) {
        return key.startsWith(concatKey(pre, ""));
    }

    public static String getMainNavigationKey() {
        // The key is scoped by the current school id, so each school gets its own entry; for
        // example, id "s1" gives "s1_main_navigation_data".
        return concatKey(SchoolHelper.getCurrentSchoolId(), "main_navigation_data");
    }

    public static String getTabFragmentKey(String from) {
        return concatKey("tab_fragment", from);
    }

    public static String getModuleForTab(String tabName) {
        // A tab such as "manager_home_0" matches none of these prefixes and maps to "klt.web".
        if (startsWithKey("home", tabName)) {
            return "klt.home";
        }
        if (startsWithKey("knowledge", tabName)) {
            return "klt.knowledge";
        }
        if (startsWithKey("video", tabName)) {
            return "klt.video";
        }
        if (startsWithKey("center", tabName)) {
            return "klt.center";
        }
        if (startsWithKey("me", tabName)) {
            return "klt.me";
        } else {
            return "klt.web";
        }

    }

    /**
     * Builds keys like "video_3", which startsWithKey("video", …) recognizes.
     */
    public static String getIndexedKey(String pre, int index) {
        return concatKey(pre, String.valueOf(index));
    }

    public static String concatKey(String pre, String key) {
        return pre + '_' + key;
    }

    public static String getRouteUri(String tabName) {
        // manager_home tabs route to the same web fragment as the fallback, while manager_me gets
        // its own manager fragment.
        if (startsWithKey("manager_home", tabName)) {
            return "ui://klt.home/mainWebFragment";
        }
        if (startsWithKey("manager_me", tabName)) {
            return "ui://klt.me/meManagerFragment";
        }
        if (startsWithKey("home", tabName)) {
            return "ui://klt.home/mainFragment";
        }
        if (startsWithKey("knowledge", tabName)) {
            return "ui://klt.knowledge/mainFragment";
        }
        if (startsWithKey("video", tabName)) {
            return "ui://klt.video/smallVideoMain";
        }
        if (startsWithKey("center", tabName)) {
            return "ui://klt.center/mainFragment";
        }
        if (startsWithKey("me", tabName)) {
            return "ui://klt.me/mainFragment";
        }
        if (startsWithKey("interaction", tabName)) {
            return "ui://klt.interactive/mainInteractive";
        } else {
            return "ui://klt.home/mainWebFragment";
        }
    }

    public static boolean isLoadingData() {
        // Defaults to false when the flag has never been saved.
        return PreferenceUtils.getBooleanValue("preferences_klt", "tab_is_loading_data", false);
    }

    public static void setLoadingData(boolean isRequesting) {
        PreferenceUtils.saveBooleanCommit("preferences_klt", "tab_is_loading_data", isRequesting);
    }

    public static void switchScreenForTab(Activity context, String tabName) {
        // Knowledge tabs leave the current screen mode untouched; video tabs get the short-video
        // mode and all other tabs get the general mode.
        if (startsWithKey("knowledge", tabName)) {
            return;
        }
        if (startsWithKey("video", tabName)) {
            GlobalScreenController.controlModuleScreen(context, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
        } else {
            GlobalScreenController.controlModuleScreen(context, SCREEN_SWITCH_MODULE.ALL);
        }
    }
}
