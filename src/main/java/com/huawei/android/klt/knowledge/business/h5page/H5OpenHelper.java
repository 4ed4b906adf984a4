/*
 * Static helpers that build intents for the web detail page (DetailAc) and the web edit page
 * (EditAc). The extra keys they write are the ones those activities read. openDetailPage fills in
 * the current tenant, a "false" share flag and the saved language, then calls startDetailPage.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;

/**
 * h5 页面跳转
 */
public class H5OpenHelper {
    /**
     * 跳转讨论或文档
     */
    public static void openDetailPage(Context context, String parentType, String parentId, String cloudId) {
        // Repeated rapid taps are dropped, so only the first tap opens the page.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        startDetailPage(context, parentType, parentId, cloudId, SchoolManager.getInstance().getSchoolId(), "false",
            LanguageUtils.getSavedLocaleCode());
    }

    /**
     * 跳转讨论或文档
     */
    public static void startDetailPage(Context context, String parentType, String parentId, String cloudId,
        String tenantId, String isShare, String lang) {
        Intent intent = new Intent(context, DetailAc.class);
        intent.putExtra("type_KEY", parentType);
        // The parent id goes under class_id_key. DetailAc reads it as the library id for lib_type
        // and as the community id for other types.
        intent.putExtra("class_id_key", parentId);
        intent.putExtra("id_key", cloudId);
        intent.putExtra("tenant_id", tenantId);
        intent.putExtra("isShareDetail", isShare);
        intent.putExtra("sxz_lang", lang);
        context.startActivity(intent);
    }

    /**
     * 跳转编辑
     */
    public static void startEditPage(Context context, String type, String id) {
        Intent intent = new Intent(context, EditAc.class);
        intent.putExtra("type_KEY", type);

        // Only discuss_type stores the id as a community id. Every other type, including null,
        // stores it as a library id.
        if ("discuss_type".equals(type)) {
            intent.putExtra("community_id_key", id);
        } else {
            intent.putExtra("libId_key", id);
        }
        context.startActivity(intent);
    }
}
