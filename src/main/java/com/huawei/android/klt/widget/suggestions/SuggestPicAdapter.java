/*
 * Feeds a RecyclerView of chosen feedback images that ends with an "add" cell until maxCount
 * images are held. Binding shows the image and a clear button for real items, or the add button
 * for the extra cell. Clearing an image removes it, refreshes the list and reports the new count
 * to the listener. Adding opens the image picker for only the remaining slots.
 */
package com.huawei.android.klt.widget.suggestions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<MediaItem> items = new ArrayList<>();
    public OnPicSelectListener listener;
    /**
     * Cap on the images the list shows and on how many the picker may still add.
     */
    public int maxCount = 4;

    public SuggestPicAdapter(Context context, List<MediaItem> mSelectList, OnPicSelectListener listener) {
        this.context = context;
        this.listener = listener;
        setItems(mSelectList);
    }

    @Override
    public int getItemCount() {
        // Example: 2 images give 3 cells, the last being the add cell; 4 or more give 4 cells and
        // no add cell, and images past the fourth are not shown.
        return items.size() < maxCount ? items.size() + 1 : maxCount;
    }

    /**
     * Returns the live internal list, so changes made through it change what the adapter shows.
     */
    public List<MediaItem> getItems() {
        return items;
    }

    public final void loadImage(String path, ShapeableImageView view) {
        ImageLoader.getInstance().loadPath(path).withContext(context).into(view);
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.host_suggest_img_view, parent, false);
        return new PicViewHolder(view);
    }

    /**
     * A null list counts as empty; the elements are copied into the adapter's own list.
     */
    public final void setItems(List<MediaItem> mSelectList) {
        if (mSelectList == null) {
            mSelectList = new ArrayList<>();
        }
        items.clear();
        items.addAll(mSelectList);
    }

    /**
     * Appends without notifying the adapter, so the caller must refresh the view; null or empty
     * input is ignored.
     */
    public void addItems(List<MediaItem> mSelectList) {
        if (mSelectList != null && !mSelectList.isEmpty()) {
            items.addAll(mSelectList);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PicViewHolder)) {
            return;
        }

        // The position just past the last image is the add cell.
        if (position == items.size()) {
            ((PicViewHolder) holder).addButton.setVisibility(View.VISIBLE);
            ((PicViewHolder) holder).clearButton.setVisibility(View.GONE);
            ((PicViewHolder) holder).image.setBackgroundResource(R.drawable.host_suggestion_add_bg);
            loadImage("", ((PicViewHolder) holder).image);
        } else {
            ((PicViewHolder) holder).addButton.setVisibility(View.GONE);
            ((PicViewHolder) holder).clearButton.setVisibility(View.VISIBLE);
            loadImage(items.get(position).path, ((PicViewHolder) holder).image);
        }

        ((PicViewHolder) holder).clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the position captured when this cell was bound; notifyDataSetChanged
                // rebinds every cell, so each clear button then holds its current position.
                items.remove(position);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onPicRemoved(items.size());
                }
            }
        });

        ((PicViewHolder) holder).addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.getInstance().trackClick("124105", view);
                // Limits the picker to the free slots, never below zero.
                int count = Math.max(maxCount - items.size(), 0);

                // The adapter's context must be an Activity, or this cast throws when the add
                // button is tapped.
                ImagePicker.builder()
                        .setMaxCount(count)
                        .setMaxSize(5L)
                        .setMode(ImagePickerMode.IMAGE)
                        .startPicker((Activity) context);
            }
        });
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView image;
        public ImageView clearButton;
        public View addButton;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_suggest_pic);
            addButton = itemView.findViewById(R.id.tv_suggest_add);
            clearButton = itemView.findViewById(R.id.iv_suggest_clear);
        }
    }

    public interface OnPicSelectListener {
        void onPicRemoved(int count);
    }
}
