/*
 * Adapts a mixed list of school entries for a grid, picking each entry's cell from its
 * kltViewStyle value. Style 4 is a title row and 5 is a "more" row, and both span the full grid
 * width. Every other value is a school cell showing logo, name, authentication badge, description,
 * counts, hint text and a selected mark. Tapping a school, or one of its child items, checks the
 * network and shows the school's bulletin. If the user confirms, it switches school, then either
 * notifies switchCallback when logged in or opens the main page when not, and records the click.
 * The list is the adapter's own copy and is replaced through setItems.
 */
package com.huawei.android.klt.school.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.ISchoolSwitchCallback;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.ui.view.GridSchoolAdapterItemView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.widget.notification.CourseAudioUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学校页面适配器
 */
public class GridMySchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, filled by copying so that later changes to the caller's list do not
     * affect it. Position indexes this list for every view type.
     */
    public List<SchoolBean> items;
    public Context context;

    /**
     * Called after a confirmed switch, but only when the user is logged in. It may be null.
     */
    public ISchoolSwitchCallback switchCallback;
    /**
     * Passed to each school cell and fired by the "more" row; it may be null.
     */
    public MySchoolAdapter.OnLoadMoreListener loadMoreListener;

    /**
     * A null list gives an empty adapter instead of a failure.
     */
    public GridMySchoolAdapter(Context context, List<SchoolBean> items) {
        this.context = context;
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 标题项和更多项占满整行
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == 4 || viewType == 5) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SchoolViewHolder) {
            bindSchoolViewHolder((SchoolViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            bindTitleViewHolder((TitleViewHolder) holder, position);
        } else if (holder instanceof MoreViewHolder) {
            bindMoreViewHolder((MoreViewHolder) holder, position);
        }
    }

    /**
     * Binds both the cell's own click and the child-item click given to bindData. Both follow the
     * same network check, bulletin and switch sequence.
     */
    public final void bindSchoolViewHolder(SchoolViewHolder holder, final int position) {
        final SchoolBean item = items.get(position);
        holder.bind(item, new GridSchoolAdapterItemView.OnChildItemClickListener() {
            @Override
            public void onItemClick(SchoolBean bean, View view) {
                if (!NetworkUtils.isNetworkConnected()) {
                    Utils.showToast(view.getContext(), view.getContext().getResources().getString(R.string.host_network_error_504));
                    return;
                }
                // The switch only happens in the bulletin callback, and only when isOk is true.
                // Dismissing the bulletin leaves the current school unchanged.
                SchoolUtils.showSchoolBulletin(view.getContext(), bean, isOk -> handleConfirmResult(bean, view, isOk));
            }

            private void handleConfirmResult(SchoolBean bean, View view, boolean isOk) {
                if (!isOk) {
                    return;
                }
                SchoolHelper.switchSchool(bean);
                if (LoginManager.getInstance().isLoggedIn()) {
                    if (switchCallback != null) {
                        switchCallback.onSchoolSwitched();
                    }
                } else {
                    // Without a login it goes to the main page instead of notifying the callback.
                    // The view's context is cast to Activity, so the cell must sit in an Activity.
                    if (!SystemUtil.isActivityDestroyed(view.getContext())) {
                        // 跳转到首页
                        Utils.goMainPage((Activity) view.getContext());
                        // 暂停播放音频
                        CourseAudioUtil.stopPlayback(view.getContext());
                    }
                }
                // The click is tracked only after a confirmed switch. A declined bulletin returns
                // early and records nothing.
                Tracker.getInstance().trackClick("021603", view);
            }
        }, loadMoreListener);
        // 加载logo图
        Utils.loadSchoolImage(context, holder.logoView, item.getLogo());
        // 学校名
        holder.nameView.setText(item.getName());
        // Asks for a new layout because the name's length can change the cell's size when a
        // recycled cell is rebound.
        holder.nameView.requestLayout();
        // 设置学校认证类型和描述
        boolean showAuthType = false;
        boolean showDesc = false;

        // Individual authentication shows the individual badge. Enterprise, Huawei and cloud
        // authentication share the enterprise badge. Any other status hides the badge.
        SchoolAuthStatus authStatus = SchoolAuthStatus.create(item.configValue, null);
        if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.INDIVIDUAL_AUTHENTICATION) {
            holder.authTypeView.setVisibility(View.VISIBLE);
            holder.authTypeView.setCompoundDrawablesWithIntrinsicBounds(
                com.huawei.android.klt.widget.R.mipmap.host_icon_auth_individual_little, 0, 0, 0);
            holder.authTypeView.setText(com.huawei.android.klt.widget.R.string.host_school_auth_individual);
            showAuthType = true;
        } else if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.ENTERPRISE_AUTHENTICATION
            || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.HUAWEI_AUTHENTICATION
            || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.CLOUD_AUTHENTICATION) {
            holder.authTypeView.setVisibility(View.VISIBLE);
            holder.authTypeView.setCompoundDrawablesWithIntrinsicBounds(
                com.huawei.android.klt.widget.R.mipmap.host_icon_auth_enterprise_little,
                0, 0, 0);
            holder.authTypeView.setText(com.huawei.android.klt.widget.R.string.host_school_auth_enterprise);
            showAuthType = true;
        } else {
            holder.authTypeView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getDescription())) {
            holder.descView.setVisibility(View.GONE);
            // The description is cleared as well as hidden, so a recycled cell does not keep an
            // older school's text.
            holder.descView.setText("");
        } else {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(item.getDescription());
            showDesc = true;
        }

        // The shared row is hidden only when there is neither a badge nor a description.
        holder.authAndDescLayout.setVisibility(showAuthType || showDesc ? View.VISIBLE : View.GONE);
        // 设置公开学校
        if (item.isOpenSchool()) {
            holder.publicView.setVisibility(View.VISIBLE);
            // For an open school, the counts line is hidden when this position falls within the
            // range of SchoolHelper.schoolList and shown otherwise. For example, with 3 schools in
            // that list, positions 0 to 2 hide it and position 3 onward shows it. This compares
            // positions only, not school ids.
            if (null != SchoolHelper.schoolList && position < SchoolHelper.schoolList.size()) {
                holder.tipsView.setVisibility(View.GONE);
            } else {
                holder.tipsView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.publicView.setVisibility(View.GONE);
            holder.tipsView.setVisibility(View.GONE);
        }
        // 在学人数和可选课程个数
        String countStr =
            context.getResources().getString(com.huawei.android.klt.R.string.host_how_study_num, item.onLearnHeadcount) + "    " + context.getResources().getString(com.huawei.android.klt.R.string.host_how_course_num, item.coursesNumber);
        // The text is always set, even when hidden, and the school-alliance check below can still
        // hide it regardless of the choice above.
        holder.tipsView.setText(countStr);
        if (SchoolUtils.canUseSchoolAlliance()) {
            holder.tipsView.setVisibility(View.GONE);
        }
        // 特殊说明文案
        holder.hintView.setVisibility(View.GONE);
        KLTBulletinConfig.KLTBulletinConfigDetail configDetail = SchoolManager.getInstance().getBulletinDetail(item.id);
        if (configDetail != null && configDetail.needShowHintTextInCollegeList()) {
            holder.hintView.setText(configDetail.showHintTextInCollegeList);
            holder.hintView.setVisibility(View.VISIBLE);
        }
        // 显示选中标识
        boolean isSelectedSchool = TextUtils.equals(SchoolManager.getInstance().getSchoolId(), item.id);
        if (isSelectedSchool) {
            holder.markView.setVisibility(View.VISIBLE);
        } else {
            holder.markView.setVisibility(View.GONE);
        }

        // 根据是否选中及是否有子项决定背景形状
        if (isSelectedSchool && item.getChildrenList().isEmpty()) {
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.R.drawable.host_shape_selected_school_bg);
        }else {
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.R.drawable.host_shape_unselect_school_bg);
        }

        holder.schoolItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!NetworkUtils.isNetworkConnected()) {
                    Utils.showToast(context, context.getResources().getString(R.string.host_network_error_504));
                    return;
                }

                SchoolUtils.showSchoolBulletin(context, item, isOk -> handleConfirmResult(item, view, isOk));
            }

            // Unlike the child-item path, the not-logged-in case goes through
            // handleUnavailableNetwork, which uses the adapter's context instead of the view's
            // context.
            private void handleConfirmResult(SchoolBean bean, View view, boolean isOk) {
                if (!isOk) {
                    return;
                }
                SchoolHelper.switchSchool(bean);
                if (LoginManager.getInstance().isLoggedIn()) {
                    if (switchCallback != null) {
                        switchCallback.onSchoolSwitched();
                    }
                } else {
                    handleUnavailableNetwork();
                }
                Tracker.getInstance().trackClick("021603", view);
            }
        });
    }

    /**
     * 跳转到首页并暂停播放音频
     */
    public void handleUnavailableNetwork() {
        // Does nothing when the activity is already destroyed. Otherwise the adapter's context is
        // cast to Activity, so the adapter must be built with an Activity.
        if (!SystemUtil.isActivityDestroyed(context)) {
            // 跳转到首页
            Utils.goMainPage((Activity) context);
            // 暂停播放音频
            CourseAudioUtil.stopPlayback(context);
        }
    }

    /**
     * Title rows use the entry's name field directly as the heading text.
     */
    public final void bindTitleViewHolder(TitleViewHolder holder, int position) {
        SchoolBean item = items.get(position);
        holder.titleView.setText(item.name);
    }

    /**
     * Only the click is bound, and it calls loadMoreListener when one is set. The item read here
     * does not change what the row shows.
     */
    public final void bindMoreViewHolder(MoreViewHolder holder, final int position) {
        SchoolBean item = items.get(position);
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when entries move.
        return position;
    }

    /**
     * Returns the raw style value, which onCreateViewHolder and the span lookup both read: 4 and 5
     * are special, and anything else means a school cell.
     */
    @Override
    public int getItemViewType(int position) {
        SchoolBean item = items.get(position);
        return item.kltViewStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The school cell is built in code as a GridSchoolAdapterItemView instead of being
        // inflated, because SchoolViewHolder needs that type for bindData.
        if (viewType == 4) {
            View titleView =
                LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_grid_school_switch_item_view, viewGroup, false);
            return new TitleViewHolder(titleView);
        } else if (viewType == 5) {
            View moreView =
                LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_school_switch_item_view2, viewGroup, false);
            return new MoreViewHolder(moreView);
        }

        GridSchoolAdapterItemView itemView = new GridSchoolAdapterItemView(context);
        return new SchoolViewHolder(itemView);
    }

    /**
     * A null list keeps the current entries but still refreshes the whole list.
     */
    public void setItems(List<SchoolBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(MySchoolAdapter.OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    public void setSwitchCallback(ISchoolSwitchCallback switchCallback) {
        this.switchCallback = switchCallback;
    }

    public static class SchoolViewHolder extends RecyclerView.ViewHolder {
        public GridSchoolAdapterItemView schoolItemView;
        public LinearLayout contentLayout;
        public ImageView logoView;
        public TextView nameView;
        public TextView publicView;
        public View authAndDescLayout;
        public TextView authTypeView;
        public TextView descView;
        public TextView tipsView;
        public TextView hintView;
        public View markView;

        public SchoolViewHolder(GridSchoolAdapterItemView itemView) {
            super(itemView);
            this.schoolItemView = itemView;

            contentLayout = itemView.findViewById(com.huawei.android.klt.R.id.ll_content);
            logoView = itemView.findViewById(com.huawei.android.klt.R.id.iv_school_logo);
            nameView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_name);
            publicView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_public);
            authAndDescLayout = itemView.findViewById(com.huawei.android.klt.R.id.layout_auth_and_desc);
            authTypeView = itemView.findViewById(com.huawei.android.klt.R.id.tv_auth_type);
            descView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_desc);
            tipsView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_tips);
            hintView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_hint);
            markView = itemView.findViewById(com.huawei.android.klt.R.id.v_mark);
        }

        /**
         * Hands the entry and both listeners to the cell, which handles its own child items.
         */
        public void bind(SchoolBean item, GridSchoolAdapterItemView.OnChildItemClickListener itemListener,
            MySchoolAdapter.OnLoadMoreListener loadMoreListener) {
            schoolItemView.bindData(item, itemListener, loadMoreListener);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.huawei.android.klt.R.id.tv_title);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout expandLayout;

        public MoreViewHolder(View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(com.huawei.android.klt.R.id.ll_expand);
        }
    }

    public interface OnLoadMoreListener {

    }
}
