/*
 * Records which default navigation types, knowledge and video, appear in a tab list. Each is
 * stored as a boolean preference under "navigation_key_" plus the type. Old flags are cleared
 * before new ones are written, and the async variant runs the same work on ThreadExecutor.
 */
package com.huawei.android.klt.utils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.view.navigation.NavBean;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabCacheUtils {

    public static void clearNavigationCache() {
        try {
            List<String> navigationTypes = getDefaultNavigationTypes();
            for (String type : navigationTypes) {
                // Any exception while removing keys is logged and the remaining keys are skipped.
                PreferenceUtils.removeKey("preferences_klt", "navigation_key_" + type);
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    public static List<String> getDefaultNavigationTypes() {
        List<String> types = new ArrayList<>();
        types.add("knowledge");
        types.add("video");
        return types;
    }

    public static void cacheNavigationTabs(List<NavBean> navBeans) {
        // Clearing first ensures a type missing from the new list loses its old flag.
        clearNavigationCache();

        List<String> navigationTypes = getDefaultNavigationTypes();
        for (NavBean navBean : navBeans) {
            // Other relateType values are ignored, and a duplicate type just writes true again.
            if (navigationTypes.contains(navBean.relateType)) {
                PreferenceUtils.saveBooleanCommit("preferences_klt", "navigation_key_" + navBean.relateType, true);
            }
        }
    }

    public static void cacheNavigationTabsAsync(List<NavBean> navBeans) {
        // The list is read later on the executor thread, so it should not be changed after this
        // call.
        ThreadExecutor.getInstance().execute(() -> cacheNavigationTabs(navBeans));
    }
}
