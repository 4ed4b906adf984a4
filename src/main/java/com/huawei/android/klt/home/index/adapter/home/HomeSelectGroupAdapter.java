/*
 * Shows a flat list of groups in which at most one can be selected, and lets groups with children
 * request a deeper level. Clicks on a row or on its checkbox go through select, which toggles the
 * shared selectedGroup, tells the listener whether anything is now selected, and rebinds every
 * row. onBindViewHolder reads selectedGroup on each bind to set the check and more states.
 * submitList replaces the list contents.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.home.index.widget.HomeSelectGroupItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分组选择适配器
 */
public class HomeSelectGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared by reference, so a group counts as selected only if it is the same object that is
     * held in the list.
     */
    public GroupBean selectedGroup;
    public IGroupListener listener;
    /**
     * A synchronized wrapper that submitList clears and refills in place, so the list reference
     * never changes.
     */
    public List<GroupBean> groups = Collections.synchronizedList(new ArrayList<>());

    public List<GroupBean> getGroups() {
        return groups;
    }

    public GroupBean getSelectedGroup() {
        return selectedGroup;
    }

    @Override
    public int getItemCount() {
        return getGroups().size();
    }

    public final void onCheckBoxClick(HomeSelectGroupItemView itemView, GroupBean group, View v) {
        select(itemView, group);
    }

    public final void onItemClick(GroupBean group, HomeSelectGroupItemView itemView, View v) {
        // A leaf row toggles the selection. A parent row only requests its children, and only
        // while nothing is selected and its ruleType is 1; in every other case the click does
        // nothing.
        if (!group.hasChildren()) {
            select(itemView, group);
        } else if (group.hasChildren()) {
            if (selectedGroup == null) {
                if (group.ruleType == 1) {
                    if (listener != null) {
                        listener.onMoreRequested(group);
                    }
                }
            }
        }
    }

    public final void select(HomeSelectGroupItemView itemView, GroupBean group) {
        // Clicking the selected group again clears the selection; any other group replaces it, and
        // the full rebind unchecks the previously checked row.
        if (selectedGroup == group) {
            selectedGroup = null;
            itemView.setChecked(false);
        } else {
            selectedGroup = group;
            itemView.setChecked(true);
        }
        if (this.listener != null) {
            listener.onSelectedChanged(selectedGroup != null);
        }
        notifyDataSetChanged();
    }

    public void setListener(IGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GroupBean group = getGroups().get(position);
        final HomeSelectGroupItemView itemView = (HomeSelectGroupItemView) holder.itemView;
        itemView.setChecked(selectedGroup == group);
        itemView.getCheckBox().setOnClickListener(v -> this.onCheckBoxClick(itemView, group, v));
        itemView.setTitle(group.getName());
        itemView.setMoreVisible(group.hasChildren());
        itemView.setDividerVisible(true);
        // Uses the same condition as onItemClick, so the more control is enabled exactly when a
        // row click would request more.
        itemView.setMoreEnable(group.hasChildren() && selectedGroup == null && group.ruleType == 1);
        itemView.setOnClickListener(v -> this.onItemClick(group, itemView, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeSelectGroupItemView itemView = new HomeSelectGroupItemView(parent.getContext());
        return new GroupViewHolder(itemView);
    }

    public void submitList(List<GroupBean> groups) {
        this.groups.clear();
        // Null or empty input leaves the list empty.
        if (groups != null && !groups.isEmpty()) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface IGroupListener {
        void onSelectedChanged(boolean isSelected);

        void onMoreRequested(GroupBean group);
    }
}
