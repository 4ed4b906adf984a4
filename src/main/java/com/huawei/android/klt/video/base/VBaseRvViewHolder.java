package com.huawei.android.klt.video.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder of the video module's adapters (VBaseRvAdapter); subclasses bind their views
 * from the item view.
 */
public class VBaseRvViewHolder extends RecyclerView.ViewHolder {
    public VBaseRvViewHolder(View itemView) {
        super(itemView);
    }
}
