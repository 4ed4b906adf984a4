/*
 * Generic RecyclerView adapter over a caller-supplied list, where subclasses bind one item at a
 * time through onBindItem. The constructor keeps the given list reference, so clearData, addData
 * and edits through getData all change the caller's list too; the two mutators send the matching
 * change notice. Click listeners are attached again on every bind.
 */
package com.huawei.android.klt.video.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class VBaseRvAdapter<T, VH extends VBaseRvViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public List dataList;
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public VBaseRvAdapter(Context context, List dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    public void clearData() {
        // A null or already empty list has nothing to clear, so no full redraw is requested.
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    public void addData(List list) {
        // The old size is the index of the first new row; for example 4 items plus 3 added
        // notifies the range starting at 4 with count 3.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Each listener is attached only when one is registered, and the lambda keeps the position
        // passed to this bind.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                clickListener.onItemClick(v, position);
            });
        }
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                return onItemLongClick(position, v);
            });
        }
        // onBindItem runs after the listeners are attached and receives the element at this
        // position cast to T.
        onBindItem(holder, (T) dataList.get(position), position);
    }

    /**
     * Returning true marks the long press as consumed, so no ordinary click is also delivered for
     * it.
     */
    public final boolean onItemLongClick(int position, View v) {
        longClickListener.onItemLongClick(v, position);
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public abstract void onBindItem(VH holder, T item, int position);
}
