/*
 * Binds a list of permission holders, each a user or a department, to rows that show a name and an
 * icon. User rows load the avatar and open that user's personal space when tapped. Department rows
 * show a fixed group icon and do nothing when tapped.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.commondata.entity.DepartEntity;
import com.huawei.android.klt.knowledge.commondata.entity.UserEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.commondata.entity.IPerinfoList;
import com.huawei.android.klt.core.route.Route;

/**
 * 社群权限管理适配器
 */
public class ComPermissionAcAdapter extends BaseQuickAdapter<IPerinfoList, BaseViewHolder> {

    /**
     * Every row is inflated from the permission item layout. No data is passed here, so items are
     * supplied later through the adapter's list methods.
     */
    public ComPermissionAcAdapter() {
        super(R.layout.knowledge_ac_com_permission_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IPerinfoList item) {
        int position = holder.getLayoutPosition();
        // The divider is hidden on the first row only, so the list does not open with a line.
        holder.setGone(R.id.line, position == 0);
        holder.setText(R.id.tvName, item.getName());
        ImageView ivCardIcon = (ImageView) holder.getView(R.id.ivCardIcon);
        if (item instanceof UserEntity) {
            KImageLoader.loadAvatar(ivCardIcon, ((UserEntity) item).avatarUrl);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception thrown while navigating is swallowed, so a failed route does
                    // not take down the list on tap.
                    try {
                        Route.getApi().navigate(ComPermissionAcAdapter.this.getContext(),
                            "ui://klt.me/MeSpaceActivity?user_id=" + ((UserEntity) item).id);
                    } catch (Exception ignored) {
                    }
                }
            });
        } else if (item instanceof DepartEntity) {
            KImageLoader.loadResourceImage(ivCardIcon, R.drawable.common_ic_group);
            // This empty listener replaces any listener a recycled user row left behind, so
            // department rows never navigate.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
