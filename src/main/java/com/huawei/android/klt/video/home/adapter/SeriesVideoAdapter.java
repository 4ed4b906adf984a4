/*
 * Backs a BaseAdapter list of video covers in which one position is marked as selected. getView
 * reuses rows through a holder stored in each row's tag, then calls bindItem. bindItem gives the
 * selected row a white border, an overlay and a looping loading animation. Every other row gets a
 * transparent border, with the animation paused and hidden. The list is shared with the caller:
 * appendItems and clearItems change it in place and then ask the view to redraw, while
 * setSelectedPosition only records the index.
 */
package com.huawei.android.klt.video.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoSeriesItemBinding;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.view.RoundImageView;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.List;

public class SeriesVideoAdapter extends BaseAdapter {

    public Context context;

    public List items;

    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition is called.
     */
    public int selectedPosition;

    public SeriesVideoAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Adds the given videos to the end of the held list, which must be non-null and accept
     * additions, then redraws every row.
     */
    public void appendItems(List items) {
        int currentItemSize = items.size();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the held list itself, so any other code holding the same list sees it cleared too.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void bindItem(ItemViewHolder holder, SmallVideoDataDto data, int position) {
        RoundImageView imageView = holder.binding.cover;
        // Both branches set the border, overlay and animation state explicitly, because a recycled
        // row may have been the selected one before.
        if (selectedPosition == position) {
            imageView.setBorderColor(context.getResources().getColor(R.color.host_white));
            holder.binding.layoutView.setVisibility(View.VISIBLE);
            holder.binding.lottieVideoLoading.setVisibility(View.VISIBLE);
            LottieAnimationView animationView = holder.binding.lottieVideoLoading;
            animationView.setAnimation("lottie_video_loading.json");
            animationView.loop(true);
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            holder.binding.lottieVideoLoading.playAnimation();
        } else {
            imageView.setBorderColor(
                context.getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
            holder.binding.lottieVideoLoading.pauseAnimation();
            holder.binding.lottieVideoLoading.setVisibility(View.GONE);
            holder.binding.layoutView.setVisibility(View.GONE);
        }

        // The cover is loaded for every row, selected or not, with the common placeholder shown
        // while it loads.
        ImageLoader.getInstance()
            .loadPath(data.getCoverUrl())
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
            .centerCrop()
            .withContext(context)
            .into(imageView);
    }

    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(com.huawei.android.klt.video.R.layout.video_series_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Only stores the index; rows show the new selection on their next getView, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the video's id converted to a long.
        return Long.valueOf(((SmallVideoDataDto) items.get(position)).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row stores its holder in its tag, and a recycled convertView returns that holder
        // from the tag, so inflation and view binding happen once per row view.
        if (convertView == null) {
            holder = createViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        bindItem(holder, (SmallVideoDataDto) items.get(position), position);
        return holder.itemView;
    }

    public class ItemViewHolder extends VBaseRvViewHolder {

        public VideoSeriesItemBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = VideoSeriesItemBinding.bind(itemView);
        }
    }
}
