/*
 * Plain holder over the item view, adding nothing to RecyclerView.ViewHolder; BaseRvAdapter bounds
 * its holder type by this class.
 */
package com.huawei.android.klt.knowledge.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRvAdapter的ViewHolder基类，子类持有各自的item视图
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
