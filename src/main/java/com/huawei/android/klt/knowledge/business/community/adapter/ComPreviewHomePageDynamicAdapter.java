/*
 * Binds community feed entries into list rows showing cover, title, author, publish time and
 * counts. Discussion entries hide the download count and the separator before it. Tapping a row
 * opens its detail page, raises the shown view count in memory, redraws that row and sends a click
 * event.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 社群预览管理-动态 1：N
 *
 */
public class ComPreviewHomePageDynamicAdapter extends
    BaseQuickAdapter<ComCardEntity.ResourcesListEntity, BaseViewHolder> {

    public Context context;
    /**
     * Source label handed to the detail page opener on tap.
     */
    public String from;

    public ComPreviewHomePageDynamicAdapter(Context context, String from) {
        super(R.layout.knowledge_com_preview_frg_item_dynamic_item);
        this.context = context;
        this.from = from;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,
        ComCardEntity.ResourcesListEntity entity) {
        // Captured at bind time and used by the click handler to redraw this row.
        int pos = holder.getLayoutPosition();
        // The cover card is hidden when the cover URL is null or empty, so rows without images
        // collapse.
        holder.setGone(R.id.cvCover, TextUtils.isEmpty(entity.coverUrl));
        holder.setText(R.id.tvTitle, entity.getTitle());
        // Falls back to the author id when the author name is null or empty.
        holder.setText(R.id.tvName, TextUtils.isEmpty(entity.author) ? entity.authorId : entity.author);
        // The issue time goes through DateTimeUtils smart formatting, with the yesterday option
        // turned on.
        holder.setText(R.id.tvTime, AppUtils.getString(R.string.knowledge_time) + " " + DateTimeUtils.formatSmartDateWithYesterday(true, entity.issueTime));
        holder.setText(R.id.tvViewcount, AppUtils.getString(R.string.knowledge_view_count) + " " + NumUtils.formatLargeCount(entity.viewCount));
        holder.setText(R.id.tvDownload, AppUtils.getString(R.string.knowledge_download_count) + " " + NumUtils.formatLargeCount(
                entity.downloadCount));
        // Only the exact resource type discuss hides the download count; any other type, including
        // null, keeps it.
        holder.setGone(R.id.tvDownload, "discuss".equals(entity.resourceType));
        holder.setGone(R.id.cvPointTwo, "discuss".equals(entity.resourceType));
        ShapeableImageView ivHead = holder.getView(R.id.ivHead);
        ImageView ivCover = holder.getView(R.id.ivCover);
        KImageLoader.loadAvatar(ivHead, entity.avatarUrl);
        KImageLoader.loadPlaceholderImage(ivCover, entity.coverUrl);
        holder.setGone(R.id.tv_pinning, entity.isTop != 1);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        // Pinned entries get 6 dp of left padding and all others get 12 dp. For example, isTop 1
        // gives 6 dp, while isTop 0 or 2 gives 12 dp.
        tvTitle.setPadding(DisplayUtils.dp2pxInt(entity.isTop != 1 ? 12.0F : 6.0F), 0, 0, 0);
        holder.itemView.setOnClickListener((view) -> {
            H5OpenHelper.openDetailPage(context, entity.resourceType, from, entity.resourceId);
            // The count is raised before notifyItemChanged so that the rebind shows the new value.
            entity.viewCount++;
            notifyItemChanged(pos);
            Tracker.getInstance().trackClick("0802020314", holder.itemView);
        });
    }
}
