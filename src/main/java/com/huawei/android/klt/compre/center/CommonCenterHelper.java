/*
 * Static shortcuts that open pages through the app router; openLearningData builds the
 * learning-data page URL from the environment's HTTPS scheme and active domain and hands it to
 * openUrl.
 */
package com.huawei.android.klt.compre.center;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;

/**
 * 快捷调用的帮助类
 *
 */
public class CommonCenterHelper {
    public static void openLearningData(@NonNull Context context) {
        String learningDataUrl = Environment.getHttpsScheme() + Environment.getActiveDomain() + "/mobile/learningData.htm";
        openUrl(context, learningDataUrl);
    }

    public static void openUrl(@NonNull Context context, @NonNull String url) {
        try {
            // Navigation errors are only logged, so callers get no signal that the page failed to
            // open.
            Route.getApi().navigate(context, url);
        } catch (Exception e) {
            LogTool.error("CenterHelper", e.getMessage());
        }
    }
}
