package com.huawei.android.klt.knowledge.business.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

import unnamed.IdRes;
import unnamed.ImageBinder;
import unnamed.LayoutRes;
import unnamed.ResourceNavigator;
import unnamed.TrackingManager;

/**
 * 社群预览管理-文章 1：N
 *
 */
public class ComPreviewHomePageLibArticleAdapter extends BaseQuickAdapter<ComCardEntity.ResourcesListEntity, BaseViewHolder> {

    public ComPreviewHomePageLibArticleAdapter() {
        super(LayoutRes.knowledge_com_preview_frg_item_lib_article_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,
        ComCardEntity.ResourcesListEntity entity) {
        // The raw title and author fields are used here, not getTitle().
        holder.setText(IdRes.tv_title, entity.title);
        holder.setText(IdRes.tv_name, entity.author);
        // The cover is hidden when its URL is null or empty. The image load still runs.
        holder.setGone(IdRes.cv_cover, TextUtils.isEmpty(entity.coverUrl));
        ImageView ivCover = holder.getView(IdRes.iv_cover);
        ShapeableImageView ivHead = holder.getView(IdRes.iv_head);
        ImageBinder.loadCover(ivCover, entity.coverUrl);
        ImageBinder.loadAvatar(ivHead, entity.avatarUrl);
        holder.itemView.setOnClickListener((view) -> {
            // The entity's libId goes where the other adapters pass their from value. Counts are
            // not bumped here.
            ResourceNavigator.openResource(getContext(), entity.libId, entity.resourceId, entity.resourceType);
            TrackingManager.getInstance().trackView("0802020308", holder.itemView);
        });
    }
}
