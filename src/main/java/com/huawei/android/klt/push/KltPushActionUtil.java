/*
 * Routes push-notification actions to the live-detail screen. register installs handlePushAction
 * with KltPushActionList.
 */
package com.huawei.android.klt.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.compre.push.KltPushActionList;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.StringUtils;

/**
 * sdk push
 *
 */
public class KltPushActionUtil {
    /**
     * 注册
     */
    public static void register() {
        KltPushActionList.setHandler(KltPushActionUtil::handlePushAction);
    }

    /**
     * 处理推送动作，跳转直播详情
     *
     * @param activity activity
     * @param action   action
     * @param extra    extra
     * @return boolean
     */
    public static boolean handlePushAction(Context activity, String action, String extra) {
        // Only the action "detail", in any letter case, is handled. Every other action, and a
        // detail push without a resourceId, returns false.
        if ("detail".equalsIgnoreCase(action)) {
            String tenantId = StringUtils.getJsonString(extra, "tenantId");
            String liveId = StringUtils.getJsonString(extra, "resourceId");
            String scope = StringUtils.getJsonString(extra, "scope");
            if (!TextUtils.isEmpty(liveId)) {
                try {
                    String url = "ui://klt.live/LiveMainActivity?liveId=" + liveId + "&scope=" + scope + "&rePlay="
                        + 0;
                    if (!TextUtils.isEmpty(tenantId)) {
                        url += "&tenantId=" + tenantId;
                    }
                    Route.getApi().navigate(activity, url);
                    // Returns true only when navigate completes without throwing. A thrown
                    // exception is logged and reported as false.
                    return true;
                } catch (Exception e) {
                    LogTool.error("SdkPushActionUtil", e.getMessage());
                    return false;
                }
            }
        }
        return false;
    }
}
