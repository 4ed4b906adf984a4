package com.huawei.android.klt.center.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 基类adapter, 数据类是单一数据类型
 */
public abstract class BaseRvAdapter<T, H extends BaseRvViewHolder> extends RecyclerView.Adapter<H> {
    public List items;
    public OnItemClickListener itemClickListener;

    public BaseRvAdapter() {
    }

    /**
     * The adapter reads the given list itself, so a subclass that keeps the same list sees its
     * changes.
     */
    public BaseRvAdapter(Context context, List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // Positions outside the list bind nothing and leave the holder as it was.
        if (position >= items.size() || position < 0) return;
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The click reports the position captured at bind time, not the adapter's current
                // position.
                itemClickListener.onItemClick(v, position);
            });
        }
        bindItem(holder, (T) items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public abstract void bindItem(H holder, T item, int position);

    public interface OnItemClickListener {
        /**
         * item子项的点击事件
         *
         * @param view  item view
         *
         * @param position 位置索引
         */
        void onItemClick(View view, int position);
    }
}
