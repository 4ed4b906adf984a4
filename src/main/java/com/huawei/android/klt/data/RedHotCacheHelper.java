/*
 * Stores and reads two per-school red-dot flags, one for knowledge and one for small video, as
 * booleans in the main_activity preference file. Each key starts with the current school ID, so
 * switching school switches to that school's own flags.
 */
package com.huawei.android.klt.data;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.PreferenceUtils;

/**
 * 红点缓存帮助类
 */
public class RedHotCacheHelper {

    // 是否有 knowledge 的红点数据
    public static boolean isKnowledgeRedHot() {
        // The key is built from the school ID at call time: school ID 42 gives
        // 42__knowledge_red_hot. A key that was never saved reads as false.
        String key = SchoolManager.getInstance().getSchoolId() + "__knowledge_red_hot";
        return PreferenceUtils.getBooleanValue("main_activity", key, false);
    }

    // 是否有 small_video 的红点数据
    public static boolean isSmallVideoRedHot() {
        String key = SchoolManager.getInstance().getSchoolId() + "__small_video_red_hot";
        return PreferenceUtils.getBooleanValue("main_activity", key, false);
    }

    /**
     * 保存 knowledge 的红点数据
     *
     * @param show 是否显示红点
     */
    public static void setKnowledgeRedHot(boolean show) {
        String key = SchoolManager.getInstance().getSchoolId() + "__knowledge_red_hot";
        // The key must be built exactly as in isKnowledgeRedHot, or the saved flag is never read
        // back.
        PreferenceUtils.saveBooleanCommit("main_activity", key, show);
    }

    /**
     * 保存 small_video 的红点数据
     *
     * @param show 是否显示红点
     */
    public static void setSmallVideoRedHot(boolean show) {
        String key = SchoolManager.getInstance().getSchoolId() + "__small_video_red_hot";
        PreferenceUtils.saveBooleanCommit("main_activity", key, show);
    }
}
