/*
 * Binds one page section of classes. On small breakpoints the first class is shown as a big
 * vertical card and the following ones go into a horizontal row. On other breakpoints the big card
 * is hidden and every class goes into the row. The row is a nested RecyclerView driven by a new
 * HomeResponsiveClassAdapter that receives the same available width, so both adapters size cards
 * from one value. Taps on the big card go to onCardClick, which records a click only when jumpMore
 * reports success.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveClassAllBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalBigVerticalCardListItemHelper;
import com.huawei.android.klt.sdk.Tracker;

import java.util.List;

public class HomeResponsiveClassAllAdapter extends HomeBaseAdapter<PageDetailsBean> {
    /**
     * Pixel width handed down to the row adapter. At 0 or below, bindItemView returns before
     * binding anything.
     */
    public float availableWidth;

    public static void onCardClick(Context context, HomeResourceType homeResourceType, PageDetailsBean.ContentsBean contentsBean, View v) {
        // Always passes position 0 and the extra string argument, whereas the row adapter's
        // handler passes the item's own position.
        if (HomeResourceType.jumpMore(context, v, homeResourceType, contentsBean, 0, "trainee")) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010417.first, v);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_class_all;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, PageDetailsBean pageDetailsBean, int position, int pageSize) {
        {
            if (availableWidth <= 0F) {
                return;
            }
            List<PageDetailsBean.ContentsBean> data = pageDetailsBean.getContents();
            // A section with no classes leaves the item view as it is.
            if (data.isEmpty()) {
                return;
            }
            final HomeResourceType type = HomeResourceType.CLASS;

            final HomeListItemResponsiveClassAllBinding bind = HomeListItemResponsiveClassAllBinding.bind(holder.itemView);
            // On small breakpoints the first item is shown as a big card above the list
            if (KltBreakpointSystem.isSmall()) {
                bind.bigVerticalCardListItem.getRoot().setVisibility(View.VISIBLE);
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bind.bigVerticalCardListItem.getRoot().getLayoutParams();
                layoutParams.leftMargin = layoutParams.rightMargin = KltBreakpointUtil.getMarginPx();
                layoutParams.bottomMargin = KltBreakpointUtil.getGutterPx();
                bind.bigVerticalCardListItem.getRoot().setLayoutParams(layoutParams);

                final PageDetailsBean.ContentsBean contentsBean = data.get(0);
                KLTPortalBigVerticalCardListItemHelper.bind(bind.bigVerticalCardListItem, HomeResponsivePortalUtil.KLTPortalCardCoverConfig.of(1F), type, HomeResourceType.getTagStatus(context, type, contentsBean), HomeResourceType.getCover(type, contentsBean), "", contentsBean.name, true, HomeResourceType.getMiddleText(context, type, contentsBean), HomeResourceType.getCount(context, type, contentsBean), false,false);
                bind.bigVerticalCardListItem.getRoot().setOnClickListener(v -> HomeResponsiveClassAllAdapter.onCardClick(context, type, contentsBean, v));

                // Drops the class already shown in the big card, so the row starts with the second
                // class.
                data = data.subList(1, data.size());
            } else {
                bind.bigVerticalCardListItem.getRoot().setVisibility(View.GONE);
            }


            // For example, 7 classes on a small breakpoint give a big card plus 4 of the remaining
            // 6 in the row. On wider breakpoints all 7 fit under the cap of 10.
            final int subSize = KltBreakpointSystem.isSmall() ? 4 : 10;
            final List<PageDetailsBean.ContentsBean> subList = data.subList(0, Math.min(subSize, data.size()));
            bind.moreClassList.setNestedScrollingEnabled(false);
            // Each row card carries one gutter of right padding, so the end padding is margin
            // minus gutter and the last card lines up with the margin. With clipping to padding
            // off, cards can scroll into the padding area.
            bind.moreClassList.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
            bind.moreClassList.setClipToPadding(false);
            // A big card with no classes after it hides the row entirely.
            if (subList.isEmpty()) {
                bind.moreClassList.setVisibility(View.GONE);
            } else {
                bind.moreClassList.setVisibility(View.VISIBLE);
                // A new layout manager and a new adapter are created on every bind, replacing
                // whatever the row held before.
                bind.moreClassList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                final HomeResponsiveClassAdapter homeResponsiveClassAdapter = new HomeResponsiveClassAdapter();
                homeResponsiveClassAdapter.setAvailableWidth(availableWidth);
                homeResponsiveClassAdapter.submitList(subList);
                bind.moreClassList.setAdapter(homeResponsiveClassAdapter);
            }
        }
    }

    public void setAvailableWidth(float availableWidth) {
        this.availableWidth = availableWidth;
    }
}
