/*
 * Shows a list of groups in which at most one group can be ticked, and a group that is not ticked
 * can be opened to reach its subgroups. The selection lives in selectedGroup and is matched by
 * object identity. Each tick change tells the IGroupListener whether anything is now selected,
 * then redraws every row. That redraw clears the old tick and switches the open arrows of all rows
 * between enabled and disabled together.
 */
package com.huawei.android.klt.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.base.BaseRecyclerAdapter;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.school.ui.base.IGroupListener;

import java.util.List;

public class GroupListAdapter extends BaseRecyclerAdapter<GroupBean, GroupListAdapter.GroupViewHolder> {
    /**
     * The one ticked group, or null when none is ticked. It is compared with ==, so a bean counts
     * as selected only while it is the same instance held in the list.
     */
    public GroupBean selectedGroup;
    public IGroupListener listener;

    public GroupListAdapter(Context context, List<GroupBean> list) {
        super(context, list);
    }

    public GroupBean getSelectedGroup() {
        return selectedGroup;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final GroupBean groupBean = items.get(position);
        if (selectedGroup == groupBean) {
            holder.boxImage.setImageResource(R.drawable.common_checkbox_small_checked);
        } else {
            holder.boxImage.setImageResource(R.drawable.common_checkbox_small_normal);
        }
        holder.boxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the ticked row unticks it. Tapping any other row moves the tick there,
                // replacing the previous one.
                if (selectedGroup == groupBean) {
                    selectedGroup = null;
                    holder.boxImage.setImageResource(R.drawable.common_checkbox_small_normal);
                } else {
                    selectedGroup = groupBean;
                    holder.boxImage.setImageResource(R.drawable.common_checkbox_small_checked);
                }
                if (listener != null) {
                    listener.onSelectionChanged(selectedGroup != null);
                }
                // A full refresh is needed because the previously ticked row and every row's open
                // arrow, which depends on selectedGroup being null, must be redrawn as well.
                notifyDataSetChanged();
            }
        });
        holder.nameView.setText(groupBean.getName());
        // Opening subgroups is allowed only for groups with children and only while nothing is
        // ticked. For example, with group A ticked, a row for B with children shows the disabled
        // arrow and is disabled.
        if (groupBean.hasChildren() && selectedGroup == null) {
            holder.moreImage.setImageResource(R.drawable.common_arrow_right_dark);
            holder.itemView.setEnabled(true);
        } else {
            holder.moreImage.setImageResource(R.drawable.common_arrow_right_dark_disable);
            holder.itemView.setEnabled(false);
        }
        // This listener is set on every row, but a disabled item view does not pass taps on to it,
        // so it fires only for enabled rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubGroupClick(groupBean);
                }
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated row to the parent
        // itself.
        View v = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_group_item_view, parent, false);
        return new GroupViewHolder(v);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView boxImage;
        public TextView nameView;
        public ImageView moreImage;

        public GroupViewHolder(View itemView) {
            super(itemView);
            boxImage = (ImageView) itemView.findViewById(com.huawei.android.klt.R.id.iv_box);
            nameView = (TextView) itemView.findViewById(com.huawei.android.klt.R.id.tv_name);
            moreImage = (ImageView) itemView.findViewById(com.huawei.android.klt.R.id.iv_more);
        }
    }

    public void setListener(IGroupListener listener) {
        this.listener = listener;
    }
}
