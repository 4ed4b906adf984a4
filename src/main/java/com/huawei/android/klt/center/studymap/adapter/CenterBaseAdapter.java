/*
 * A RecyclerView adapter base for rows that all share one view type and one layout, with the
 * binding of each row left to subclasses through getLayoutId and bindItem. Rows live in a
 * synchronized list that submitList replaces as a whole and appendItems extends at the end.
 * onCreateViewHolder inflates the subclass layout into a ViewHolder. onBindViewHolder fetches the
 * row through the bounds-checked getItem and calls bindItem only when that returns a non-null
 * item.
 */
package com.huawei.android.klt.center.studymap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class CenterBaseAdapter<T> extends RecyclerView.Adapter<CenterBaseAdapter.ViewHolder> {
    /**
     * Backing rows, created as a synchronized ArrayList in the constructor; every read and
     * mutation here goes through this one list.
     */
    public List items;
    /**
     * When true, getItemCount caps the count at getDataCount; getDataCount reads the same list, so
     * the cap only differs if a subclass overrides getDataCount.
     */
    public boolean limited = true;
    /**
     * Returned for every position by getItemViewType and used as the only identity in equals and
     * hashCode.
     */
    public int viewType;

    public CenterBaseAdapter() {
        super();
        this.items = Collections.synchronizedList(new ArrayList());
    }

    public void appendItems(List items) {
        if (this.items == null) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            // The start index is the size after adding minus the number added: 3 rows plus 2
            // appended gives size 5, so it notifies 2 inserts starting at index 3.
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    public abstract void bindItem(Context context, ViewHolder holder, T data, int position, int viewType);

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Two adapters are equal when they have the same concrete class and the same viewType; the
     * rows are not compared.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CenterBaseAdapter<?> baseAdapter = (CenterBaseAdapter<?>) o;

        return viewType == baseAdapter.viewType;
    }

    public int hashCode() {
        return Objects.hash(viewType);
    }

    public abstract int getLayoutId();

    public boolean isLimited() {
        return limited;
    }

    public Object getItem(int position) {
        // Returns null for an empty list or any index outside 0..size-1 instead of throwing, and
        // onBindViewHolder relies on that to skip the row.
        if (items.size() == 0 || position > items.size() - 1 || position < 0) {
            return null;
        }
        return items.get(position);
    }

    public int getItemCount() {
        int count = items == null ? 0 : items.size();
        if (!isLimited()) {
            return count;
        }
        return Math.min(count, getDataCount());
    }

    public int getItemViewType(int position) {
        return viewType;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null row, whether out of range or a null element, leaves the holder as it was and
        // bindItem is not called.
        if (getItem(position) == null) {
            return;
        }
        this.bindItem(holder.view.getContext(), holder, (T) getItem(position), position, getItemViewType(position));
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.getLayoutId(), parent, false));
    }

    public void submitList(List list) {
        if (items == null) {
            return;
        }
        // Clearing happens even for a null or empty list, so either input leaves the adapter
        // empty, and the full refresh follows in every case.
        items.clear();
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ViewHolder(View inflate) {
            super(inflate);
            this.view = inflate;
        }

        /**
         * Looks the id up under the row root each time it is called; nothing is cached.
         */
        public final View getView(int rId) {
            return view.findViewById(rId);
        }
    }

    public interface OnItemClickListener {
    }
}
