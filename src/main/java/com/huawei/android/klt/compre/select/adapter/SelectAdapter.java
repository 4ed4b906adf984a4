/*
 * Shows a picker list of departments and members in a RecyclerView. Department rows beyond the
 * first visibleCount can be collapsed behind an expand/collapse footer. getItemDividerType looks
 * at each item and its neighbours to decide whether a row shows the department heading, the
 * members heading, the footer or a bottom divider. onBindViewHolder applies that result, then
 * hands the row to the department binder or the member binder. Checkbox taps and department taps
 * post EventBus events that carry the bean in a Bundle. The deptExpanded flag is shared by every
 * row, so toggling it rebinds the whole list.
 */
package com.huawei.android.klt.compre.select.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ItemViewHolder> {
    /**
     * Number of department rows shown while collapsed; rows at index visibleCount and above are
     * hidden, and index visibleCount - 1 gets the footer.
     */
    public int visibleCount = 3;
    public List<SchoolDeptBean> items = new ArrayList<>();
    public Context context;
    public String upperDeptId;
    public boolean deptExpanded = false;
    /**
     * Set by setData when any item is a group; onBindViewHolder shows the members heading only
     * when this is true.
     */
    public boolean hasGroup = false;

    public SelectAdapter(Context context, List<SchoolDeptBean> topLevelDepts, String upperId) {
        this.upperDeptId = upperId;
        this.context = context;
        setData(topLevelDepts);
    }

    /**
     * The first two branches return for position 0 and for a single-item list, so position - 1 is
     * always valid below. Example with visibleCount 3, collapsed, and items G,G,G,G,U,U: positions
     * return 1, 0, 2, 2, 4, 3. When expanded, position 2 drops to 0 and only position 3, the last
     * group before a member, keeps the footer.
     */
    public final int getItemDividerType(int position) {
        // 1：显示 title , 2:底部添加或收起按钮 3：底部分割线 4：显示直属用户title 0: 不做处理
        int CAN_SHOW_TITLE = 1;
        int CAN_ADD_FOOT = 2;
        int BOTTOM_DIVIDER = 3;
        if (position == 0 && getItemCount() > 1) {
            if (items.get(position).isGroup()) {
                return CAN_SHOW_TITLE;
            } else {
                return 4;
            }
        }

        if (getItemCount() == 1) {
            if (!items.get(position).isGroup()) {
                return BOTTOM_DIVIDER;
            } else {
                return CAN_SHOW_TITLE;
            }
        } else if (position == getItemCount() - 1
                && items.get(position - 1).isGroup()) {
            if (items.get(position).isGroup()) {
                return deptExpanded && position >= visibleCount ? CAN_ADD_FOOT : 0;
            } else {
                return 4;
            }
        } else if (items.get(position - 1).isGroup()
                && !items.get(position).isGroup()) {
            return 4;
        } else if (!items.get(position - 1).isGroup() && items.get(position).isGroup()) {
            return CAN_SHOW_TITLE;
        } else if (position == visibleCount - 1 && !deptExpanded) {
            return CAN_ADD_FOOT;
        } else if (items.get(position).isGroup() && !items.get(position + 1).isGroup()) {
            return CAN_ADD_FOOT;
        }
        return items.get(position).isGroup() ? 0 : BOTTOM_DIVIDER;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    /**
     * onCreateViewHolder gives the department holder only to type 0; every other value, here 3,
     * gets the plain holder.
     */
    @Override
    public int getItemViewType(int position) {
        // 0：部门 3：用户
        return items.get(position).isGroup() ? 0 : 3;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Both types inflate the same layout; the department holder only looks up three extra
        // views in it.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(com.huawei.android.klt.compre.R.layout.host_select_item, parent, false);
                return new DeptViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(com.huawei.android.klt.compre.R.layout.host_select_item, parent, false);
                return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final SchoolDeptBean bean = items.get(position);

        // 添加 title
        if (getItemDividerType(position) == 1) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(context.getString(R.string.host_department));
        } else if (hasGroup && getItemDividerType(position) == 4) {
            holder.titleView.setText(context.getString(R.string.host_no_department));
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // This sets the footer for every row, but bindItemHolder hides it again on member rows.
        // For example, a collapsed list of three members gives position 2 code 2.
        if (getItemDividerType(position) == 2) {
            holder.footView.setVisibility(View.VISIBLE);
        } else {
            holder.footView.setVisibility(View.GONE);
        }

        if (holder instanceof DeptViewHolder) {
            bindDeptHolder(position, bean, (DeptViewHolder) holder);
        } else {
            bindItemHolder(bean, holder);
        }

        // 选中框
        holder.checkBox.setChecked(bean.selected);
        // Toggles the shared SchoolDeptBean in place, so the selection stays on the bean itself,
        // then posts ACTION_SELECT_CHANGE under "deptStatus" without an upper department.
        holder.checkBox.setOnClickListener(view -> {
            bean.selected = !bean.selected;
            holder.checkBox.setChecked(bean.selected);
            sendEvent("ACTION_SELECT_CHANGE", "deptStatus", bean, "");
        });
    }

    public final void onDeptClick(SchoolDeptBean bean, View view) {
        sendEvent("ACTION_JUMP_TO_NEXT", "deptData", bean, upperDeptId);
    }

    /**
     * The upper department ID is added only when non-empty, and the bean is stored under the given
     * key, so receivers must read it by that same key.
     */
    public final void sendEvent(String action, String type, SchoolDeptBean bean, String upperDeptId) {
        EventBusData event = new EventBusData(action);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(upperDeptId)) {
            bundle.putString("upperDept", upperDeptId);
        }
        bundle.putSerializable(type, bean);
        event.extra = bundle;
        EventBusHelper.post(event);
    }

    /**
     * notifyDataSetChanged rebinds every row, so collapsed rows hide or reappear and
     * getItemDividerType moves the footer to suit the new state.
     */
    public final void onToggleExpand(DeptViewHolder holder, View view) {
        deptExpanded = !deptExpanded;
        holder.arrowView.setRotation(deptExpanded ? 0f : 180);
        holder.tipView.setText(deptExpanded ? context.getString(R.string.host_department_more_departments) : context.getString(R.string.host_department_tucked));
        notifyDataSetChanged();
    }

    public final void bindDeptHolder(int position, SchoolDeptBean bean, DeptViewHolder holder) {
        holder.accountView.setVisibility(View.GONE);
        holder.deptNameView.setVisibility(View.GONE);
        holder.itemImageView.setVisibility(View.VISIBLE);

        // While collapsed, department rows past the window are still counted and bound; only their
        // root view is hidden.
        if (position >= visibleCount && !deptExpanded) {
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            holder.arrowView.setRotation(deptExpanded ? 180 : 0f);
            holder.tipView.setText(deptExpanded ? context.getString(R.string.host_department_tucked) : context.getString(R.string.host_department_more_departments));
        }

        holder.nameView.setText(bean.getName());
        ImageLoader.getInstance().loadPath("").withPlaceholder(R.drawable.host_common_department).withContext(context).into(holder.iconView);

        holder.selectView.setOnClickListener(view -> onDeptClick(bean, view));
        holder.footView.setOnClickListener(view -> onToggleExpand(holder, view));
    }

    public final void bindItemHolder(SchoolDeptBean bean, ItemViewHolder holder) {
        holder.accountView.setVisibility(View.VISIBLE);
        holder.deptNameView.setVisibility(View.VISIBLE);
        holder.itemImageView.setVisibility(View.GONE);
        holder.footView.setVisibility(View.GONE);

        // Falls back to the user ID when the name is empty.
        holder.nameView.setText(TextUtils.isEmpty(bean.getName()) ? bean.getUserId() : bean.getName());
        holder.accountView.setText(bean.getUserId());
        holder.deptNameView.setText(bean.getGroupName());
        loadAvatar(holder.iconView, bean.getFaceUrl());
    }

    public final void loadAvatar(ImageView imageView, String faceUrl) {
        ImageLoader.getInstance().loadPath(faceUrl).withPlaceholder(R.drawable.host_icon_avatar).withContext(context).into(imageView);
    }

    /**
     * Holds the row views looked up in the shared host_select_item layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View selectView;
        public TextView titleView;
        public CheckBox checkBox;
        public ShapeableImageView iconView;
        public TextView nameView;
        public TextView accountView;
        public TextView deptNameView;
        public ImageView itemImageView;
        public View footView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            selectView = itemView.findViewById(com.huawei.android.klt.compre.R.id.view_select_item);
            titleView = itemView.findViewById(com.huawei.android.klt.compre.R.id.tv_title);
            checkBox = itemView.findViewById(com.huawei.android.klt.compre.R.id.cb_selected);
            iconView = itemView.findViewById(com.huawei.android.klt.compre.R.id.iv_icon);
            nameView = itemView.findViewById(com.huawei.android.klt.compre.R.id.tvName);
            accountView = itemView.findViewById(com.huawei.android.klt.compre.R.id.tv_account);
            deptNameView = itemView.findViewById(com.huawei.android.klt.compre.R.id.tv_dept_name);
            itemImageView = itemView.findViewById(com.huawei.android.klt.compre.R.id.iv_item);
            footView = itemView.findViewById(com.huawei.android.klt.compre.R.id.view_foot);
        }

    }

    /**
     * Adds the collapse root, arrow and tip views that only department rows use.
     */
    public static class DeptViewHolder extends ItemViewHolder {
        public View rootView;
        public ImageView arrowView;
        public TextView tipView;

        public DeptViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(com.huawei.android.klt.compre.R.id.view_root);
            arrowView = itemView.findViewById(com.huawei.android.klt.compre.R.id.iv_arrow);
            tipView = itemView.findViewById(com.huawei.android.klt.compre.R.id.tv_dept_tip);
        }
    }

    /**
     * Copies the bean references into items without notifying the RecyclerView; a null list is
     * treated as empty.
     */
    public void setData(List<SchoolDeptBean> deptBeans) {
        if (deptBeans == null) {
            deptBeans = new ArrayList<>();
        }

        items.clear();
        items.addAll(deptBeans);

        for (SchoolDeptBean deptBean : deptBeans) {
            if (deptBean.isGroup()) {
                hasGroup = true;
                break;
            }
        }
    }
}
