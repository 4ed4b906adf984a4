/*
 * Binds discussion feed rows: a cover hidden when there is no URL, the title, an author name
 * falling back to the author id, a labelled time and view count, an avatar and a pinned badge.
 * Pinned rows get less left padding before the title. A click opens the detail page with the
 * source, raises the local view count, rebinds the row and records a click event.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;

import org.jetbrains.annotations.NotNull;


import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.sdk.Tracker;

public class ComDiscussFrgNewItemAdapter extends BaseQuickAdapter<DiscussEntity, BaseViewHolder> {
    public String source;

    /**
     * Only the source is stored from the constructor arguments.
     */
    public ComDiscussFrgNewItemAdapter(String source, boolean showTag) {
        super(R.layout.knowledge_item_com_discuss);
        this.source = source;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DiscussEntity item) {
        // The position is captured at bind time and reused by the click handler for
        // notifyItemChanged.
        final int position = helper.getLayoutPosition();
        final DiscussEntity entity = item;

        // The cover container is hidden when coverUrl is empty or null.
        helper.setGone(R.id.cvCover, TextUtils.isEmpty(item.coverUrl));
        // 设置标题
        helper.setText(R.id.tvTitle, entity.getTitle());
        // 设置姓名
        helper.setText(R.id.tvName, TextUtils.isEmpty(entity.author) ? entity.authorId : entity.author);
        // 设置发布时间
        helper.setText(R.id.tvTime, AppUtils.getString(R.string.knowledge_time) + " " + com.huawei.android.klt.core.utility.DateTimeUtils.formatSmartDateWithYesterday(true, entity.createdTime));
        // 设置访问量
        helper.setText(R.id.tvViewcount, AppUtils.getString(R.string.knowledge_view_count) + " " + NumUtils.formatCount(entity.viewCount));
        helper.setGone(R.id.tv_pinning, entity.isTop != 1);
        TextView textView = helper.getView(R.id.tvTitle);
        // Pinned rows start the title 6dp from the left and all others 12dp.
        textView.setPadding(DisplayUtils.dp2pxInt(entity.isTop == 1 ? 6.0F : 12.0F), 0, 0, 0);
        // 设置头像
        ShapeableImageView headView = helper.getView(R.id.ivHead);
        ImageView coverView = helper.getView(R.id.ivCover);
        // The avatar and cover images are loaded on every bind, even when the cover container is
        // hidden.
        KImageLoader.loadAvatar(headView, entity.avatarUrl);
        // 设置图片封面
        KImageLoader.loadPlaceholderImage(coverView, entity.coverUrl);
        // 设置点击事件
        helper.itemView.setOnClickListener(view -> onItemClick(entity, position, view));
    }

    private void onItemClick(DiscussEntity entity, int position, View view) {
        H5OpenHelper.openDetailPage(getContext(), "discuss_type", source, entity.id);
        entity.viewCount++;
        // Rebinding the row makes the raised view count show right away.
        notifyItemChanged(position);
        // The click event id is passed together with the tapped view.
        Tracker.getInstance().trackClick("0801041125", view);
    }
}
