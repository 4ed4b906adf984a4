/*
 * Displays the schools a user can switch between in a RecyclerView. Each row is a
 * GridSchoolAdapterItemView showing logo, name, public tag, authentication tag, description and a
 * mark on the current school. The adapter keeps its own list, replaced through updateList. Tapping
 * a row, or a child school inside it, checks the network, calls SchoolHelper.switchSchool and,
 * when the context is a SwitchManageActivity, asks it to reload the schools; a row tap also
 * requires the school's permission flag. Expanding a row's children is forwarded to the caller's
 * OnLoadMoreListener.
 */
package com.huawei.android.klt.manage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.ui.SwitchManageActivity;
import com.huawei.android.klt.school.adapter.MySchoolAdapter;
import com.huawei.android.klt.school.ui.view.GridSchoolAdapterItemView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to build rows, read resources and show toasts, and checked for SwitchManageActivity to
     * trigger a reload after a switch.
     */
    public Context context;
    /**
     * Filled by copying the caller's list in the constructor and in updateList, so later changes
     * to that list show only after updateList is called again.
     */
    public List<SchoolBean> items;
    /**
     * Receives onSchoolSelected when a row expands its children; may be null.
     */
    public OnLoadMoreListener loadMoreListener;

    public SwitchManageAdapter(Context context, List<SchoolBean> schoolBeans) {
        this.context = context;
        this.items = new ArrayList<>();
        // A null list leaves the adapter empty instead of failing.
        if (schoolBeans != null) {
            this.items.addAll(schoolBeans);
        }
    }

    public void updateList(List<SchoolBean> list) {
        // A null list keeps the current items but still triggers a full refresh.
        if (list != null) {
            items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder ignores viewType and only builds SchoolViewHolder rows, so this check
        // passes for every row it creates.
        if (holder instanceof SwitchManageAdapter.SchoolViewHolder) {
            bindSchoolItem((SwitchManageAdapter.SchoolViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwitchManageAdapter.SchoolViewHolder(new GridSchoolAdapterItemView(context));
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items move.
        return position;
    }

    public final void bindSchoolItem(SwitchManageAdapter.SchoolViewHolder holder, int pos) {
        final SchoolBean schoolBean = items.get(pos);
        // The child listeners are bound before the views are filled, and the row click handler is
        // set last in bindItemClick.
        bindChildListeners(holder, schoolBean);
        Utils.loadSchoolImage(context, holder.schoolLogo, schoolBean.getLogo());
        holder.schoolName.setText(schoolBean.getName());

        holder.schoolName.requestLayout();
        bindAuthStatus(holder, schoolBean);

        if (schoolBean.isOpenSchool()) {
            holder.publicTag.setVisibility(View.VISIBLE);
        } else {
            holder.publicTag.setVisibility(View.GONE);
        }

        // Compares the current school id from SchoolManager with the row's id; TextUtils.equals
        // also counts two null ids as equal.
        boolean isCurrentSchool = TextUtils.equals(SchoolManager.getInstance().getSchoolId(), schoolBean.id);

        if (isCurrentSchool) {
            holder.markView.setVisibility(View.VISIBLE);
        } else {
            holder.markView.setVisibility(View.GONE);
        }

        // Three background cases: the current school with no children gets the selected
        // background; any school with children gets bg1, even when it is current; every other
        // school gets the plain unselected background. For example, a current school with two
        // children shows the mark but uses bg1.
        if (isCurrentSchool && schoolBean.getChildrenList().isEmpty()) {
            holder.contentLayout.setBackgroundResource(
                com.huawei.android.klt.R.drawable.host_shape_selected_school_bg);
        } else {
            if (!schoolBean.getChildrenList().isEmpty()) {
                holder.contentLayout.setBackgroundResource(
                    com.huawei.android.klt.R.drawable.host_shape_unselect_school_bg1);
            } else {
                holder.contentLayout.setBackgroundResource(
                    com.huawei.android.klt.R.drawable.host_shape_unselect_school_bg);
            }
        }

        bindItemClick(holder, schoolBean);
    }

    /**
     * 根据学校认证状态和描述绑定标签
     */
    public static void bindAuthStatus(SwitchManageAdapter.SchoolViewHolder holder, SchoolBean schoolBean) {
        SchoolAuthStatus schoolAuthStatus = SchoolAuthStatus.create(schoolBean.configValue, null);
        boolean hasAuthTag = false;
        boolean hasDesc = false;

        // Individual authentication gets its own icon and text. The three other statuses compared
        // below share the enterprise icon and text, and any remaining status hides the tag.
        if (schoolAuthStatus.getStatus() == SchoolAuthStatus.AuthStatus.INDIVIDUAL_AUTHENTICATION) {
            hasAuthTag = true;
            holder.authTypeText.setVisibility(View.VISIBLE);
            holder.authTypeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.host_icon_auth_individual_little,
                0,
                0,
                0);
            holder.authTypeText.setText(R.string.host_school_auth_individual);
        } else {
            hasAuthTag |= schoolAuthStatus.getStatus() == SchoolAuthStatus.AuthStatus.ENTERPRISE_AUTHENTICATION;
            hasAuthTag |= schoolAuthStatus.getStatus() == SchoolAuthStatus.AuthStatus.HUAWEI_AUTHENTICATION;
            hasAuthTag |= schoolAuthStatus.getStatus() == SchoolAuthStatus.AuthStatus.CLOUD_AUTHENTICATION;
            if (hasAuthTag) {
                holder.authTypeText.setVisibility(View.VISIBLE);
                holder.authTypeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.host_icon_auth_enterprise_little,
                    0,
                    0,
                    0);
                holder.authTypeText.setText(R.string.host_school_auth_enterprise);
            } else {
                holder.authTypeText.setVisibility(View.GONE);
            }
        }

        // The text is cleared as well as hidden, so a recycled row drops the previous school's
        // description.
        if (TextUtils.isEmpty(schoolBean.getDescription())) {
            holder.descText.setVisibility(View.GONE);
            holder.descText.setText("");
        } else {
            hasDesc = true;
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(schoolBean.getDescription());
        }
        // The container is hidden only when there is neither a tag nor a description, so a school
        // with neither collapses the whole block.
        if (hasAuthTag || hasDesc) {
            holder.authAndDescLayout.setVisibility(View.VISIBLE);
        } else {
            holder.authAndDescLayout.setVisibility(View.GONE);
        }
    }

    public final void bindChildListeners(SwitchManageAdapter.SchoolViewHolder holder, SchoolBean schoolBean) {
        // Tapping a child school switches to it after the network check; the row's isPermission
        // check in bindItemClick is not applied here.
        holder.bindSchool(schoolBean, new GridSchoolAdapterItemView.OnChildItemClickListener() {
            @Override
            public void onItemClick(SchoolBean schoolBean, View view) {
                // When offline, the tap only shows a network error toast and no switch happens.
                if (!NetworkUtils.isNetworkConnected()) {
                    Utils.showToast(context, context.getResources()
                        .getString(com.huawei.android.klt.core.R.string.host_network_error_504));
                    return;
                }
                SchoolHelper.switchSchool(schoolBean);
                // The reload happens only when the adapter is hosted by SwitchManageActivity; in
                // other contexts nothing here refreshes the list after a switch.
                if (context instanceof SwitchManageActivity) {
                    ((SwitchManageActivity) context).reloadSchools();
                }
                Tracker.getInstance().trackClick("02170702", view);
            }
        }, new MySchoolAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {}

            @Override
            public void onChildrenExpand(SchoolBean bean) {
                if (loadMoreListener != null) {
                    loadMoreListener.onSchoolSelected(bean);
                }
            }
        });
    }

    /**
     * Row tap order: network check, then the school's permission flag, then switch, reload and
     * click tracking. A failed check shows a toast and returns before any switch.
     */
    public final void bindItemClick(final SchoolViewHolder holder, final SchoolBean schoolBean) {
        holder.schoolItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected()) {
                    Utils.showToast(context, context.getResources()
                        .getString(com.huawei.android.klt.core.R.string.host_network_error_504));
                    return;
                }
                // A school without permission shows a no-entry toast and is not switched to.
                if (!schoolBean.isPermission()) {
                    Utils.showToast(context, context.getResources()
                        .getString(com.huawei.android.klt.R.string.host_no_permission_entry2));
                    return;
                }
                SchoolHelper.switchSchool(schoolBean);

                if (context instanceof SwitchManageActivity) {
                    ((SwitchManageActivity) context).reloadSchools();
                }
                Tracker.getInstance().trackClick("02170701", v);
            }
        });
    }

    /**
     * Caches the row's subviews, looked up once by id from the item view's layout, so binding does
     * no repeated lookups.
     */
    public static class SchoolViewHolder extends RecyclerView.ViewHolder {
        public GridSchoolAdapterItemView schoolItemView;
        public LinearLayout contentLayout;
        public ImageView schoolLogo;
        public TextView schoolName;
        /**
         * 标签
         */
        public TextView publicTag;
        /**
         * 认证类型和描述布局
         */
        public View authAndDescLayout;
        public TextView authTypeText;
        public TextView descText;
        public View markView;

        public SchoolViewHolder(GridSchoolAdapterItemView itemView) {
            super(itemView);
            schoolItemView = itemView;
            contentLayout = itemView.findViewById(com.huawei.android.klt.R.id.ll_content);
            schoolLogo = itemView.findViewById(com.huawei.android.klt.R.id.iv_school_logo);
            schoolName = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_name);
            publicTag = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_public);
            authAndDescLayout = itemView.findViewById(com.huawei.android.klt.R.id.layout_auth_and_desc);
            authTypeText = itemView.findViewById(com.huawei.android.klt.R.id.tv_auth_type);
            descText = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_desc);
            markView = itemView.findViewById(com.huawei.android.klt.R.id.v_mark);
        }

        /**
         * Hands the school and both listeners to the item view, which renders its child schools
         * and calls them back.
         */
        public void bindSchool(SchoolBean bean, GridSchoolAdapterItemView.OnChildItemClickListener clickListener,
            MySchoolAdapter.OnLoadMoreListener loadMoreListener) {
            schoolItemView.bindData(bean, clickListener, loadMoreListener);
        }
    }

    /**
     * Callback through which a row that expands its children reports the school to the caller.
     */
    public interface OnLoadMoreListener {
        void onSchoolSelected(SchoolBean schoolBean);
    }
}
