/*
 * Binds topic-page video cards from SmallVideoDataDto items, each showing a cover, play length,
 * author avatar and name, a title and a view count. The constructor passes the list to the base
 * adapter and also keeps it and the context. onCreateViewHolder inflates the card, and onBindItem
 * sets every view on each bind, so a recycled card carries nothing over.
 */
package com.huawei.android.klt.video.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoItemTopicDetailsBinding;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.List;

public class TopicDetailsAdapter extends VBaseRvAdapter<SmallVideoDataDto, TopicDetailsAdapter.ItemViewHolder> {

    public Context context;

    public List items;

    public TopicDetailsAdapter(Context context, List infoBeans) {
        super(context, infoBeans);
        this.items = infoBeans;
        this.context = context;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, SmallVideoDataDto data, int position) {
        ImageLoader.getInstance()
            .loadPath(data.getCoverUrl())
            .withPlaceholder(R.drawable.common_placeholder)
            .centerCrop()
            .withContext(context)
            .into(holder.binding.ivTopicImage);

        // Durations are seconds held as text, so "125" becomes 125000 ms for formatDuration. If
        // parsing or formatting throws, the raw text is shown instead, so a value like "abc"
        // appears as written rather than stopping the bind. A missing duration clears the field.
        if (data.getPlayDuration() != null) {
            try {
                String duration = TimeUtils.formatDuration(Integer.parseInt(data.getPlayDuration()) * 1000);
                holder.binding.tvTopicTime.setText(duration);
            } catch (Exception e) {
                holder.binding.tvTopicTime.setText(data.getPlayDuration());
            }
        } else {
            holder.binding.tvTopicTime.setText("");
        }

        // The avatar has its own default drawable, which shows while the image loads.
        ImageLoader.getInstance()
            .loadPath(data.getAvatarUrl())
            .withPlaceholder(com.huawei.android.klt.video.R.drawable.video_common_default_avatar)
            .centerCrop()
            .withContext(context)
            .into(holder.binding.ivTopicAvatar);

        // Falls back to the author id when the author name is empty.
        holder.binding.tvTopicName.setText(
            StringUtils.isEmpty(data.getAuthor()) ? data.getAuthorId() : data.getAuthor());

        // Line breaks are removed from the title, so a title written over two lines is shown
        // joined as one string.
        holder.binding.tvTopicTitle.setText(
            data.getTitle().contains("\n") ? data.getTitle().replace("\n", "") : data.getTitle());

        // The view count is formatted by NumUtils and followed by a suffix string from resources.
        holder.binding.tvPlayCount.setText(
            NumUtils.formatLargeCount(data.getViewCount()) + context.getResources()
                .getString(com.huawei.android.klt.video.R.string.video_share_the_video_count));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(com.huawei.android.klt.video.R.layout.video_item_topic_details, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends VBaseRvViewHolder {

        public VideoItemTopicDetailsBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = VideoItemTopicDetailsBinding.bind(itemView);
        }
    }
}
