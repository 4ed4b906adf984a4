package com.huawei.android.klt.knowledge.business.home;

/**
 * information article publishing permission
 *
 */

public interface AddArticlePermissionCallback {
    /**
     * Called with the combined result computed in ArticleHomePageFrg.updatePublishPermission.
     */
    void onPermissionResult(boolean hasPermission);
}
