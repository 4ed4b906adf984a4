package com.huawei.android.klt.widget.expandadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level expandable list: parent rows from the data list, and under each expanded parent its
 * {@link TreeNode#getChildList()} rows. Tapping a clickable parent row that has children expands
 * or collapses it. Both row layouts are inflated here and bound through {@link BindCallback}.
 *
 * @param <P> parent row type
 * @param <C> child row type
 */
public class BaseKltExpandAdapter<P extends TreeNode<C>, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    public final int parentLayoutId;
    public final int childLayoutId;
    public final List<P> data;
    public final BindCallback<P, C> bindCallback;
    /**
     * Expanded state per parent, kept in the same order as data.
     */
    public final List<Boolean> expandedStates = new ArrayList<>();
    /**
     * Rows as shown: each entry is {parent index, child index}, child index -1 for a parent row.
     */
    public final List<int[]> flatRows = new ArrayList<>();

    public BaseKltExpandAdapter(@LayoutRes int parentLayoutId, @LayoutRes int childLayoutId, @NonNull List<P> list,
        BindCallback<P, C> bindCallback) {
        this.parentLayoutId = parentLayoutId;
        this.childLayoutId = childLayoutId;
        this.data = list;
        this.bindCallback = bindCallback;
        resetStates();
    }

    public final void resetStates() {
        expandedStates.clear();
        for (P parent : data) {
            expandedStates.add(parent != null && parent.isInitiallyExpanded());
        }
        buildRows();
    }

    public final void buildRows() {
        flatRows.clear();
        for (int i = 0; i < data.size(); i++) {
            flatRows.add(new int[] {i, -1});
            List<C> children = data.get(i) == null ? null : data.get(i).getChildList();
            if (expandedStates.get(i) && children != null) {
                for (int j = 0; j < children.size(); j++) {
                    flatRows.add(new int[] {i, j});
                }
            }
        }
    }

    /**
     * Replaces the parent rows; each row starts in its initial expanded state.
     */
    public void setList(List<P> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        resetStates();
        notifyDataSetChanged();
    }

    public List<P> getData() {
        return data;
    }

    public boolean isExpanded(int parentIndex) {
        return parentIndex >= 0 && parentIndex < expandedStates.size() && expandedStates.get(parentIndex);
    }

    /**
     * Expands a collapsed parent or collapses an expanded one. A parent without children only
     * changes its flag.
     */
    public void toggle(int parentIndex) {
        if (parentIndex < 0 || parentIndex >= data.size()) {
            return;
        }
        expandedStates.set(parentIndex, !expandedStates.get(parentIndex));
        buildRows();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return flatRows.get(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PARENT) {
            View view = inflater.inflate(parentLayoutId, parent, false);
            ParentViewHolder holder = new ParentViewHolder(view);
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                P parentItem = data.get(flatRows.get(position)[0]);
                List<C> children = parentItem == null ? null : parentItem.getChildList();
                if (children == null || children.isEmpty()) {
                    return;
                }
                toggle(flatRows.get(position)[0]);
            });
            return holder;
        }
        return new ChildViewHolder(inflater.inflate(childLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = flatRows.get(position);
        P parent = data.get(row[0]);
        if (holder instanceof ParentViewHolder) {
            ParentViewHolder parentHolder = (ParentViewHolder) holder;
            parentHolder.setExpanded(expandedStates.get(row[0]));
            if (bindCallback != null) {
                bindCallback.onBindParent(this, parentHolder, position, parent);
            }
        } else if (bindCallback != null) {
            bindCallback.onBindChild(this, (ChildViewHolder) holder, position, row[1],
                parent.getChildList().get(row[1]));
        }
    }

    @Override
    public int getItemCount() {
        return flatRows.size();
    }

    /**
     * Binds the rows of a {@link BaseKltExpandAdapter}.
     */
    public interface BindCallback<P, C> {
        void onBindParent(BaseKltExpandAdapter expandAdapter, ParentViewHolder holder, int flatPosition, P itemData);

        void onBindChild(BaseKltExpandAdapter expandAdapter, ChildViewHolder holder, int flatPosition, int childPosition,
            C itemData);
    }
}
