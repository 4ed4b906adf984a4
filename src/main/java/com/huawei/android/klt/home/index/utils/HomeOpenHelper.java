/*
 * Opens in-app web pages built from the server base URL, and a route into the messages screen.
 * Each URL is assembled by plain string concatenation, without encoding the values passed in.
 */
package com.huawei.android.klt.home.index.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 主页路由工具类
 */
public class HomeOpenHelper {
    public static void openExamVoucher(Context mContext, String userId) {
        // Example: userId "u1" gives the server URL followed by /h5/order/#/ExamVoucher/u1.
        String envPath = Environment.getServerUrl() + "/h5/order/#/ExamVoucher/" + userId;
        // 跳转Web内页
        KltWebUtils.openWebPageWithFlags(mContext, envPath, false, false);
    }

    public static void openStatsPage(Context mContext, String intervalType, String id, String tabId,
                                     String cardId) {
        String prefix = Environment.getServerUrl();
        // currentCard is added only for a non-empty cardId, e.g. "7" -> "&currentCard=7". The
        // other parameters are always present, and null values become "null".
        String suffix = !TextUtils.isEmpty(cardId) ? "&currentCard=" + cardId : "";
        String path = prefix + "/istats/manager.html#/home?intervalType=" + intervalType + "&departId=" + id + "&currentTab=" + tabId + suffix;
        // 跳转Web内页
        KltWebUtils.openWebPageWithFlags(mContext, path, false, false);
    }

    public static void openRouteHome(Context mContext) {
        KltRouteUtils.openMyMessage(mContext);
    }
}
