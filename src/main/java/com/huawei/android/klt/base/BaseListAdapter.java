/*
 * Generic ListView adapter that keeps its own ArrayList of items, copied from the lists it is
 * given. Subclasses build a row in createViewHolder and fill it in bindViewHolder. getView reuses
 * rows by reading back the holder stored as the row view's tag. addItems and setItems change the
 * list and then notify observers.
 */
package com.huawei.android.klt.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter 基类
 *
 */
public abstract class BaseListAdapter<T, VH extends BaseListAdapter.ViewHolder> extends BaseAdapter {
    public Context context;
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        // The internal list is never null, so getCount and the mutators need no null check; a null
        // constructor argument gives an empty adapter.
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
        // A null argument leaves the current items unchanged rather than clearing them, but
        // observers are still notified.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = createViewHolder(parent);
            // The holder is kept as the tag so that a recycled convertView can be cast back to it
            // in the else branch without another view lookup.
            holder.itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * 绑定数据到ViewHolder
     */
    public abstract void bindViewHolder(ViewHolder holder, int position);

    /**
     * 创建ViewHolder
     */
    public abstract VH createViewHolder(ViewGroup parent);

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }

    /**
     * itemViewHolder基类
     */
    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
