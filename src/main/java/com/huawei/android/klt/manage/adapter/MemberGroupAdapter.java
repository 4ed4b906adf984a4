/*
 * Lists GroupBean entries as GroupItemView rows with a "more" indicator and hands a tapped group
 * to an optional IGroupListener. The listener is read from a field at click time, so
 * setGroupListener can be called before or after binding and the latest listener receives clicks.
 */
package com.huawei.android.klt.manage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.base.BaseListAdapter;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.school.ui.base.IGroupListener;
import com.huawei.android.klt.view.custom.GroupItemView;

import java.util.List;

public class MemberGroupAdapter extends BaseListAdapter<GroupBean, MemberGroupAdapter.GroupViewHolder> {

    /**
     * May stay null, in which case taps on rows are ignored.
     */
    public IGroupListener groupListener;

    public MemberGroupAdapter(Context context, List<GroupBean> items) {
        super(context, items);
    }

    public void setGroupListener(IGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    public static class GroupViewHolder extends BaseListAdapter.ViewHolder {
        public GroupItemView groupItemView;

        public GroupViewHolder(GroupItemView itemView) {
            super(itemView);
            this.groupItemView = itemView;
        }
    }

    @Override
    public GroupViewHolder createViewHolder(ViewGroup parent) {
        GroupItemView groupItemView = new GroupItemView(context);
        return new GroupViewHolder(groupItemView);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        GroupBean group = items.get(position);
        holder.groupItemView.setTitle(group.getName());
        holder.groupItemView.setMoreVisible(true);
        // The divider is hidden only on the last row, so a list of one group shows no divider at
        // all.
        holder.groupItemView.setDividerVisible(position != items.size() - 1);
        holder.groupItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at click time and not at bind time, so setting or clearing the
                // listener later also affects rows already bound.
                if (groupListener != null) {
                    groupListener.onSubGroupClick(group);
                }
            }
        });
    }
}
