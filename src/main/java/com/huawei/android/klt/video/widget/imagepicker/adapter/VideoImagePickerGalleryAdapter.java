/*
 * Shows a list of media thumbnails and marks one of them with a cover image. The adapter keeps the
 * list object passed to its constructor and changes it in place through updateItems and
 * replaceItem. selectedPosition decides which row shows the cover. A tap stores the tapped
 * position, calls the OnItemClickListener and redraws all rows, while setSelectedPosition lets the
 * caller move the mark without a tap.
 */
package com.huawei.android.klt.video.widget.imagepicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片放大浏览适配器
 */
public class VideoImagePickerGalleryAdapter extends RecyclerView.Adapter<VideoImagePickerGalleryAdapter.GalleryHolder> {
    public Activity activity;
    /**
     * The caller's list object itself; updateItems and replaceItem change it, so the caller sees
     * those changes as well.
     */
    public List items;
    /**
     * Starts at 0, so the first row shows the cover until another position is set.
     */
    public int selectedPosition = 0;
    public OnItemClickListener listener;

    public VideoImagePickerGalleryAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Clears and then adds into the same list object the constructor received, rather than
     * replacing the reference.
     */
    public void updateItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final GalleryHolder holder, final int position) {
        // Binding stops once the activity is finishing or destroyed, so no image load starts for a
        // closing screen and the holder keeps whatever it showed before.
        if (activity.isFinishing() || activity.isDestroyed()) {
            LogTool.log("[onBindViewHolder] gallery activity is finish.");
            return;
        }
        MediaItem item = (MediaItem) items.get(position);
        ImageLoader.getInstance().loadPath(item.path)
                .withContext(activity).into(holder.getImage());

        if (selectedPosition == position) {
            holder.getCoverImage().setVisibility(View.VISIBLE);
        } else {
            holder.getCoverImage().setVisibility(View.GONE);
        }
        // The lambda captures this bind's position; every click calls notifyDataSetChanged, which
        // rebinds rows and refreshes the captured values.
        holder.itemView.setOnClickListener(view -> onItemClick(position, holder, view));
    }

    public final void onItemClick(int position, GalleryHolder holder, View view) {
        // Without a listener a tap does nothing, and the selection mark does not move either.
        if (listener != null) {
            selectedPosition = position;
            listener.onItemClick(holder.itemView, position);
            notifyDataSetChanged();
        }
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.host_image_picker_gallery_item,
                parent, false);
        GalleryHolder holder = new GalleryHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * If old is found and item is non-null, item takes old's index. If old is null, item is
     * appended. If old is absent, the list is left unchanged. The adapter is notified in every
     * case after the null-list check.
     */
    public void replaceItem(final MediaItem old, final MediaItem item) {
        if (items == null) {
            return;
        }
        if (old != null) {
            int index = items.indexOf(old);
            if (index > -1 && index < items.size()) {
                if (item != null) {
                    items.remove(index);
                    items.add(index, item);
                }
            }
        } else if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 图片列表itemView
     */
    public class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout itemLayout;
        public ImageView coverImage;

        public GalleryHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item_view);
            coverImage = (ImageView) view.findViewById(R.id.iv_cover);
        }

        public ImageView getImage() {
            return image;
        }

        public ImageView getCoverImage() {
            return coverImage;
        }
    }
}
