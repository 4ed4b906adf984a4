/*
 * Binds learning-map items into big vertical cards in a grid and opens each item's target on tap.
 * bindItemView pads each cell by the breakpoint gutter on the right, and on the bottom except in
 * the last grid row. It then fills the card with the tag, cover, title, middle text and count that
 * HomeResourceType derives for STUDY_MAP. A tap goes to handleItemClick, which reports to Tracker
 * only when HomeResourceType.jumpMore says it handled the navigation.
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
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveLearningMapBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalBigVerticalCardListItemHelper;
import com.huawei.android.klt.sdk.Tracker;

public class HomeResponsiveLearningMapAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Read at bind time to get the grid's span count. When it is null or holds no
     * GridLayoutManager, the cell's padding is left as it is.
     */
    public final RecyclerView recyclerView;

    public HomeResponsiveLearningMapAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_learning_map;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, int firstPosition) {
        HomeListItemResponsiveLearningMapBinding binding = HomeListItemResponsiveLearningMapBinding.bind(holder.rootView);

        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // items in the last row get no bottom padding
            boolean isBottom = (getItemCount() - 1) / spanCount * spanCount <= secondPosition;
            // With 7 items and 3 spans, (7 - 1) / 3 * 3 = 6, so only position 6 loses its bottom
            // gutter. With 6 items the cut-off is 3, so positions 3 to 5 lose it. Every cell keeps
            // the right gutter.
            binding.getRoot().setPadding(0, 0, KltBreakpointUtil.getGutterPx(), isBottom ? 0 : KltBreakpointUtil.getGutterPx());
        }

        HomeResourceType studyMap = HomeResourceType.STUDY_MAP;
        KLTPortalBigVerticalCardListItemHelper.bind(
            binding.bigVerticalCardListItem,
            HomeResponsivePortalUtil.KLTPortalCardCoverConfig.of(1.0f),
            studyMap,
            HomeResourceType.getTagStatus(context, studyMap, item),
            HomeResourceType.getCover(studyMap, item),
            "",
            HomeResourceType.getTitle(studyMap, item),
            true,
            HomeResourceType.getMiddleText(context, studyMap, item),
            HomeResourceType.getCount(context, studyMap, item),
            false,
            false
        );
        // The listener is set again on every bind and replaces the one a recycled view carried, so
        // a click reports the item now shown and its position.
        binding.bigVerticalCardListItem.getRoot().setOnClickListener(v -> handleItemClick(context, studyMap, item, secondPosition, v));
    }

    private static void handleItemClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, View v) {
        // The click is logged only if jumpMore returns true; a false result leaves it unlogged.
        boolean isclick = HomeResourceType.jumpMore(context, v, homeResourceType, item, secondPosition);
        if (isclick) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010459.first, v);
        }
    }
}
