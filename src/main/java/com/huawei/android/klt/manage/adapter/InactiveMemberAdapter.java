/*
 * Shows inactive-member records as MemberItemView rows and opens a member's detail page when a row
 * is tapped. createViewHolder builds a bare row view, and bindViewHolder fills it through
 * MemberViewHolder.bind and attaches the click handler. openMember checks the member-view
 * permission before wrapping the record's userId in a MemberData for SchoolUtils.openMemberInfo.
 */
package com.huawei.android.klt.manage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.base.BaseListAdapter;
import com.huawei.android.klt.core.login.bean.UserBean;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.bean.school.InactiveMembersBean;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.view.custom.MemberItemView;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;

import java.util.List;

public class InactiveMemberAdapter
    extends BaseListAdapter<InactiveMembersBean.DataDTO.RecordsDTO, InactiveMemberAdapter.MemberViewHolder> {
    public InactiveMemberAdapter(Context context, List<InactiveMembersBean.DataDTO.RecordsDTO> items) {
        super(context, items);
    }

    @Override
    public MemberViewHolder createViewHolder(ViewGroup parent) {
        MemberItemView view = new MemberItemView(context);
        return new MemberViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        InactiveMembersBean.DataDTO.RecordsDTO item = getItems().get(position);
        holder.bind(item);
        // The divider is hidden only on the last row; with three items, positions 0 and 1 show it
        // and position 2 does not.
        holder.memberItemView.setDividerVisible(position != items.size() - 1);
        holder.memberItemView.setOnClickListener(view -> openMember(item, view));
    }

    public final void openMember(InactiveMembersBean.DataDTO.RecordsDTO item, View view) {
        // Without this permission the tap does nothing and no message is shown.
        if (PermissionHelper.hasPermission("MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_VIEW_MEMBERS")) {
            MemberData data = new MemberData();
            // Only the user id is copied into the new UserBean, so the detail page receives an id
            // and none of the record's name, phone or avatar.
            UserBean user = new UserBean();
            user.id = item.userId;
            data.user = user;
            SchoolUtils.openMemberInfo(context, data);
        }
    }

    public static class MemberViewHolder extends BaseListAdapter.ViewHolder {
        public MemberItemView memberItemView;

        public MemberViewHolder(MemberItemView itemView) {
            super(itemView);
            this.memberItemView = itemView;
        }

        public void bind(InactiveMembersBean.DataDTO.RecordsDTO item) {
            memberItemView.loadIcon(item.avatarUrl);
            memberItemView.setTitle(item.name);
            memberItemView.setPhone(item.mobile);
            // The department name follows the app language: the English name when the UI is
            // English, the Chinese name otherwise.
            memberItemView
                .setDesc(LanguageUtils.isEnglishLanguage() ? item.departmentNameEn : item.departmentNameCn);
        }
    }
}
