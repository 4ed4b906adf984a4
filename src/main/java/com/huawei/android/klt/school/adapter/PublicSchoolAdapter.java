/*
 * Binds SchoolBean items from BaseListAdapter's items to one row layout showing logo, name,
 * certification badge, description, study and course stats, an optional bulletin hint and a
 * selection mark. createViewHolder inflates the row, and bindViewHolder fills it, resetting the
 * parts it may hide, because holders are reused. A tap only passes the bean to itemListener and
 * tracks the click, so any switching is up to the listener.
 */
package com.huawei.android.klt.school.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseListAdapter;
import com.huawei.android.klt.core.constants.SchoolAuthStatus;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;

/**
 * 公开学校：列表适配器
 */
public class PublicSchoolAdapter extends BaseListAdapter<SchoolBean, PublicSchoolAdapter.SchoolViewHolder> {

    /**
     * Receives tapped schools; while null, taps are only tracked.
     */
    public OnItemListener itemListener;

    protected PublicSchoolAdapter() {
        super(null, null);
    }

    @Override
    public SchoolViewHolder createViewHolder(ViewGroup parent) {
        // Inflates with the inherited context; passing parent with attachToRoot false gives
        // correct layout params without adding the view yet.
        View itemView = LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_public_school_item_view, parent, false);
        return new SchoolViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        // The base method takes the generic ViewHolder, so it is cast back to this adapter's
        // holder; items are already typed SchoolBean.
        SchoolViewHolder holder = (SchoolViewHolder) viewHolder;
        SchoolBean data = items.get(position) ;
        Utils.loadSchoolImage(context, holder.logoView, data.getLogo());
        holder.nameView.setText(data.getName());

        boolean isAuth = false;
        boolean isDescription = false;
        // Same badge rules as the school list: individual certification has its own badge, the
        // three other certified statuses share the enterprise badge, and anything else hides it.
        SchoolAuthStatus authStatus = SchoolAuthStatus.create(data.configValue, null);
        if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.INDIVIDUAL_AUTHENTICATION) {
            isAuth = true;
            holder.authTypeView.setVisibility(View.VISIBLE);
            holder.authTypeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.host_icon_auth_individual_little, 0, 0, 0);
            holder.authTypeView.setText(R.string.host_school_auth_individual);
        } else if (authStatus.getStatus() == SchoolAuthStatus.AuthStatus.ENTERPRISE_AUTHENTICATION
            || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.HUAWEI_AUTHENTICATION
            || authStatus.getStatus() == SchoolAuthStatus.AuthStatus.CLOUD_AUTHENTICATION) {
            isAuth = true;
            holder.authTypeView.setVisibility(View.VISIBLE);
            holder.authTypeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.host_icon_auth_enterprise_little, 0, 0, 0);
            holder.authTypeView.setText(R.string.host_school_auth_enterprise);
        } else {
            holder.authTypeView.setVisibility(View.GONE);
        }
        // The text is cleared as well, so a reused holder keeps no old description.
        if (TextUtils.isEmpty(data.getDescription())) {
            holder.descView.setVisibility(View.GONE);
            holder.descView.setText("");
        } else {
            isDescription = true;
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(data.getDescription());
        }
        // The strip holding badge and description is hidden only when both are absent.
        if (isAuth || isDescription) {
            holder.authLayout.setVisibility(View.VISIBLE);
        } else {
            holder.authLayout.setVisibility(View.GONE);
        }
        // The stats are always set, and their visibility is never changed here, so the layout's
        // own setting decides whether they show.
        holder.tipsView.setText(this.context.getResources().getString(com.huawei.android.klt.R.string.host_how_study_num, data.onLearnHeadcount)
            + "    " + this.context.getResources().getString(com.huawei.android.klt.R.string.host_how_course_num, data.coursesNumber));

        // Reset first so a reused row drops any hint from a previous school.
        holder.hintView.setVisibility(View.GONE);
        KLTBulletinConfig.KLTBulletinConfigDetail bulletinDetail = SchoolManager.getInstance().getBulletinDetail(data.id);
        if (bulletinDetail != null && bulletinDetail.needShowHintTextInCollegeList()) {
            holder.hintView.setText(bulletinDetail.showHintTextInCollegeList);
            holder.hintView.setVisibility(View.VISIBLE);
        }

        //是否选中
        if (TextUtils.equals(SchoolManager.getInstance().getSchoolId(), data.id)) {
            // Selection comes from matching the current school id; the mark and the background
            // change together.
            holder.markView.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.R.drawable.host_shape_selected_school_bg);
        } else {
            holder.markView.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.R.drawable.host_shape_unselect_school_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(data);
                }
                // Every tap is tracked, even when no listener is set.
                Tracker.getInstance().trackClick("021603", view);
            }
        });
    }

    /**
     * Caches all row views once; contentLayout is a RelativeLayout here, found by rl_content.
     */
    public static class SchoolViewHolder extends ViewHolder {
        public RelativeLayout contentLayout;
        public ImageView logoView;
        public TextView nameView;
        public TextView authTypeView;
        public TextView descView;
        public View authLayout;
        public TextView tipsView;
        public TextView hintView;
        public View markView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(com.huawei.android.klt.R.id.rl_content);
            logoView = itemView.findViewById(com.huawei.android.klt.R.id.iv_school_logo);
            nameView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_name);
            authLayout = itemView.findViewById(com.huawei.android.klt.R.id.layout_auth_and_desc);
            authTypeView = itemView.findViewById(com.huawei.android.klt.R.id.tv_auth_type);
            descView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_desc);
            tipsView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_tips);
            hintView = itemView.findViewById(com.huawei.android.klt.R.id.tv_school_hint);
            markView = itemView.findViewById(com.huawei.android.klt.R.id.v_mark);
        }
    }

    public interface OnItemListener {
        /**
         * Called with the bean of the tapped row.
         */
        void onItemClick(SchoolBean schoolBean);
    }
}
