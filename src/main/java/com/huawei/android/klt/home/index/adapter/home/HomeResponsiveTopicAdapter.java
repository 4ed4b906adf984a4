/*
 * Binds topic items into long cards in a grid, sizing them from the host-supplied available width
 * through KltBreakpointUtil.spanWidth. For each item it pads the cell by the gutter. It takes the
 * card width from the MIDDLE rate and the cover width from the SMALL rate, and turns the two into
 * a cover ratio. It then binds the card with the item's own cover field. Taps go through
 * HomeResourceType.jumpMore and are logged to Tracker only when it returns true.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveTopicBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalLongCardViewHelper;
import com.huawei.android.klt.sdk.Tracker;

public class HomeResponsiveTopicAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Stays zero until setAvailableWidth is called. Unlike in the small-video and live-playback
     * adapters, binding still runs while it is zero.
     */
    public float availableWidth;
    public final RecyclerView recyclerView;

    public HomeResponsiveTopicAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_topic;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, int firstPosition) {
        HomeListItemResponsiveTopicBinding binding = HomeListItemResponsiveTopicBinding.bind(holder.rootView);

        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // the last item of each row gets no bottom padding
            boolean isBottom = (secondPosition + 1) % spanCount == 0;
            // With 3 spans, positions 2, 5 and 8 satisfy (position + 1) % 3 == 0 and get no bottom
            // gutter. In a grid of 7 items, position 6 therefore keeps its bottom gutter.
            binding.root.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), isBottom ? 0 : KltBreakpointUtil.getGutterPx());
        }

        HomeResourceType homeResourceType = HomeResourceType.getType(item.type);
        HomeResponsivePortalUtil.KLTPortalTagStatus tagStatus = HomeResourceType.getTagStatus(context, homeResourceType, item);
        float middleRateVal = HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate();
        float width = KltBreakpointUtil.spanWidth(availableWidth, middleRateVal);
        float spanVal = KltBreakpointUtil.spanWidth(availableWidth, HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate());
        // The card width is divided by ceil(spanVal) over the default ratio. Example: width 300,
        // spanVal 140.4 and a default ratio of 1.5 give 141 / 1.5 = 94, and 300 / 94 ≈ 3.19.
        float coverRatio = width / ((float) Math.ceil(spanVal) / HomeResponsivePortalUtil.KLTPortalCardCoverConfig.defaultConfig().getRatio());
        // The cover is read straight from item.cover rather than through HomeResourceType.getCover
        // as in the other adapters. Both configs are built with setVisible(false).
        KLTPortalLongCardViewHelper.bindLongCard(binding.kltLongCardView,
            HomeResponsivePortalUtil.KLTPortalLongCardConfig.fromWidth(width).setVisible(false),
            coverRatio,
            item,
            homeResourceType,
            item.cover,
            HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(spanVal).setVisible(false),
            tagStatus);
        binding.kltLongCardView.getRoot().setOnClickListener(v -> handleItemClick(context, homeResourceType, item, secondPosition, v));
    }

    private static void handleItemClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, View v) {
        boolean isclick = HomeResourceType.jumpMore(context, v, homeResourceType, item, secondPosition);
        if (isclick){
            Tracker.getInstance().trackClick(BuildConfig.trackCode010437.first, v);
        }
    }

    /**
     * The new width applies only to cells bound after this call.
     */
    public void setAvailableWidth(float availableWidth) {
        this.availableWidth = availableWidth;
    }
}
