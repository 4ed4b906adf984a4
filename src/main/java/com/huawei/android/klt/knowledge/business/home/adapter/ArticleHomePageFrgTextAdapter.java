/*
 * Binds an article with no cover into the text-only row layout: title, like count, avatar and
 * author name. It uses the same position-based top padding and the same tap-to-open behaviour as
 * the picture row.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.sdk.Tracker;

class ArticleHomePageFrgTextAdapter extends BaseItemProvider<FindArticleEntity> {
    public ArticleHomePageFrgTextAdapter() {}

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.knowledge_item_article_text;
    }

    @Override
    public void convert(BaseViewHolder helper, FindArticleEntity item) {
        // Layout positions 0 and 1 drop the top padding, and other rows copy their bottom padding
        // into the top. This also restores the padding on a recycled view that was once at
        // position 0 or 1.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            helper.itemView.setPadding(helper.itemView.getPaddingStart(), 0,
                helper.itemView.getPaddingEnd(), helper.itemView.getPaddingBottom());
        } else {
            helper.itemView.setPadding(helper.itemView.getPaddingStart(), helper.itemView.getPaddingBottom(),
                helper.itemView.getPaddingEnd(), helper.itemView.getPaddingBottom());
        }
        helper.setText(R.id.tvContent, item.getTitle());
        helper.setText(R.id.tvDig, NumUtils.formatLargeCount(item.likeCount));
        KImageLoader.loadAvatar(helper.getView(R.id.ivHead), item.avatarUrl);
        // Shows authorId when author is null or empty.
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.author) ? item.authorId : item.author);
        // The listener captures this item and holder, so rebinding a recycled view replaces it
        // with one for the new item.
        helper.itemView.setOnClickListener(v -> openArticle(item, helper, v));
    }

    /**
     * Opens the detail page for item.id, then records a click event on the row view.
     */
    private void openArticle(FindArticleEntity item, BaseViewHolder helper, View v) {
        H5OpenHelper.openDetailPage(getContext(), "lib_type", "", item.id);
        Tracker.getInstance().trackClick("0801040903", helper.itemView);
    }
}
