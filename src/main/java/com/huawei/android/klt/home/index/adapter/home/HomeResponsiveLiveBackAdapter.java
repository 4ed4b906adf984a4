/*
 * Binds live-playback items into fixed-width small vertical cards, sized from the width the host
 * supplies through setAvailableWidth. A card's width is the space between the two breakpoint
 * margins, plus one gutter, divided by the number of small cards per row. Every card carries one
 * gutter of right padding and no bottom padding. Taps go through HomeResourceType.jumpMore and are
 * logged to Tracker only when it reports handling them.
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

public class HomeResponsiveLiveBackAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Zero until setAvailableWidth is called. bindItemView does nothing while this is zero or
     * negative.
     */
    public float availableWidth;

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_exam;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, int firstPosition) {
        // Returning here leaves a recycled view with its earlier width, content and click
        // listener.
        if (availableWidth <= 0) {
            return;
        }
        HomeListItemResponsiveExamBinding binding = HomeListItemResponsiveExamBinding.bind(holder.rootView);
        // The added gutter lets N cards, each padded by a gutter on the right, fill the space
        // between the margins plus one trailing gutter. Example: width 1001, margin 24, gutter 12,
        // 12 columns and a small rate of 3 give (1001 - 48 + 12) / 4 = 241.25, which the cast
        // below truncates to 241.
        float width = (availableWidth - 2 * KltBreakpointUtil.getMarginPx() + KltBreakpointUtil.getGutterPx()) /
            (KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate());
        binding.container.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);
        ViewGroup.LayoutParams layoutParams = binding.container.getLayoutParams();
        layoutParams.width = (int) width;
        binding.container.setLayoutParams(layoutParams);

        HomeResourceType playback = HomeResourceType.PLAYBACK;
        KLTPortalSmallVerticalCardListItemHelper.bindListItem(binding.smallVerticalCardListItem,
            playback,
            item,
            HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(1f),
            HomeResourceType.getCover(playback, item));
        binding.smallVerticalCardListItem.getRoot().setOnClickListener(v -> handleItemClick(context, playback, item, secondPosition, v));
    }

    private static void handleItemClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, View v) {
        boolean isclick = HomeResourceType.jumpMore(context, v, homeResourceType, item, secondPosition);
        if (isclick){
            Tracker.getInstance().trackClick(BuildConfig.trackCode010427.first, v);
        }
    }

    public void setAvailableWidth(float availableWidth) {
        this.availableWidth = availableWidth;
    }
}
