/*
 * Lays out honor cards whose width is computed from a base width and the current responsive
 * breakpoint grid. setBaseWidth must supply a positive width before binding, or rows are left
 * unsized and unbound. bindItemView sets each row's width from computeItemWidth, adds a right
 * padding of one gutter and binds the bean to the HonorCardView. The width depends on whether
 * there is one card or several.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HonorTypeBean;
import com.huawei.android.klt.home.index.ui.home.widget.HonorCardView;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;

/**
 * 首页荣誉主页适配器
 */
public class HomeHonorAdapter extends HomeBaseAdapter<HonorTypeBean> {
    public float baseWidth;

    public HomeHonorAdapter() {
        // Clears the inherited load-more flag at construction.
        loadMoreEnabled = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_honor_page;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HonorTypeBean item, int position, int itemCount) {
        // With no base width yet, for example before setBaseWidth runs, binding stops here and the
        // card is not filled.
        if (baseWidth <= 0) {
            return;
        }
        float cardWidth = computeItemWidth();
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        params.width = (int) cardWidth;
        holder.rootView.setLayoutParams(params);
        // Every card carries a trailing gutter as padding inside its own width, which is why
        // computeItemWidth adds one gutter to the base.
        holder.rootView.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);
        HonorCardView honorCardView = (HonorCardView) holder.getView(R.id.honor_card_view);
        honorCardView.bind(item);
    }

    /**
     * Subtracts both side margins and adds one gutter, so that cards whose widths each include a
     * gutter fill the row exactly. For example, base 1000 px, margin 24 px and gutter 12 px give
     * 1000 - 48 + 12 = 964. Several cards split this by the column count divided by the middle
     * grid rate. A single card takes all of it on small screens, otherwise 8 of the columns: with
     * 12 columns, 964 * 8 / 12 ≈ 642.7, and bindItemView truncates that to 642 px.
     */
    public final float computeItemWidth() {
        float baseSingleWidth = (baseWidth - KltBreakpointUtil.getMarginPx() * 2) + KltBreakpointUtil.getGutterPx();
        float cardWidth;
        if (getItemCount() > 1) {
            cardWidth = baseSingleWidth / (KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate());
        } else {
            cardWidth = KltBreakpointSystem.isSmall() ? baseSingleWidth : baseSingleWidth * 8 / KltBreakpointUtil.getColumnCount();
        }
        return cardWidth;
    }

    /**
     * Does not rebind; rows already bound keep their old width until bound again.
     */
    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }
}
