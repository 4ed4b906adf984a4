/*
 * Binds recommended entries into rows with a title, a tag naming the kind of resource, a pinned
 * tag and a cover. Tapping a row opens the detail page and sends a click event.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 社群预览管理-推荐 1：N
 *
 */
public class ComPreviewHomePageRecommendAdapter extends BaseQuickAdapter<ComCardEntity.ResourcesListEntity, BaseViewHolder> {

    /**
     * Source label handed to the detail page opener on tap.
     */
    public String from;
    public ComPreviewHomePageRecommendAdapter(String from) {
        super(R.layout.knowledge_com_preview_frg_item_recommend_item);
        this.from = from;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,
        ComCardEntity.ResourcesListEntity entity) {
        holder.setText(R.id.tv_title, entity.getTitle());
        // Only the resource type discuss gets the discussion label. Every other type, including
        // null, is labelled as an article library.
        try {
            holder.setText(R.id.tv_tag,
                    "discuss".equals(entity.resourceType) ?
                    getContext().getString(R.string.knowledge_community_discuss) :
                    getContext().getString(R.string.knowledge_community_article_libs));
        } catch (Exception e) {
            // A failed string lookup is logged, and the tag keeps whatever text the row already
            // had.
            LogTool.logException(e);
        }
        // The pinned tag shows only when isTop equals 1.
        holder.setGone(R.id.tv_pinning, entity.isTop != 1);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        KImageLoader.loadPlaceholderImage(ivCover, entity.coverUrl);
        holder.itemView.setOnClickListener((view) -> {
            H5OpenHelper.openDetailPage(getContext(), entity.resourceType, from, entity.resourceId);
            Tracker.getInstance().trackClick("0802020306", holder.itemView);
        });
    }
}
