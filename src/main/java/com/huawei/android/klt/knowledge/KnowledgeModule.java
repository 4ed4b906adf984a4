/*
 * Publishes the knowledge module's screens to the module framework when it loads, mapping exported
 * names to a home fragment and five activity entries. The names "findDetail" and
 * "libArticleDetail" both open the same H5 detail activity. Load and start lifecycle events are
 * logged.
 */
package com.huawei.android.klt.knowledge;

import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.knowledge.business.DocumentLibraryListActivity;
import com.huawei.android.klt.knowledge.business.KnowledgeMainFrg;
import com.huawei.android.klt.knowledge.business.h5page.ComH5DetailActivity;
import com.huawei.android.klt.knowledge.business.h5page.ComHomeAc;
import com.huawei.android.klt.knowledge.business.h5page.FindH5DetailActivity;
import com.huawei.android.klt.knowledge.core.KLogger;

public class KnowledgeModule extends Module {
    private static final String TAG = "KnowledgeModule";
    @Override
    public void onLoad() {
        super.onLoad();
        KLogger.logError(TAG,"onLoad");

        // 首页fragment
        exportFragment("mainFragment",KnowledgeMainFrg.class);

        // 发现h5详情页
        exportActivity("findDetail",FindH5DetailActivity.class);

        // 图书库的文档详情页
        exportActivity("libArticleDetail",FindH5DetailActivity.class);

        // 讨论详情页
        exportActivity("discussDetail", ComH5DetailActivity.class);

        // 社区首页
        exportActivity("communityHome",ComHomeAc.class);

        // 文档列表页面
        exportActivity("documentLibraryList",DocumentLibraryListActivity.class);

    }

    /**
     * Adds only a log line after the base start handling.
     */
    @Override
    public void onStart() {
        super.onStart();
        KLogger.logError(TAG,"onStart");
    }
}
