package com.huawei.android.klt.knowledge.business.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

import unnamed.IdRes;
import unnamed.ImageBinder;
import unnamed.LayoutRes;
import unnamed.ResourceNavigator;
import unnamed.StringRes;
import unnamed.TrackingManager;

/**
 * 社群预览管理-推荐 1：N
 *
 */
public class ComPreviewHomePageRecommendAdapter extends BaseQuickAdapter<ComCardEntity.ResourcesListEntity, BaseViewHolder> {

    public String from;
    public ComPreviewHomePageRecommendAdapter(String from) {
        super(LayoutRes.knowledge_com_preview_frg_item_recommend_item);
        this.from = from;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,
        ComCardEntity.ResourcesListEntity entity) {
        holder.setText(IdRes.tv_title, entity.getTitle());
        // A failure reading the tag string is logged and the tag keeps whatever text the view
        // already had.
        try {
            // Only discuss resources get the discussion tag. Every other type, null included, is
            // labelled as an article library.
            holder.setText(IdRes.tv_tag,
                    "discuss".equals(entity.resourceType) ?
                    getContext().getString(StringRes.knowledge_community_discuss) :
                    getContext().getString(StringRes.knowledge_community_article_libs));
        } catch (Exception e) {
            LogTool.logException(e);
        }
        // The pin label shows only when isTop == 1.
        holder.setGone(IdRes.tv_pinning, entity.isTop != 1);
        ImageView ivCover = holder.getView(IdRes.iv_cover);
        ImageBinder.loadCover(ivCover, entity.coverUrl);
        holder.itemView.setOnClickListener((view) -> {
            // Unlike the discuss and dynamic adapters, the view count is not bumped on open.
            ResourceNavigator.openResource(getContext(), from, entity.resourceId, entity.resourceType);
            TrackingManager.getInstance().trackView("0802020306", holder.itemView);
        });
    }
}
