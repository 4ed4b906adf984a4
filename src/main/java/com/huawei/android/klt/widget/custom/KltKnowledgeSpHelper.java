/*
 * Static helpers that keep the selected knowledge tab index and library group id in preferences.
 * Each key ends with the current school id and user id, so every school and user pair has its own
 * value. Reads always run, defaulting to 0 and the empty string. Writes happen only while the
 * school-login check passes.
 */
package com.huawei.android.klt.widget.custom;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.PreferenceUtils;

public class KltKnowledgeSpHelper {

    public static String getTabKey() {
        // The prefix, school id and user id are joined with no separator.
        return "knowledge_select_tab_key" + SchoolManager.getInstance().getSchoolId() + LoginManager.getInstance().getUserId();
    }

    public static String getGroupId() {
        return PreferenceUtils.getStringValue("knowledge_select_lib_groupid_name", getGroupIdKey(), "");
    }

    public static String getGroupIdKey() {
        return "community_select_lib_groupid_key" + SchoolManager.getInstance().getSchoolId() + LoginManager.getInstance().getUserId();
    }

    public static void saveGroupId(String groupId) {
        // When the check fails, the value is dropped without any signal, and later reads return
        // the last saved value or the default.
        boolean isLogin = App.getApi().isSchoolLogin();
        if (isLogin) {
            PreferenceUtils.saveStringCommit("knowledge_select_lib_groupid_name", getGroupIdKey(), groupId);
        }
    }

    public static int getTabIndex() {
        return PreferenceUtils.getIntValue("knowledge_select_tab_name", getTabKey(), 0);
    }

    public static void saveTabIndex(int currentIndex) {
        boolean isLogin = App.getApi().isSchoolLogin();
        if (isLogin) {
            PreferenceUtils.saveIntCommit("knowledge_select_tab_name", getTabKey(), currentIndex);
        }
    }

    /**
     * True only when both the knowledge and the video navigation flags are on.
     */
    public static boolean isSelectEnabled() {
        boolean knowledgeSelectEnable = SchoolManager.getInstance().isKnowledgeNavigationOn();
        boolean videoSelectEnable = SchoolManager.getInstance().isVideoNavigationOn();
        return knowledgeSelectEnable && videoSelectEnable;
    }
}
