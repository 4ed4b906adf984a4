/*
 * Shows MemberData entries as MemberItemView rows with avatar, name and group name, and opens a
 * member's detail page on tap. The PermissionBean given to the constructor decides whether a tap
 * opens the page. onMemberClick asks PermissionHelper.resolvePermission for the member-view
 * permission and proceeds only on a result of 0.
 */
package com.huawei.android.klt.manage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.base.BaseListAdapter;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.view.custom.MemberItemView;
import com.huawei.android.klt.widget.bean.PermissionBean;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;

import java.util.List;

public class MoreMemberAdapter extends BaseListAdapter<MemberData, MoreMemberAdapter.MemberViewHolder> {
    /**
     * When this is null, taps on rows never open the member page.
     */
    public PermissionBean permissionBean;

    public MoreMemberAdapter(Context context, List<MemberData> items, PermissionBean bean) {
        super(context, items);
        this.permissionBean = bean;
    }

    public static class MemberViewHolder extends BaseListAdapter.ViewHolder {
        public MemberItemView memberItemView;

        public MemberViewHolder(MemberItemView itemView) {
            super(itemView);
            this.memberItemView = itemView;
        }
    }

    @Override
    public MemberViewHolder createViewHolder(ViewGroup parent) {
        MemberItemView view = new MemberItemView(context);
        return new MemberViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        MemberData item = items.get(position);
        holder.memberItemView.loadIcon(item.getUserAvatar());
        holder.memberItemView.setTitle(item.getUserName());
        holder.memberItemView.setDesc(item.getGroupName());
        // The divider is hidden only on the last row.
        holder.memberItemView.setDividerVisible(position != items.size() - 1);
        holder.memberItemView.setOnClickListener(view -> onMemberClick(item, view));
    }

    public final void onMemberClick(MemberData item, View view) {
        if (permissionBean != null) {
            int pass = PermissionHelper.resolvePermission(
                permissionBean, "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_VIEW_MEMBERS");
            // Any result other than 0 leaves the tap without effect.
            if (pass == 0) {
                // The bound MemberData itself is passed on, so the detail page gets the full item
                // and not a fresh object holding only an id.
                SchoolUtils.openMemberInfo(context, item);
            }
        }
    }
}
