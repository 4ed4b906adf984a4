package com.huawei.android.klt.me.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds items of type T through bindItem. A null list shows as empty.
 */
public abstract class BaseRvAdapter<T, H extends BaseRvViewHolder> extends RecyclerView.Adapter<H> {
    public List<T> items;
    public OnItemClickListener itemClickListener;
    public Context context;

    public BaseRvAdapter(Context mContext, List<T> mList) {
        this.context = mContext;
        this.items = mList;
    }

    @Override
    public void onBindViewHolder(H viewHolder, int position) {
        if (itemClickListener != null) {
            // The lambda keeps position from bind time, so after inserting or removing items the
            // view must be rebound before clicks report the new position.
            viewHolder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
        }
        // Expects items to still hold this position. Change the list only together with a notify
        // call.
        bindItem(viewHolder, items.get(position), position);
    }

    /**
     * 给各个item填充数据
     * 子类通过T,获得可直接使用的数据，避免每次都强制类型转换
     */
    public abstract void bindItem(H viewHolder, T t, int position);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
