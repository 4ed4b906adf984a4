/*
 * Binds discussion entries into a banner-style pager, one entry per page, showing the title, view
 * count, comment count and a pinned tag. Tapping a page opens its detail page and raises the view
 * count in memory. It then rebinds that page so the new count shows at once, and records a click
 * event.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.compre.banner.adapter.BannerAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import java.util.List;

import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 社群预览管理-讨论1：N
 *
 */
public class ComPreviewHomePageDiscussItemAdapter extends
    BannerAdapter<ComCardEntity.ResourcesListEntity, BaseViewHolder> {

    public Context context;
    /**
     * Passed to the detail page opener as its third argument.
     */
    public String from;

    public ComPreviewHomePageDiscussItemAdapter(Context context, String from, List<ComCardEntity.ResourcesListEntity> datas) {
        super(datas);
        this.context = context;
        this.from = from;
    }

    @Override
    public void onBindView(BaseViewHolder holder,
        ComCardEntity.ResourcesListEntity data,
        int position,
        int size) {
        holder.setText(R.id.tvTitle, data.getTitle());
        // Each count is shown as a localized label, a space and the number compacted by NumUtils.
        holder.setText(R.id.tvBrowse, AppUtils.getString(R.string.knowledge_view_count) + " " + NumUtils.formatLargeCount(data.viewCount));
        holder.setText(R.id.tvChats, AppUtils.getString(R.string.knowledge_comment_count) + " " + NumUtils.formatLargeCount(data.commentCount));
        // The pinned tag shows only when isTop is exactly 1. Any other value, including 0, hides
        // it.
        holder.setGone(R.id.tv_pinning, data.isTop != 1);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        // When the entry is pinned, the title gets a 6 dp left inset. Otherwise it starts flush
        // with no padding.
        if (data.isTop != 1) {
            tvTitle.setPadding(0, 0, 0, 0);
        } else {
            tvTitle.setPadding(DisplayUtils.dp2pxInt(6.0F), 0, 0, 0);
        }
        holder.itemView.setOnClickListener((view) -> {
            H5OpenHelper.openDetailPage(context, data.resourceType, from, data.resourceId);
            // The count is raised only in the bound entry. notifyItemChanged then rebinds the page
            // so the label shows the new number.
            data.viewCount++;
            notifyItemChanged(position);
            Tracker.getInstance().trackClick("0802020604", holder.itemView);
        });
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it, so the layout's own params are
        // kept.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.knowledge_com_preview_frg_item_discuss_item, parent, false);
        return new BaseViewHolder(rootView);
    }
}
