/*
 * Shows media items as square thumbnails in a RecyclerView and marks one position with a cover
 * image. selectedPosition is the only selection state. A click sets it and calls the
 * OnItemClickListener, and updateSelectedPosition sets it from outside. Both rebind every item so
 * the cover moves. replaceItems and replaceItem change the held list in place.
 */
package com.huawei.android.klt.widget.imagepicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 底图选择列表
 */
public class ImagePickerGalleryAdapter extends RecyclerView.Adapter<ImagePickerGalleryAdapter.GalleryHolder> {
    /**
     * Holds MediaItem objects. The constructor keeps the caller's list by reference, so
     * replaceItems and replaceItem also change that list.
     */
    public List items;
    public Activity activity;
    public int thumbnailSize;
    /**
     * Starts at 0, so the first item is marked before any click. It is not checked against the
     * list size.
     */
    public int selectedPosition = 0;
    public OnItemClickListener itemClickListener;

    /**
     * 初始化
     *
     * @param activity activity
     * @param items items
     */
    public ImagePickerGalleryAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        // 54 dp converted to pixels for the Glide size override. At density 3.0 this gives 162 px.
        thumbnailSize = DisplayUtils.dp2pxWithContext(activity, 54F);
    }

    /**
     * 替换数据
     *
     * @param items items
     */
    public void replaceItems(List items) {
        // Clears and refills the same list object instead of replacing the reference.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
            .inflate(R.layout.host_image_picker_gallery_item, parent, false);
        return new GalleryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePickerGalleryAdapter.GalleryHolder holder, int position) {
        // Binding stops here because Glide rejects loads started for a destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            LogTool.log("[onBindViewHolder] gallery activity is finish.");
            return;
        }
        // The list must hold MediaItem, or this cast fails.
        MediaItem mediaItem = (MediaItem) items.get(position);
        // The image is decoded to a thumbnailSize square, with no animation or transformation.
        Glide.with(activity)
                .load(mediaItem.path)
                .dontAnimate()
                .dontTransform()
                .override(thumbnailSize, thumbnailSize)
                .into(holder.imageView);
        // Exactly one position gets the visible cover. Every other item hides it, since holders
        // are recycled.
        if (selectedPosition == position) {
            holder.coverView.setVisibility(View.VISIBLE);
        } else {
            holder.coverView.setVisibility(View.GONE);
        }
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    selectedPosition = position;
                    itemClickListener.onItemClick(holder.itemView, position);
                    notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * 替换图片
     *
     * @param oldImage 原图
     * @param newImage 新图
     */
    public void replaceItem(MediaItem oldImage, MediaItem newImage) {
        // The old item is found with indexOf, which uses equals. If it is found and newImage is
        // non-null, it is replaced at the same index. If it is not found, or newImage is null,
        // nothing changes. A null oldImage appends newImage. The adapter is notified in every
        // case.
        if (items == null) {
            return;
        }

        if (oldImage != null) {
            // 原图指定位置替换
            int index = items.indexOf(oldImage);
            if (index > -1 && index < items.size() && newImage != null) {
                items.remove(index);
                items.add(index, newImage);
            }
        } else if (newImage != null) {
            items.add(newImage);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中位置
     *
     * @param position 位置
     */
    public void updateSelectedPosition(int position) {
        // Rebinds all items so the old cover hides and the new one shows.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 点击监听器
     *
     * @param itemClickListener 点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Gallery holder
     */
    public class GalleryHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public ImageView imageView;
        public RelativeLayout itemLayout;
        public GalleryHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            imageView = itemView.findViewById(R.id.iv_image);
            itemLayout = itemView.findViewById(R.id.rl_item_view);
        }
    }

    /**
     * Item click listener
     */
    public interface OnItemClickListener {
        /**
         * Receives the position that was bound to the clicked view.
         */
        void onItemClick(View v, int position);
    }
}
