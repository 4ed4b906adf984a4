/*
 * Binds an article that has a cover image into the picture row layout. It sets the row's top
 * padding by position, fills in the cover, featured badge, title, like count, avatar and author
 * name, and opens the article's detail page when the row is tapped.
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

class ArticleHomePageFrgPicAdapter extends BaseItemProvider<FindArticleEntity> {
    public ArticleHomePageFrgPicAdapter() {}

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.knowledge_item_article_picture;
    }

    @Override
    public void convert(BaseViewHolder helper, FindArticleEntity item) {
        // Rows at layout positions 0 and 1 get no top padding, and every other row gets top
        // padding equal to its bottom padding. The else branch is needed because a recycled view
        // may still carry the zero top padding.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            helper.itemView.setPadding(helper.itemView.getPaddingStart(), 0,
                helper.itemView.getPaddingEnd(), helper.itemView.getPaddingBottom());
        } else {
            helper.itemView.setPadding(helper.itemView.getPaddingStart(), helper.itemView.getPaddingBottom(),
                helper.itemView.getPaddingEnd(), helper.itemView.getPaddingBottom());
        }
        // The cover frame is hidden when coverUrl is null or empty; under the multi adapter such
        // entries go to the text provider instead.
        helper.setGone(R.id.fl_Cover, TextUtils.isEmpty(item.coverUrl));
        helper.setGone(R.id.ivBoutique, !item.isBoutique());
        KImageLoader.loadPlaceholderImage(helper.getView(R.id.ivCover), item.coverUrl);
        helper.setText(R.id.tvContent, item.getTitle());
        helper.setText(R.id.tvDig, NumUtils.formatLargeCount(item.likeCount));
        KImageLoader.loadAvatar(helper.getView(R.id.ivHead), item.avatarUrl);
        // Falls back to authorId when author is null or empty.
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.author) ? item.authorId : item.author);
        helper.itemView.setOnClickListener(v -> openArticle(item, helper, v));
    }

    /**
     * Opens the detail page for item.id, then records a click event against the row view.
     */
    public final void openArticle(FindArticleEntity item, BaseViewHolder helper, View v) {
        H5OpenHelper.openDetailPage(getContext(), "lib_type", "", item.id);
        Tracker.getInstance().trackClick("0801040903", helper.itemView);
    }
}
