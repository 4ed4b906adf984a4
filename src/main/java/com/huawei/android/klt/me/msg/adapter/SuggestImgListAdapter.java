/*
 * Shows a grid or row of images from a list of URL strings, loading each with a placeholder. A tap
 * opens the app's image preview with every URL and the tapped index. The URLs are copied into the
 * adapter's own list when it is built or when setImageUrls is called.
 */
package com.huawei.android.klt.me.msg.adapter;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.me.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;


public class SuggestImgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only by copying in setImageUrls, so later changes to the caller's list are not seen.
     */
    public List<String> imageUrls = new ArrayList<>();
    public Context context;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_suggest_pic);
        }
    }

    public SuggestImgListAdapter(Context context, List<String> datas) {
        this.context = context;
        setImageUrls(datas);
    }

    /**
     * Builds a fresh array on each call, used by every tap. A null or empty list gives a
     * zero-length array, and a list of three URLs gives a three-element array in the same order.
     */
    public final String[] getImageUrlArray() {
        String[] urls;
        if (imageUrls == null || imageUrls.isEmpty()) {
            urls = new String[]{};
        } else {
            urls = new String[imageUrls.size()];
            for (int i = 0; i < imageUrls.size(); i++) {
                urls[i] = imageUrls.get(i);
            }
        }
        return urls;
    }

    public void setImageUrls(List<String> datas) {
        // A null or empty input leaves the current URLs untouched, so this cannot clear the list.
        // It sends no change notification, so the caller must refresh the adapter after changing
        // URLs.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        imageUrls.clear();
        imageUrls.addAll(datas);
    }

    @Override
    public int getItemCount() {
        if (imageUrls.isEmpty()) {
            return 0;
        }
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always builds an ImageViewHolder, so this check only guards the cast
        // below.
        if (!(holder instanceof ImageViewHolder)) {
            return;
        }
        ImageLoader.getInstance().loadPath(imageUrls.get(position))
                .withContext(context)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .into(((ImageViewHolder) holder).image);
        ((ImageViewHolder) holder).image.setOnClickListener((v) ->
                App.getApi().previewImages(context, getImageUrlArray(), position, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The parameter named position is the view type and is ignored. The view is inflated
        // without attaching, so RecyclerView can add it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.me_item_suggest_img, viewGroup, false);
        return new ImageViewHolder(view);
    }
}
