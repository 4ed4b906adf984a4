/*
 * Static helpers that turn member record fields into display text: a zero-padded date string,
 * string-resource labels for join-type and account-status codes, a test for two join modes, and a
 * restart into the school selection screen. The methods share no state and can be called in any
 * order.
 */
package com.huawei.android.klt.manage;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.school.ui.CheckSchoolActivity;

public class MemberHelper {

    /**
     * 转成 yyyy-mm-dd
     */
    public static String formatDate(int year, int month, int day) {
        // A year of 0 means no date, so an empty string is returned without looking at month or
        // day.
        if (year == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(year);
        // Padding is one zero for values under 10, so a month of 3 becomes "-03" and 11 stays
        // "-11"; no range check is made.
        if (month < 10) {
            builder.append("-0").append(month);
        } else {
            builder.append("-").append(month);
        }

        if (day < 10) {
            builder.append("-0").append(day);
        } else {
            builder.append("-").append(day);
        }

        return builder.toString();
    }

    public static String getJoinTypeName(String joinType) {
        if ("0".equals(joinType)) {
            return AppUtils.getStringById(R.string.host_manual_join);
        } else if ("1".equals(joinType)) {
            return AppUtils.getStringById(R.string.host_code_join);
        } else if ("2".equals(joinType)) {
            return AppUtils.getStringById(R.string.host_qr_join);
        } else if ("3".equals(joinType)) {
            return AppUtils.getStringById(R.string.host_batch_join);
        } else if ("4".equals(joinType)) {
            return AppUtils.getStringById(R.string.host_filling_join);
        } else if ("7".equals(joinType)) {
            return AppUtils.getStringById(R.string.host_filling_api);
        }
        // Any other code, including null, "5" and "6", falls through to the API join label.
        return AppUtils.getStringById(R.string.host_api_join);
    }

    public static String getAccountStatusName(String status) {
        if ("INACTIVATED".equals(status)) {
            return AppUtils.getStringById(R.string.host_inactive);
        } else if ("NORMAL".equals(status)) {
            return AppUtils.getStringById(R.string.host_normal);
        } else if ("STOPPED".equals(status)) {
            return AppUtils.getStringById(R.string.host_stop);
        }
        // A null or unknown status gets the no-account label.
        return AppUtils.getStringById(R.string.host_no_account);
    }

    public static void startCheckSchoolActivity(Activity act) {
        Intent intent = new Intent(act, CheckSchoolActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task before the screen starts, so Back
        // cannot return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
    }

    public static boolean isBatchOrFillingJoin(String mode) {
        // These two codes are the ones getJoinTypeName labels as batch and filling joins.
        return "3".equals(mode) || "4".equals(mode);
    }
}
