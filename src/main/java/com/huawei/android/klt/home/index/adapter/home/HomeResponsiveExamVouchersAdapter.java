/*
 * Binds one exam-coupon item into a small vertical card for a horizontal row, sized to a
 * SMALL-rate share of the breakpoint grid across the width set through setAvailableWidth.
 * bindItemView sizes the card, adds right gutter padding and fills it through the small-card
 * helper with the coupon cover. Taps go to onCardClick, which records a click only when jumpMore
 * reports that it handled the tap.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveExamBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalSmallVerticalCardListItemHelper;
import com.huawei.android.klt.sdk.Tracker;

public class HomeResponsiveExamVouchersAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {
    /**
     * Remains 0 until setAvailableWidth runs, and bindItemView does nothing while it is 0 or
     * negative.
     */
    public float availableWidth;

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_exam;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, int position, int totalSize) {
        if (availableWidth <= 0F) {
            return;
        }
        final HomeListItemResponsiveExamBinding bind = HomeListItemResponsiveExamBinding.bind(holder.itemView);
        final int columnCount = KltBreakpointUtil.getColumnCount();
        final float rate = HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate();
        // Card width takes a SMALL-rate share of the grid columns across the usable width
        final float itemWidth = (availableWidth - KltBreakpointUtil.getMarginPx() * 2 + KltBreakpointUtil.getGutterPx()) / (columnCount / rate);

        // Only the right gutter is padded, and the extra gutter in the width formula balances it
        // on the last card. For example, width 600, margin 16, gutter 8, 4 columns and rate 2 give
        // (600 - 32 + 8) / 2 = 288. Two cards span 576 px, which is the 568 px content plus one
        // trailing gutter.
        bind.container.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);

        final ViewGroup.LayoutParams layoutParams = bind.container.getLayoutParams();
        // The cast drops any fractional pixel from the computed width.
        layoutParams.width = (int) itemWidth;
        bind.container.setLayoutParams(layoutParams);
        final HomeResourceType type = HomeResourceType.EXAM_COUPON;
        KLTPortalSmallVerticalCardListItemHelper.bindListItem(bind.smallVerticalCardListItem, type, contentsBean, HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(1F), HomeResourceType.getCover(type, contentsBean));

        bind.smallVerticalCardListItem.getRoot().setOnClickListener(v -> onCardClick(context, type, contentsBean, position, v));
    }

    private static void onCardClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, int position, View v) {
        if (HomeResourceType.jumpMore(context, v, homeResourceType, contentsBean, position)) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010463.first, v);
        }
    }

    public void setAvailableWidth(float availableWidth) {
        this.availableWidth = availableWidth;
    }
}
