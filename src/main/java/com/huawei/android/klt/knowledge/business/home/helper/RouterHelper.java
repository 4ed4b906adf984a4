/*
 * Builds route URLs for small-video knowledge tabs by appending a tab tag to a fixed prefix, and
 * resolves them into Fragments through the Route API.
 */
package com.huawei.android.klt.knowledge.business.home.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;

public class RouterHelper {

    private static final String TAB_ITEM_URL = "ui://klt.video/smallVideoKnowledge?tabTag=";

    public static Fragment createTabFragment(Context context, String tabTag) {
        String url = TAB_ITEM_URL + tabTag;
        Fragment fragment = null;
        try {
            // Any exception, including a failed cast, is logged and null is returned, so callers
            // must handle a null fragment.
            fragment = (Fragment) Route.getApi().getFragment(context, url);
        } catch (Exception exception) {
            LogTool.error(exception.getMessage());
        }
        return fragment;
    }

    public static String buildTabUrl(String tabTag) {
        return TAB_ITEM_URL + tabTag;
    }
}
