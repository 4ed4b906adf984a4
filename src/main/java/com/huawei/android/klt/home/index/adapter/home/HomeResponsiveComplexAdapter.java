/*
 * Binds one item as a long card of the IDENTIFICATION resource type, sized to a MIDDLE-rate share
 * of the breakpoint grid rather than the SMALL share used by the exam-style adapters. bindItemView
 * computes the card width from the value set through setAvailableWidth and applies right gutter
 * padding. It then hands the long-card helper cover settings scaled between the MIDDLE and SMALL
 * rates. Taps go to onCardClick, which records a click only when jumpMore reports that it handled
 * the tap.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveComplexBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalLongCardViewHelper;
import com.huawei.android.klt.sdk.Tracker;

public class HomeResponsiveComplexAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {
    /**
     * Stays 0 until setAvailableWidth is called. While it is 0 or below, nothing is bound.
     */
    public float availableWidth;

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_complex;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, int position, int totalSize) {
        if (availableWidth <= 0F) {
            return;
        }
        final HomeListItemResponsiveComplexBinding bind = HomeListItemResponsiveComplexBinding.bind(holder.itemView);
        // One extra gutter is added because each card holds a gutter of right padding inside its
        // width. That way n cards fill the span between the margins plus exactly one trailing
        // gutter.
        final float contentWidth = availableWidth - KltBreakpointUtil.getMarginPx() * 2 + KltBreakpointUtil.getGutterPx();
        // Card width takes a MIDDLE-rate share of the grid columns
        final float itemWidth = contentWidth / (KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate());

        // Only right padding is set here, and bottom padding is always 0.
        bind.container.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);

        final ViewGroup.LayoutParams layoutParams = bind.container.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        bind.container.setLayoutParams(layoutParams);

        // The cover ratio is the default ratio multiplied by MIDDLE / SMALL, and the cover width
        // factor is the reciprocal, SMALL / MIDDLE. The cover URL is read straight from the cover
        // field rather than through getCover.
        KLTPortalLongCardViewHelper.bindLongCard(bind.longCardView, HomeResponsivePortalUtil.KLTPortalLongCardConfig.fromWidth(1F), 
                HomeResponsivePortalUtil.KLTPortalCardCoverConfig.defaultConfig().getRatio() * (HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate()), contentsBean, HomeResourceType.IDENTIFICATION, contentsBean.cover, HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate()), HomeResourceType.getTagStatus(context, HomeResourceType.IDENTIFICATION, contentsBean));
        bind.longCardView.getRoot().setOnClickListener(v -> onCardClick(context, HomeResourceType.IDENTIFICATION, contentsBean, position, v));
    }

    private static void onCardClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, int position, View it) {
        if (HomeResourceType.jumpMore(context, it, homeResourceType, contentsBean, position)) {
            Tracker.getInstance().trackClick("010461", it);
        }
    }

    public void setAvailableWidth(float availableWidth) {
        this.availableWidth = availableWidth;
    }
}
