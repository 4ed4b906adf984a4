/*
 * A generic RecyclerView adapter that inflates one layout resource for every row and hands each
 * bind to a listener callback. Rows come from a raw list that submitList replaces in one step and
 * addItems appends to. getItemCount and getItem treat a null list as empty. The nested
 * ItemCallback compares items by reference for both of its checks.
 */
package com.huawei.android.klt.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;

import java.util.ArrayList;
import java.util.List;

public class BaseKltAdapter<T> extends RecyclerView.Adapter<BaseKltAdapter.ViewHolder> {
    public List items;
    public int layoutId;
    public OnViewInitListener viewInitListener;

    public static class ItemCallback<S> extends DiffUtil.ItemCallback<S> {
        public ItemCallback() {
            LogTool.e("ItemCallback()-->");
        }

        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Reference equality in both checks means two equal but distinct objects count as
            // different items.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return oldItem == newItem;
        }
    }

    public BaseKltAdapter(int layoutId, OnViewInitListener<T> viewInitListener) {
        this.layoutId = layoutId;
        this.viewInitListener = viewInitListener;
    }

    /**
     * A null argument is ignored, and a missing backing list is created before the append.
     */
    public void addItems(List items) {
        if (items == null) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        // The start index is taken after addAll, so size minus the added count is the first new
        // position; for example, 3 existing items plus 2 new ones gives notifyItemRangeInserted(3,
        // 2).
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public List getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseKltAdapter.ViewHolder holder, int position) {
        if (viewInitListener != null) {
            // The item passed is getItem(position), which is null only when no list has been set.
            viewInitListener.onItemBind(this, holder, position, getItem(position));
        }
    }

    @NonNull
    @Override
    public BaseKltAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the view itself, while the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public Object getItem(int position) {
        if (items != null) {
            // An out-of-range position throws from the list's get; it does not return null.
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnViewInitListener<F> {
        void onItemBind(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, F f);
    }

    /**
     * Stores the caller's list reference and redraws every row; passing null makes the adapter
     * report zero items.
     */
    public void submitList(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
