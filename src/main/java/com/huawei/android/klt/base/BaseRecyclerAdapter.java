/*
 * RecyclerView counterpart of the list adapter base. It keeps its own non-null ArrayList, filled
 * by copying the lists given to the constructor, addItems and setItems; the last two call
 * notifyDataSetChanged. Subclasses still create and bind the view holders.
 */
package com.huawei.android.klt.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter
 *
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
    RecyclerView.Adapter<VH> {
    public Context context;
    public List<T> items;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<T>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // As in addItems, null input skips the change but still triggers a full rebind.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
