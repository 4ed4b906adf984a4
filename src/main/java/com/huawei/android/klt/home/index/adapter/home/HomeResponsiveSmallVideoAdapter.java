/*
 * Binds short-video items into fixed-width cells, sized from the width the host passes to
 * setAvailableWidth. The cell width is the space between the two breakpoint margins, plus one
 * gutter, divided by the number of small cards per row. Each cell keeps one gutter of right
 * padding only. Card content comes from KLTPortalShortVideoCardListItemHelper, and taps run
 * HomeResourceType.jumpMore, which must return true for Tracker to log them.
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
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveSmallVideoBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalShortVideoCardListItemHelper;
import com.huawei.android.klt.sdk.Tracker;

public class HomeResponsiveSmallVideoAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Starts at zero; no cell is bound until setAvailableWidth stores a positive value.
     */
    public float availableWidth;

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_small_video;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, int firstPosition) {
        // When this returns early, a recycled cell keeps its previous size, content and listener.
        if (availableWidth <= 0) {
            return;
        }

        HomeListItemResponsiveSmallVideoBinding binding = HomeListItemResponsiveSmallVideoBinding.bind(holder.rootView);

        // This uses the same formula as the live-playback adapter. With width 800, margin 16,
        // gutter 8, 8 columns and a small rate of 2, the result is (800 - 32 + 8) / 4 = 194.
        float width = (availableWidth - 2 * KltBreakpointUtil.getMarginPx() + KltBreakpointUtil.getGutterPx()) /
            (KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate());

        // There is no bottom padding here, unlike in the grid adapters.
        binding.rootConstraintLayout.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);
        ViewGroup.LayoutParams layoutParams = binding.rootConstraintLayout.getLayoutParams();
        layoutParams.width = (int) width;
        binding.rootConstraintLayout.setLayoutParams(layoutParams);

        HomeResourceType smallVideo = HomeResourceType.SHORT_VIDEO;
        KLTPortalShortVideoCardListItemHelper.bindListItem(
            binding.kltShortVideoCardListItem,
            item,
            smallVideo
        );
        binding.kltShortVideoCardListItem.getRoot().setOnClickListener(v -> handleItemClick(context, smallVideo, item, secondPosition, v));
    }

    private static void handleItemClick(Context context, HomeResourceType smallVideo, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, View v) {
        boolean isclick = HomeResourceType.jumpMore(context, v, smallVideo, item, secondPosition);
        if (isclick){
            Tracker.getInstance().trackClick(BuildConfig.trackCode010445.first, v);
        }
    }

    /**
     * Takes effect at the next bind; cells already bound are not resized by this call.
     */
    public void setAvailableWidth(float availableWidth) {
        this.availableWidth = availableWidth;
    }
}
