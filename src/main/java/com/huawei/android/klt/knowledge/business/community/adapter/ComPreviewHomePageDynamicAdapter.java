package com.huawei.android.klt.knowledge.business.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

import unnamed.CountFormatter;
import unnamed.DateFormatter;
import unnamed.DimenUtils;
import unnamed.IdRes;
import unnamed.ImageBinder;
import unnamed.LayoutRes;
import unnamed.ResUtils;
import unnamed.ResourceNavigator;
import unnamed.StringRes;
import unnamed.TrackingManager;

/**
 * 社群预览管理-动态 1：N
 *
 */
public class ComPreviewHomePageDynamicAdapter extends
    BaseQuickAdapter<ComCardEntity.ResourcesListEntity, BaseViewHolder> {

    public Context context;
    public String from;

    public ComPreviewHomePageDynamicAdapter(Context context, String from) {
        super(LayoutRes.knowledge_com_preview_frg_item_dynamic_item);
        this.context = context;
        this.from = from;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,
        ComCardEntity.ResourcesListEntity entity) {
        // The position is read at bind time and is the row refreshed when the click handler bumps
        // the count.
        int pos = holder.getLayoutPosition();
        holder.setGone(IdRes.cvCover, TextUtils.isEmpty(entity.coverUrl));
        holder.setText(IdRes.tvTitle, entity.getTitle());
        // Falls back to the author id when the author name is null or empty.
        holder.setText(IdRes.tvName, TextUtils.isEmpty(entity.author) ? entity.authorId : entity.author);
        holder.setText(IdRes.tvTime, ResUtils.getString(StringRes.knowledge_time) + " " + DateFormatter.format(entity.issueTime));
        holder.setText(IdRes.tvViewcount, ResUtils.getString(StringRes.knowledge_view_count) + " " + CountFormatter.format(entity.viewCount));
        holder.setText(IdRes.tvDownload, ResUtils.getString(StringRes.knowledge_download_count) + " " + CountFormatter.format(
                entity.downloadCount));
        // Discussions have no download count, so the count and cvPointTwo are hidden for them.
        holder.setGone(IdRes.tvDownload, "discuss".equals(entity.resourceType));
        holder.setGone(IdRes.cvPointTwo, "discuss".equals(entity.resourceType));
        ShapeableImageView ivHead = holder.getView(IdRes.ivHead);
        ImageView ivCover = holder.getView(IdRes.ivCover);
        ImageBinder.loadAvatar(ivHead, entity.avatarUrl);
        ImageBinder.loadCover(ivCover, entity.coverUrl);
        holder.setGone(IdRes.tv_pinning, entity.isTop != 1);
        TextView tvTitle = holder.getView(IdRes.tvTitle);
        // Pinned titles get 6 dp left padding and others 12 dp; at density 2.0 that is 12 px
        // versus 24 px.
        tvTitle.setPadding(DimenUtils.dpToPx(entity.isTop != 1 ? 12.0F : 6.0F), 0, 0, 0);
        holder.itemView.setOnClickListener((view) -> {
            ResourceNavigator.openResource(context, from, entity.resourceId, entity.resourceType);
            // The view count is bumped locally so the row reflects the open without a reload.
            entity.viewCount++;
            notifyItemChanged(pos);
            TrackingManager.getInstance().trackView("0802020314", holder.itemView);
        });
    }
}
