package com.huawei.android.klt.knowledge.business.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;

import org.jetbrains.annotations.NotNull;

import unnamed.AppResources;
import unnamed.DateFormatter;
import unnamed.IdRes2;
import unnamed.ImageLoader;
import unnamed.LayoutRes;
import unnamed.Logger;
import unnamed.NavigationUtils;
import unnamed.NumberFormatter;
import unnamed.StringRes;
import unnamed.TrackingManager;

/**
 * 文档库首页-文档列表-adapter
 */
public class KnowledgeBaseAdapter extends BaseQuickAdapter<LibArticlesEntity, BaseViewHolder> {

    public KnowledgeBaseAdapter() {
        super(LayoutRes.knowledge_item_home_knowledge_base);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LibArticlesEntity item) {
        // Captured at bind time and reused by the click listener to refresh this row.
        int position = holder.getLayoutPosition();
        // The cover card is hidden when there is no cover URL.
        holder.setGone(IdRes2.cvCover, TextUtils.isEmpty(item.coverUrl));
        holder.setText(IdRes2.tvTitle, item.getTitle());
        // Falls back to authorId when the author name is empty.
        holder.setText(IdRes2.tvName, TextUtils.isEmpty(item.author) ? item.authorId : item.author);
        holder.setText(IdRes2.tvTime, DateFormatter.formatTime(item.createdTime));
        holder.setText(IdRes2.tvViewcount, AppResources.getString(StringRes.knowledge_view_count) + " " + NumberFormatter.formatCount(item.viewCount));
        holder.setText(IdRes2.tvDownload, AppResources.getString(StringRes.knowledge_download_count) + " " + NumberFormatter.formatCount(item.downloadCount));

        ShapeableImageView ivHead = holder.getView(IdRes2.ivHead);
        ImageView ivCover = holder.getView(IdRes2.ivCover);
        ImageLoader.loadAvatar(ivHead, item.avatarUrl);
        ImageLoader.loadImage(ivCover, item.coverUrl);
        holder.itemView.setOnClickListener(v -> onItemClick(item, position, holder, v));
    }

    private void onItemClick(LibArticlesEntity item, int position, BaseViewHolder holder, View view) {
        // Any exception from navigation, refresh or tracking is logged and swallowed. If
        // openArticle throws, the view count is not incremented.
        try {
            NavigationUtils.openArticle(getContext(), item.libId, item.id);
            // The count is bumped locally, so the row shows the new value without reloading the
            // list.
            item.viewCount += 1;
            notifyItemChanged(position);
            TrackingManager.getInstance().trackClick("0801041118", holder.itemView);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }
}
