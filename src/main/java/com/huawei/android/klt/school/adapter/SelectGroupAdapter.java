/*
 * Shows a list of groups (classes or organizations) in which at most one GroupBean is selected at
 * a time. The selection is held in selectedGroup and compared with GroupBean.isEqualGroup. Tapping
 * a childless row, or the checkbox of any row, toggles the selection and tells the IGroupListener
 * whether anything is still selected. Tapping a row that has children and ruleType 1 asks the
 * listener to open that sub-group instead. Each toggle rebinds the whole list, so the check on the
 * previously selected row is cleared.
 */
package com.huawei.android.klt.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.base.BaseListAdapter;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.school.ui.base.IGroupListener;
import com.huawei.android.klt.view.custom.SelectGroupItemView;

import java.util.List;

/**
 * 公共选择班级/组织适配器
 */
public class SelectGroupAdapter extends BaseListAdapter<GroupBean, SelectGroupAdapter.GroupViewHolder> {
    public GroupBean selectedGroup;
    public IGroupListener groupListener;


    public SelectGroupAdapter(Context context, List<GroupBean> items) {
        super(context, items);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        GroupBean bean = items.get(position);
        // The checked state is recomputed from selectedGroup on every bind, so recycled rows never
        // carry a stale check.
        holder.groupItemView.setChecked(GroupBean.isEqualGroup(selectedGroup, bean));
        // The checkbox toggles selection even on rows that have children, unlike a tap on the row
        // itself.
        holder.groupItemView.getCheckBox().setOnClickListener(v -> toggleSelection(holder, bean));
        holder.groupItemView.setTitle(bean.getName());
        holder.groupItemView.setMoreVisible(bean.hasChildren());
        holder.groupItemView.setDividerVisible(true);
        // The "more" control is visible whenever children exist, but it is enabled only when
        // ruleType is 1.
        holder.groupItemView.setMoreEnable(bean.hasChildren() && bean.ruleType == 1);
        holder.groupItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a row with children and a ruleType other than 1, or with no listener
                // set, does nothing.
                if (!bean.hasChildren()) {
                    toggleSelection(holder, bean);
                } else if (bean.hasChildren() && bean.ruleType == 1 && groupListener != null) {
                    groupListener.onSubGroupClick(bean);
                }
            }
        });
    }

    @Override
    public GroupViewHolder createViewHolder(ViewGroup parent) {
        SelectGroupItemView itemView = new SelectGroupItemView(context);
        return new GroupViewHolder(itemView);
    }


    public final void toggleSelection(SelectGroupAdapter.GroupViewHolder holder, GroupBean bean) {
        // Tapping the group that is already selected clears the selection; tapping another group
        // replaces it. Only this row's check is set here. The old row is unchecked by the
        // notifyDataSetChanged rebind below.
        if (GroupBean.isEqualGroup(selectedGroup, bean)) {
            // 取消选择班级
            selectedGroup = null;
            holder.groupItemView.setChecked(false);
        } else {
            // 选择班级
            selectedGroup = bean;
            holder.groupItemView.setChecked(true);
        }
        // 选中、未选中班级状态传递
        if (groupListener != null) {
            groupListener.onSelectionChanged(selectedGroup != null);
        }
        notifyDataSetChanged();
    }

    public static class GroupViewHolder extends BaseListAdapter.ViewHolder {
        public SelectGroupItemView groupItemView;

        public GroupViewHolder(SelectGroupItemView itemView) {
            super(itemView);
            groupItemView = itemView;
        }
    }

    public void setGroupListener(IGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    public GroupBean getSelectedGroup() {
        return selectedGroup;
    }

    /**
     * Stores the selection without notifying the adapter, so the rows show it only after the next
     * bind.
     */
    public void setSelectedGroup(GroupBean selectedGroup) {
        this.selectedGroup = selectedGroup;
    }
}
