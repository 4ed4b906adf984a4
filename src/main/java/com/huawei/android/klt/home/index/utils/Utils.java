/*
 * Formats score and percent strings with "0" defaults, and stores two flags in the
 * "preferences_klt" preferences. The school-alliance flag is one app-wide key that defaults to
 * false. The manager-dialog flag has a key per current school id and defaults to true, so each
 * school keeps its own value.
 */
package com.huawei.android.klt.home.index.utils;

import android.text.TextUtils;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.PreferenceUtils;

public class Utils {
    private static final String MAIN_MANAGER_DIALOG_SHOW_STATUS = "main_manager_dialog_status_";
    private static final String MAIN_SCHOOL_ALLIANCE_STATUS = "main_school_alliance_status";

    /**
     * Empty, null or exactly "0.0" become "0"; any other text, such as "0.00", passes through
     * unchanged.
     */
    public static String formatScoreOrZero(String value) {
        if (!TextUtils.isEmpty(value) && !"0.0".equals(value)) {
            return value;
        }
        return "0";
    }

    /**
     * Uses the same rule as formatScoreOrZero with "%" appended, so "85.5" gives "85.5%" and "0.0"
     * gives "0%".
     */
    public static String formatPercentOrZero(String value) {
        if (!TextUtils.isEmpty(value) && !"0.0".equals(value)) {
            return value + "%";
        }
        return "0%";
    }

    public static boolean isSchoolAllianceEnabled() {
        return PreferenceUtils.getBooleanValue("preferences_klt", MAIN_SCHOOL_ALLIANCE_STATUS, false);
    }

    public static boolean isManagerDialogShown() {
        // The key joins the prefix with the current school id, so the value read depends on which
        // school is active when this is called.
        return PreferenceUtils.getBooleanValue("preferences_klt", MAIN_MANAGER_DIALOG_SHOW_STATUS + SchoolManager.getInstance().getSchoolId(), true);
    }

    public static void setSchoolAllianceEnabled(boolean enabled) {
        PreferenceUtils.saveBooleanCommit("preferences_klt", MAIN_SCHOOL_ALLIANCE_STATUS, enabled);
    }

    public static void setManagerDialogShown(boolean shown) {
        PreferenceUtils.saveBooleanCommit("preferences_klt", MAIN_MANAGER_DIALOG_SHOW_STATUS + SchoolManager.getInstance().getSchoolId(), shown);
    }
}
