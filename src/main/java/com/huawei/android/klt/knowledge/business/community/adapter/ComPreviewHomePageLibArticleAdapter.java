/*
 * Binds a library's article entries into rows with title, author, an optional cover and the
 * author's avatar. Tapping a row opens the article's detail page and sends a click event.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 社群预览管理-文章 1：N
 *
 */
public class ComPreviewHomePageLibArticleAdapter extends BaseQuickAdapter<ComCardEntity.ResourcesListEntity, BaseViewHolder> {

    public ComPreviewHomePageLibArticleAdapter() {
        super(R.layout.knowledge_com_preview_frg_item_lib_article_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,
        ComCardEntity.ResourcesListEntity entity) {
        // The title is read straight from the field, not through getTitle as the other preview
        // adapters do.
        holder.setText(R.id.tv_title, entity.title);
        holder.setText(R.id.tv_name, entity.author);
        // A null or empty cover URL hides the cover card.
        holder.setGone(R.id.cv_cover, TextUtils.isEmpty(entity.coverUrl));
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ShapeableImageView ivHead = holder.getView(R.id.iv_head);
        KImageLoader.loadPlaceholderImage(ivCover, entity.coverUrl);
        KImageLoader.loadAvatar(ivHead, entity.avatarUrl);
        holder.itemView.setOnClickListener((view) -> {
            // The entry's library id fills the third argument slot, where the sibling adapters
            // pass their source label.
            H5OpenHelper.openDetailPage(getContext(), entity.resourceType, entity.libId, entity.resourceId);
            Tracker.getInstance().trackClick("0802020308", holder.itemView);
        });
    }
}
