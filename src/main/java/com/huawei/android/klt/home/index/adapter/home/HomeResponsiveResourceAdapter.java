/*
 * Binds general resource items into long cards in a grid, taking each card's type from the item's
 * own type field through HomeResourceType.getType. Binding sets row-dependent gutter padding and
 * computes the tag status. It then passes the item, its cover and two cover configurations derived
 * from the MIDDLE and SMALL grid rates to KLTPortalLongCardViewHelper. Taps call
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
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveResourceBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalLongCardViewHelper;
import com.huawei.android.klt.sdk.Tracker;

public class HomeResponsiveResourceAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Queried at bind time for its span count. When it is null or holds a non-grid layout manager,
     * padding is left unchanged.
     */
    public final RecyclerView recyclerView;

    public HomeResponsiveResourceAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The default cover ratio times MIDDLE over SMALL; rates of 4 and 2 would double it. It is
     * paired with the cover width config below, which uses the inverse quotient.
     */
    private float getCoverRatio() {
        return (HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate()) * HomeResponsivePortalUtil.KLTPortalCardCoverConfig.defaultConfig().getRatio();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_resource;
    }

    @Override
    public void bindItemView(Context context, ViewHolder viewHolder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, int firstPosition) {
        HomeListItemResponsiveResourceBinding binding = HomeListItemResponsiveResourceBinding.bind(viewHolder.rootView);

        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // items in the last row get no bottom padding
            boolean isBottom = (getItemCount() - 1) / spanCount * spanCount <= secondPosition;
            // With 8 items in 3 spans, (8 - 1) / 3 * 3 = 6, so positions 6 and 7 lose their bottom
            // gutter while positions 0 to 5 keep it.
            binding.rootConstraintLayout.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), isBottom ? 0 : KltBreakpointUtil.getGutterPx());
        }

        // Unlike the product-pack adapter, the type is read per item, so one list can mix resource
        // types, each with its own tag, cover and click handling.
        HomeResourceType homeResourceType = HomeResourceType.getType(item.type);
        HomeResponsivePortalUtil.KLTPortalTagStatus tagStatus = HomeResourceType.getTagStatus(context, homeResourceType, item);
        KLTPortalLongCardViewHelper.bindLongCard(binding.kltLongCardView,
            HomeResponsivePortalUtil.KLTPortalLongCardConfig.fromWidth(-1.0f).setVisible(false),
            getCoverRatio(),
            item,
            homeResourceType,
            HomeResourceType.getCover(homeResourceType, item),
            HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate()),
            tagStatus
        );
        binding.kltLongCardView.getRoot().setOnClickListener(v -> handleItemClick(context, homeResourceType, item, secondPosition, v));
    }

    /**
     * Click logging uses this adapter's own track code and runs only when jumpMore returns true.
     */
    private static void handleItemClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, View v) {
        boolean isclick = HomeResourceType.jumpMore(context, v, homeResourceType, item, secondPosition);
        if (isclick) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010407.first, v);
        }
    }
}
