/*
 * Lists article entries in two row layouts: an entry whose coverUrl is null or empty gets view
 * type 1 and is bound by the text provider, and any other entry gets type 0 and is bound by the
 * picture provider.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;

import java.util.List;

public class ArticleHomePageFrgMulitiAdapter extends BaseProviderMultiAdapter<FindArticleEntity> {
    public ArticleHomePageFrgMulitiAdapter() {
        super();
        // The numbers returned by getItemType must match each provider's getItemViewType.
        addItemProvider(new ArticleHomePageFrgPicAdapter());
        addItemProvider(new ArticleHomePageFrgTextAdapter());
    }

    @Override
    public int getItemType(List<? extends FindArticleEntity> list, int position) {
        if (TextUtils.isEmpty(list.get(position).coverUrl)) {
            return 1;
        }
        return 0;
    }
}
