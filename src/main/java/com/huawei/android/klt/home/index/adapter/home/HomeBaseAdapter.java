/*
 * Base RecyclerView adapter for the home page sections. Each subclass supplies a layout id and a
 * bindItemView, while this class owns the item list, inflation, the count and one view type shared
 * by every row. onCreateViewHolder inflates getLayoutId, and onBindViewHolder looks up the item
 * for a position and passes the holder's context to bindItemView. The mutators (submitList,
 * addItems, addItem, removeItem, updateItem) change the list and then send the matching notify
 * call. When loadMoreEnabled is true, getItemCount is capped by getDataSize, which subclasses
 * override to limit how many rows a section shows.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class HomeBaseAdapter<T> extends RecyclerView.Adapter<HomeBaseAdapter.ViewHolder> {
    /**
     * Returned for every position by getItemViewType and the only field compared in equals and
     * hashCode.
     */
    public int viewType;

    /**
     * When true, getItemCount is capped by getDataSize; subclasses turn it off to always show
     * everything.
     */
    public boolean loadMoreEnabled = true;

    public HomeBaseAdapter.OnItemClickListener onItemClickListener;

    public String title;

    /**
     * Single calls are synchronized, but check-then-act sequences such as removeItem's contains,
     * indexOf and remove are not atomic.
     */
    public List<T> items = Collections.synchronizedList(new ArrayList<>());

    /**
     * Null or empty input leaves the list empty, and the whole list is redrawn.
     */
    public void submitList(List<T> data) {
        this.items.clear();
        if (data != null && !data.isEmpty()) {
            this.items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            // The insert starts at the old size: 3 items plus 2 new ones notify positions 3 and 4.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    public String getTitle2() {
        return this.title;
    }

    public List<T> getItems() {
        // Returns the live list itself; changes made through it send no notifications.
        return items;
    }

    public void setOnItemClickListener(HomeBaseAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public T getItem(int position) {
        int itemCount = items.size();
        // Out-of-range positions and an empty list give null rather than throwing, and
        // onBindViewHolder relies on that.
        if (itemCount == 0 || position > itemCount - 1 || position < 0) {
            return null;
        }
        return items.get(position);
    }

    public abstract int getLayoutId();

    public abstract void bindItemView(Context context,
                                      HomeBaseAdapter.ViewHolder holder,
                                      T item,
                                      int position,
                                      int viewType);

    @Override
    public HomeBaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params.
        return new HomeBaseAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(HomeBaseAdapter.ViewHolder holder, int position) {
        // Skips rows with no item, such as a subclass reporting more rows than it has items.
        if (getItem(position) == null) return;
        bindItemView(holder.rootView.getContext(), holder, getItem(position), position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        int size;
        if (items == null) {
            size = 0;
        } else {
            size = items.size();
        }

        if (!isLoadMoreEnabled()) {
            return size;
        }

        // HomeClassAdapter returns 4 from getDataSize, so 10 items give 4 rows while load-more is
        // on.
        return Math.min(size, getDataSize());
    }

    /**
     * By default this equals the list size, so the cap in getItemCount has no effect unless a
     * subclass overrides it.
     */
    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Two adapters are equal when they share a runtime class and viewType, whatever their
        // items or title.
        if (obj == null || getClass() != obj.getClass()) return false;
        HomeBaseAdapter<?> that = (HomeBaseAdapter<?>) obj;
        return viewType == that.viewType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewType);
    }

    public void addItem(T item) {
        // Null items are ignored; the new item is always announced at the last position.
        if (item != null) {
            items.add(item);
            notifyItemRangeInserted(items.size() - 1, 1);
        }
    }

    public void removeItem(T item) {
        if (items == null || !items.contains(item)) {
            return;
        }
        // List.remove(Object) drops the first equal element, which is the index found here.
        int index = items.indexOf(item);
        items.remove(item);
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    public void updateItem(T item) {
        if (items == null || !items.contains(item)) {
            return;
        }
        int index = items.indexOf(item);
        // Puts the given instance at the first equal position; contains has already passed, so the
        // index is never negative.
        items.set(index, item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String itemType, Map itemData);
    }

    public int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2pxWithContext(context, dp);
    }

    /**
     * Every helper looks its view up with findViewById on each call; nothing is cached.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * 设置文本
         */
        public final void setText2(int id, String text) {
            View view = getView(id);
            // Missing ids and views that are not TextViews are silently ignored.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }

        /**
         * 设置点击事件
         */
        public final void setClickListener(int id, View.OnClickListener listener) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        /**
         * 设置可见性
         */
        public final void setVisible(int id, boolean visible) {
            View view = getView(id);
            if (view != null) {
                // Hidden views use GONE, so they take no space in the layout.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        public final void setTextColor2(int id, int color) {
            View view = getView(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }

        /**
         * The return type is inferred from the caller, so a mismatched type throws
         * ClassCastException at the assignment.
         */
        public final <V extends View> V getView(int id) {
            return rootView.findViewById(id);
        }
    }
}
