package com.huawei.android.klt.center.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 基类adapter, 数据类是单一数据类型
 */
public abstract class BaseRvAdapter<T, H extends BaseRvViewHolder> extends RecyclerView.Adapter<H> {
    public List items;
    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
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

    public abstract void bindItem(BaseRvViewHolder holder, T item, int position);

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
