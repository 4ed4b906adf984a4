/*
 * Holds one row view and a per-holder cache from view id to child view, so repeated binds of a
 * recycled row skip findViewById.
 */
package com.huawei.android.klt.home.index.widget.tree.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of TreeRecyclerAdapter; child views are looked up once and cached by id.
 */
public class TreeViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public TreeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // An id that is not found caches null, which reads as a miss, so it is searched again on
        // the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the type asked for is wrong, the caller gets a ClassCastException.
        return (V) view;
    }
}
