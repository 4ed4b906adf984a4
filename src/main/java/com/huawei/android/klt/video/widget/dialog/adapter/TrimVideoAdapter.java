/*
 * Shows one thumbnail image per entry of videoItems in a RecyclerView, treating each entry as a
 * VideoEditInfo whose path is loaded through ImageLoader. Callers fill the public fields directly,
 * and inflater, context, thumbWidth and videoItems are all read by the adapter, so they need
 * values before items are laid out. Each holder fixes its thumbnail width when it is created, and
 * binding only swaps the image.
 */
package com.huawei.android.klt.video.widget.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.video.R;

import java.util.List;

/**
 * 类描述:视频裁剪adapter
 */
public class TrimVideoAdapter extends RecyclerView.Adapter {

    /**
     * 数据源
     */
    public List videoItems;
    public LayoutInflater inflater;
    public int thumbWidth;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_item_thumb_layout, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        // Each element must be a VideoEditInfo, or this cast throws ClassCastException.
        VideoEditInfo videoInfo = (VideoEditInfo) videoItems.get(position);
        ImageLoader.getInstance().loadPath(videoInfo.path).withContext(context).into(videoHolder.thumbView);
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    public final class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public VideoHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            // The cast requires the thumb view's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
            // Width is read from the enclosing adapter once per holder, so changing thumbWidth
            // later affects only holders created afterwards.
            lp.width = thumbWidth;
            thumbView.setLayoutParams(lp);
        }
    }
}
