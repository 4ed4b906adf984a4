/*
 * Shows a breadcrumb trail of group departments and forwards taps to a listener. Each crumb shows
 * the department name followed by an arrow, except the last crumb, which has none. A tap passes
 * the crumb's position and bean to the listener set through setClickListener.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeGroupCrumbBean;

/**
 * 群面包屑适配器
 */
public class HomeGroupCrumbAdapter extends HomeBaseAdapter<HomeGroupCrumbBean> {

    public CrumbClickListener clickListener;

    @Override public int getLayoutId() {
        return R.layout.home_group_crumb_view;
    }

    @Override public void bindItemView(Context context, ViewHolder holder, HomeGroupCrumbBean item, int position, int itemCount) {
        holder.setText2(R.id.tvName, item.departmentName);
        // Only the last item hides the arrow; with three crumbs, positions 0 and 1 show it and
        // position 2 does not.
        if (position == getItems().size() - 1) {
            holder.getView(R.id.iv_more).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_more).setVisibility(View.VISIBLE);
        }
        // The position is captured at bind time, so the listener gets the index the row had when
        // it was last bound.
        holder.rootView.setOnClickListener(view -> onCrumbClick(position, item, view));
    }

    public final void onCrumbClick(int position, HomeGroupCrumbBean crumbBean, View view) {
        // Taps are ignored while no listener is set.
        if (clickListener != null) {
            clickListener.onCrumbClick(position, crumbBean);
        }
    }

    public interface CrumbClickListener {
        void onCrumbClick(int position, HomeGroupCrumbBean item);
    }

    public void setClickListener(CrumbClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
