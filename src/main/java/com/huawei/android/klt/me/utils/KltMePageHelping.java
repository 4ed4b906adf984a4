/*
 * Opens two server-hosted H5 pages in the in-app web view, each URL built from
 * Environment.getServerUrl plus a fixed path.
 */
package com.huawei.android.klt.me.utils;

import android.content.Context;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class KltMePageHelping {
    /**
     * openPointCenter
     *
     * @param context context
     * @param showRaider showRaider
     */
    public static void openPointCenter(Context context, boolean showRaider) {
        // showRaider is appended to the query as the text true or false.
        KltWebUtils.openWebPageWithFlags(context, Environment.getServerUrl() +
                        "/points/pointH5Center.htm?showRaider=" + showRaider,
                false, false);
    }

    /**
     * 下架提示
     * @param context context
     */
    public static void openOffShelf(Context context) {
        KltWebUtils.openWebPageWithFlags(context, Environment.getServerUrl() + "/ih5-video/offShelf.html",
                false, false);
    }
}
