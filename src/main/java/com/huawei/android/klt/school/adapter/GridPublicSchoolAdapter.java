/*
 * Adapts a list of public schools for a recycler view, with a single cell type that shows logo,
 * name, authentication badge, description, counts, bulletin hint and a selected mark. The list is
 * the adapter's own copy; setItems replaces it and appendItems extends it, and both refresh the
 * whole list. Tapping a cell passes its entry to the optional OnItemListener and records the
 * click.
 */
package com.huawei.android.klt.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.sdk.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校广场页面适配器
 */
public class GridPublicSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SchoolBean> items;
    public Context context;

    public OnItemListener itemListener;

    /**
     * Unlike setItems, this needs a non-null list, because addAll fails on null.
     */
    public GridPublicSchoolAdapter(Context context, List<SchoolBean> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only SchoolViewHolder is ever created, so this check always succeeds. The listener is
        // read at bind time, so setItemListener affects only cells bound after it is called.
        if (holder instanceof SchoolViewHolder) {
            ((SchoolViewHolder) holder).bind(items.get(position), itemListener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SchoolViewHolder(
            LayoutInflater.from(context).inflate(R.layout.host_grid_public_school_item_view, viewGroup, false));
    }

    /**
     * New entries go at the end, but the whole list is redrawn rather than just the added range. A
     * null list changes nothing and still refreshes.
     */
    public void appendItems(List<SchoolBean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<SchoolBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class SchoolViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout contentLayout;
        public ImageView logoView;
        public TextView nameView;
        public View authAndDescLayout;
        public TextView authTypeView;
        public TextView descView;
        public TextView tipsView;
        public TextView hintView;
        public View markView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_content);
            logoView = itemView.findViewById(R.id.iv_school_logo);
            nameView = itemView.findViewById(R.id.tv_school_name);
            authAndDescLayout =itemView.findViewById(R.id.layout_auth_and_desc);
            authTypeView = itemView.findViewById(R.id.tv_auth_type);
            descView = itemView.findViewById(R.id.tv_school_desc);
            tipsView = itemView.findViewById(R.id.tv_school_tips);
            hintView = itemView.findViewById(R.id.tv_school_hint);
            markView = itemView.findViewById(R.id.v_mark);
        }

        /**
         * Every view's state is set on each bind, so a recycled cell shows nothing from the school
         * it showed before.
         */
        public void bind(final SchoolBean item, final OnItemListener itemListener) {
            // 加载logo图
            Utils.loadSchoolImage(itemView.getContext(), logoView, item.getLogo());
            // 学校名
            nameView.setText(item.getName());
            // 设置学校认证类型和描述
            boolean showAuthType = false;
            boolean showDesc = false;

            // Individual authentication uses the individual badge. Enterprise, Huawei and cloud
            // authentication share the enterprise badge. Other statuses hide it.
            SchoolAuthStatus authStatus = SchoolAuthStatus.create(item.configValue, null);
            if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.INDIVIDUAL_AUTHENTICATION) {
                authTypeView.setVisibility(View.VISIBLE);
                authTypeView.setCompoundDrawablesWithIntrinsicBounds(
                    com.huawei.android.klt.widget.R.mipmap.host_icon_auth_individual_little, 0, 0, 0);
                authTypeView.setText(com.huawei.android.klt.widget.R.string.host_school_auth_individual);
                showAuthType = true;
            } else if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.ENTERPRISE_AUTHENTICATION
                || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.HUAWEI_AUTHENTICATION
                || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.CLOUD_AUTHENTICATION) {
                authTypeView.setVisibility(View.VISIBLE);
                authTypeView.setCompoundDrawablesWithIntrinsicBounds(
                    com.huawei.android.klt.widget.R.mipmap.host_icon_auth_enterprise_little, 0, 0, 0);
                authTypeView.setText(com.huawei.android.klt.widget.R.string.host_school_auth_enterprise);
                showAuthType = true;
            } else {
                authTypeView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(item.getDescription())) {
                descView.setVisibility(View.GONE);
                descView.setText("");
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(item.getDescription());
                showDesc = true;
            }

            // The shared row stays visible if either the badge or the description is shown.
            authAndDescLayout.setVisibility(showAuthType || showDesc ? View.VISIBLE : View.GONE);

            // 在学人数和可选课程个数
            String countStr = itemView.getResources().getString(R.string.host_how_study_num, item.onLearnHeadcount) + "    "
                + itemView.getResources().getString(R.string.host_how_course_num, item.coursesNumber);
            tipsView.setText(countStr);
            // 特殊说明文案
            hintView.setVisibility(View.GONE);
            KLTBulletinConfig.KLTBulletinConfigDetail configDetail = SchoolManager.getInstance().getBulletinDetail(item.id);
            if (configDetail != null && configDetail.needShowHintTextInCollegeList()) {
                hintView.setText(configDetail.showHintTextInCollegeList);
                hintView.setVisibility(View.VISIBLE);
            }
            // 显示选中标识
            boolean isSelectedSchool = TextUtils.equals(SchoolManager.getInstance().getSchoolId(), item.id);
            if (isSelectedSchool) {
                markView.setVisibility(View.VISIBLE);
                contentLayout.setBackgroundResource(R.drawable.host_shape_selected_school_bg);
            } else {
                markView.setVisibility(View.GONE);
                contentLayout.setBackgroundResource(R.drawable.host_shape_unselect_school_bg);
            }

            // The listener is called before tracking, and tracking runs even when no listener is
            // set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(item);
                    }
                    Tracker.getInstance().trackClick("021603", v);
                }
            });
        }
    }

    public interface OnItemListener {
        void onItemClick(SchoolBean item);
    }
}
