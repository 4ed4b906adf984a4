/*
 * Holds the item list and an optional context. getItemCount follows the list size, and each bind
 * is forwarded to the subclass's onBindHolder with the same position. Subclasses still create
 * their own holders, because onCreateViewHolder is not implemented here.
 */
package com.huawei.android.klt.knowledge.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识模块RecyclerView适配器基类：数据在data中，子类在onBindHolder中绑定。
 * 未在构造时传入context的，挂到RecyclerView时取其context。
 */
public abstract class BaseRvAdapter<T, H extends BaseRvViewHolder> extends RecyclerView.Adapter<H> {
    public Context context;
    public List<T> data;

    public BaseRvAdapter() {
        this(null, null);
    }

    public BaseRvAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list becomes an empty one, so data is non-null after construction.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * Returns the live list; changes made through it only appear after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the items and rebinds the list; a null list shows as empty.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A context given to the constructor is kept; only a missing one is taken from the
        // RecyclerView, so with the no-argument constructor, context stays null until the adapter
        // is attached.
        if (context == null) {
            context = recyclerView.getContext();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        onBindHolder(holder, position);
    }

    /**
     * 给各个item填充数据
     */
    public abstract void onBindHolder(H holder, int position);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
