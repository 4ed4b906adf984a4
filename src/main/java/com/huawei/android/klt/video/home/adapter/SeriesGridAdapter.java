/*
 * Fills each cell of a video grid from a SmallVideoDataDto: cover image, play length, title, view
 * and like counts, and a label group that appears for one status value. The constructor keeps the
 * list and context in fields so that getItemCount and onBindItem can read them. onCreateViewHolder
 * inflates the cell, and ItemViewHolder binds its views once so later binds can reuse them.
 */
package com.huawei.android.klt.video.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoSeriesDetailItemBinding;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.List;

/**
 * 该适配器提供合集详情页集数列表
 */
public class SeriesGridAdapter extends VBaseRvAdapter<SmallVideoDataDto, SeriesGridAdapter.ItemViewHolder> {

    public Context context;

    public List items;

    public SeriesGridAdapter(Context context, List items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindItem(ItemViewHolder holder, SmallVideoDataDto data, int position) {
        View videoImage = holder.binding.coverVsd;
        RoundedCorners roundedCorners = new RoundedCorners(DisplayUtils.dp2pxWithContext(context, 8.0F));
        videoImage.getMeasuredWidth();
        videoImage.getMeasuredHeight();
        // The cover is centre-cropped into the view, and the common placeholder shows while the
        // image loads.
        ImageLoader.getInstance()
            .loadPath(data.getCoverUrl())
            .withPlaceholder(R.drawable.common_placeholder)
            .centerCrop()
            .withContext(context)
            .into(videoImage);

        // The duration is held as a string of seconds and is scaled to milliseconds for
        // formatDuration, so "90" is passed as 90000. With no duration the text is cleared, so a
        // recycled cell does not keep the previous video's value.
        if (data.getPlayDuration() != null) {
            String duration = TimeUtils.formatDuration(Integer.valueOf(data.getPlayDuration()) * 1000);
            holder.binding.timeVsd.setText(duration);
        } else {
            holder.binding.timeVsd.setText("");
        }
        // An empty title is written as "" rather than skipped, so a reused cell also loses its old
        // title.
        if (StringUtils.isEmpty(data.getTitle())) {
            holder.binding.titleVsd.setText("");
        } else {
            holder.binding.titleVsd.setText(data.getTitle());
        }
        // Each count is formatted by NumUtils and followed by a fixed suffix string from
        // resources.
        holder.binding.playCountVsd.setText(NumUtils.formatLargeCount(data.getViewCount()) + context.getResources()
            .getString(com.huawei.android.klt.video.R.string.video_share_the_video_count));
        holder.binding.likeCountVsd.setText(
            NumUtils.formatLargeCount(data.getLikeCount()) + context.getResources()
                .getString(com.huawei.android.klt.video.R.string.video_series_great));
        // The constant comes first in equals, so a null status just hides the label group.
        holder.binding.labelGroup.setVisibility("4".equals(data.status) ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(com.huawei.android.klt.video.R.layout.video_series_detail_item, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends VBaseRvViewHolder {

        public VideoSeriesDetailItemBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding once at creation lets each later bind reach the views through this field
            // without looking them up again.
            binding = VideoSeriesDetailItemBinding.bind(itemView);
        }
    }
}
