/*
 * Static helpers over the current school held by SchoolManager. They pick a display name by
 * language, check the school's status, and save a chosen school before refreshing its data through
 * KltSchoolModel.
 */
package com.huawei.android.klt.widget.school;

import android.text.TextUtils;

import com.huawei.android.klt.core.listener.AsynchronousApiListener;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.LanguageUtils;

public class KltSchoolHelper {
    public static String getSchoolName() {
        String schoolNameCn = SchoolManager.getInstance().getSchoolNameCn();
        String schoolNameEn = SchoolManager.getInstance().getSchoolNameEn();
        // With a Chinese UI, or no English name, the result is the Chinese name, or "" when that
        // is empty too; otherwise it is the English name.
        if (LanguageUtils.isChineseLanguage() || TextUtils.isEmpty(schoolNameEn)) {
            return !TextUtils.isEmpty(schoolNameCn) ? schoolNameCn : "";
        }
        return schoolNameEn;
    }

    public static boolean isSchoolEmpty() {
        return TextUtils.isEmpty(SchoolManager.getInstance().getParentSchoolId());
    }

    public static boolean isSchoolValid() {
        // Only the exact string "1" counts as open; null or any other value is invalid.
        return "1".equals(SchoolManager.getInstance().getSchoolIsOpen());
    }

    public static void saveSchool(SchoolBean school) {
        SchoolManager.getInstance().selectSchool(school);
        // The user id is read after the school is selected and before the reload starts.
        // Department info is synced only for a logged-in user.
        String userId = LoginManager.getInstance().getUserId();
        loadSchool(school.id);
        if (LoginManager.getInstance().isLoggedIn()) {
            KltSchoolModel.getInstance().syncDeptInfoDefault(school.id, userId, true);
        }
    }

    public static void loadSchoolData(AsynchronousApiListener listener, String schoolId) {
        KltSchoolModel.getInstance().syncSchoolInfo(listener, schoolId);
        // The two checks exclude each other: with mobile enabled the school switch is synced, and
        // otherwise the logo is.
        if (!Environment.isMobileEnabled()) {
            KltSchoolModel.getInstance().syncSchoolLogo(schoolId);
        }
        if (Environment.isMobileEnabled()) {
            KltSchoolModel.getInstance().syncSchoolSwitch(listener);
        }
    }

    public static void loadSchool(String schoolId) {
        loadSchoolData(new AsynchronousApiListener(null), schoolId);
    }
}
