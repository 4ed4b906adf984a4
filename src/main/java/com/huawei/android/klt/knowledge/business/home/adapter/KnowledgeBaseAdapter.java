/*
 * Binds library articles into list rows: title, author, relative time, view and download counts,
 * avatar and an optional cover. Tapping a row opens the article detail through OpenPluginHelper.
 * It then raises the local view count and redraws that row, so the visit shows without a reload.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import com.huawei.android.klt.knowledge.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.knowledge.core.OpenPluginHelper;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 文档库首页-文档列表-adapter
 */
public class KnowledgeBaseAdapter extends BaseQuickAdapter<LibArticlesEntity, BaseViewHolder> {

    public KnowledgeBaseAdapter() {
        super(R.layout.knowledge_item_home_knowledge_base);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LibArticlesEntity item) {
        int position = holder.getLayoutPosition();
        // The cover is removed from the layout when there is no cover URL. The image load below
        // still runs with the empty value.
        holder.setGone(R.id.cvCover, TextUtils.isEmpty(item.coverUrl));
        holder.setText(R.id.tvTitle, item.getTitle());
        // Falls back to authorId when the author name is empty.
        holder.setText(R.id.tvName, TextUtils.isEmpty(item.author) ? item.authorId : item.author);
        holder.setText(R.id.tvTime, DateTimeUtils.formatSmartDateWithYesterday(true, item.createdTime));
        holder.setText(R.id.tvViewcount, AppUtils.getString(R.string.knowledge_view_count) + " " + NumUtils.formatCount(item.viewCount));
        holder.setText(R.id.tvDownload, AppUtils.getString(R.string.knowledge_download_count) + " " + NumUtils.formatCount(item.downloadCount));

        ShapeableImageView ivHead = holder.getView(R.id.ivHead);
        ImageView ivCover = holder.getView(R.id.ivCover);
        KImageLoader.loadAvatar(ivHead, item.avatarUrl);
        KImageLoader.loadPlaceholderImage(ivCover, item.coverUrl);
        // position is captured at bind time, so the click refreshes the index the item had when it
        // was last bound.
        holder.itemView.setOnClickListener(v -> onItemClick(item, position, holder, v));
    }

    private void onItemClick(LibArticlesEntity item, int position, BaseViewHolder holder, View view) {
        // Any exception from opening, refreshing or tracking is logged and swallowed. viewCount
        // changes only after the open call returns, so a failed open leaves the count as it was.
        try {
            OpenPluginHelper.openLibArticleDetail(getContext(), item.libId, item.id);
            // Local increment only, e.g. 41 becomes 42, and notifyItemChanged rebinds the row to
            // show it.
            item.viewCount += 1;
            notifyItemChanged(position);
            Tracker.getInstance().trackClick("0801041118", holder.itemView);
        } catch (Exception e) {
            LogTool.logError(e.getMessage());
        }
    }
}
