package com.huawei.android.klt.knowledge.business.community.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.commondata.entity.DepartEntity;
import com.huawei.android.klt.knowledge.commondata.entity.UserEntity;

import org.jetbrains.annotations.NotNull;

import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.ImageBinder;
import unnamed.LayoutRes;
import unnamed.PermissionItem;
import unnamed.ProfileNavigator;

/**
 * 社群权限管理适配器
 */
public class ComPermissionAcAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    /**
     * Each row shows either a user or a department; any other item type gets only its name set.
     */
    public ComPermissionAcAdapter() {
        super(LayoutRes.knowledge_ac_com_permission_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PermissionItem item) {
        int position = holder.getLayoutPosition();
        // The divider is hidden only on the first row, so dividers appear only between rows.
        holder.setGone(IdRes.line, position == 0);
        holder.setText(IdRes.tvName, item.getName());
        ImageView ivCardIcon = (ImageView) holder.getView(IdRes.ivCardIcon);
        if (item instanceof UserEntity) {
            ImageBinder.loadAvatar(ivCardIcon, ((UserEntity) item).avatarUrl);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileNavigator.openProfile(ComPermissionAcAdapter.this.getContext(), ((UserEntity) item).id);
                }
            });
        } else if (item instanceof DepartEntity) {
            ImageBinder.loadResource(ivCardIcon, DrawableRes.common_ic_group);
            // An empty listener is still set so a holder recycled from a user row stops opening
            // that user's profile.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
