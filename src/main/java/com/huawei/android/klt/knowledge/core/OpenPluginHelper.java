package com.huawei.android.klt.knowledge.core;

import android.content.Context;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Route;

public class OpenPluginHelper {
    public static final String TAG = "OpenPluginHelper";

    public static void openShotActivity(Context context, boolean isCamera) {
        // The boolean becomes the text true or false, as in isCamera=true.
        String url = "ui://klt.video/ShotActivity?isCamera=" + isCamera;
        try {
            Route.getApi().open(context, url);
        } catch (Exception e) {
            KLogger.logDebug(TAG, e.getMessage());
        }
    }

    /**
     * 资讯详情
     */
    public static void openFindDetail(Context context, String articleId) {
        try {
            // String.format writes a null articleId as the text null and inserts the value without
            // URL encoding.
            String url = String.format("ui://klt.knowledge/findDetail?IdKey=%s", articleId);
            Route.getApi().open(context, url);
        } catch (Exception e) {
            KLogger.logDebug(TAG, e.getMessage());
        }
    }

    /**
     * 文库文章详情
     */
    public static void openLibArticleDetail(Context context, String libId, String articleId) {
        try {
            String url = buildLibArticleDetailUrl(libId, articleId);
            Route.getApi().open(context, url);
        } catch (Exception e) {
            KLogger.logDebug(TAG, e.getMessage());
        }
    }

    public static String buildLibArticleDetailUrl(String libId, String articleId) {
        // For libId L1, articleId A9 and school S, this gives
        // libArticleDetail?libIdKey=L1&IdKey=A9&tenantId=S. The values are inserted unencoded, and
        // the school id is read at call time.
        return String.format("ui://klt.knowledge/libArticleDetail?libIdKey=%s&IdKey=%s&tenantId=%s", libId,
                articleId, SchoolManager.getInstance().getSchoolId());
    }

    /**
     * 讨论详情
     */
    public static void openDiscussDetail(Context context, String communityId, String discussionId) {
        try {
            String url = buildDiscussDetailUrl(communityId, discussionId);
            Route.getApi().open(context, url);
        } catch (Exception e) {
            KLogger.logDebug(TAG, e.getMessage());
        }
    }

    public static String buildDiscussDetailUrl(String communityId, String discussionId) {
        // Same pattern as the library-article URL: unencoded values, plus a tenantId read from
        // SchoolManager on each call.
        return String.format("ui://klt.knowledge/discussDetail?communityIdKey=%s&IdKey=%s&tenantId=%s", communityId,
                discussionId, SchoolManager.getInstance().getSchoolId());
    }

}
