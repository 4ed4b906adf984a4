/*
 * Shows one footer row that hosts an external view supplied by the caller. Both constructors
 * submit a single empty PageDetailsBean, and getItemCount is fixed at 1, so exactly one row is
 * always bound. bindItemView moves the stored footer view into the row's container. setFooterView
 * replaces that view and rebinds.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;

import java.util.Arrays;

/**
 * 首页主页底部适配器
 */
public class HomeFooterAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    public View footerView;

    public HomeFooterAdapter() {
        // The placeholder bean gives the base adapter one item to hand to bindItemView; its fields
        // are not read.
        submitList(Arrays.asList(new HomePageBean.DataBean.PageDetailsBean()));
    }

    public HomeFooterAdapter(int viewType) {
        this.viewType = viewType;
        submitList(Arrays.asList(new HomePageBean.DataBean.PageDetailsBean()));
    }

    @Override public int getItemCount() {
        return 1;
    }

    @Override public int getLayoutId() {
        return R.layout.home_list_item_footer;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, int position, int itemCount) {
        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.footer_view_container);
        // The container is cleared first so a rebind never stacks a second copy. With a null
        // footer the row is left empty.
        frameLayout.removeAllViews();
        if (footerView != null) {
            // A View can have only one parent, and addView throws if it is still attached
            // elsewhere, so the footer is detached first.
            ViewUtils.removeFromParent(footerView);
            frameLayout.addView(footerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Triggers a full rebind so the new view replaces the old one in the container.
        notifyDataSetChanged();
    }
}
