package com.huawei.android.klt.widget.expandadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a parent row in {@link BaseKltExpandAdapter}. It knows whether the row it shows is
 * expanded; the adapter updates the flag before each bind.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {

    public boolean expanded;

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
