/*
 * Lists course packages as full-width resource cards and opens the shop package page when one is
 * tapped. Load-more capping is turned off, so every submitted item is shown. The static helpers
 * let other screens reuse the same binding and click behaviour: bindSearchCard copies a search
 * result's fields into a ContentsBean and hands it to bindCardData, and setClickListener wires a
 * card to onPackageClick.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryBean;
import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;
import com.huawei.android.klt.widget.route.KltRouteUtils;

public class HomeAllPackageAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    public HomeAllPackageAdapter() {
        // With load-more off, getItemCount returns the full list size instead of the minimum with
        // getDataSize.
        super.loadMoreEnabled = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_topic_card_cell_view;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int viewType) {
        ResourceCardView cardView = (ResourceCardView) holder.getView(R.id.topic_cell_card_view);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Width and height are forced in code, so the card fills the row at 100 dp high whatever
        // the layout file declares.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtils.dp2pxInt(100f);
        cardView.setLayoutParams(layoutParams);

        bindCardData(context, position, cardView, item);
        // A null extra listener means a tap only throttles and routes.
        setClickListener(context, cardView, item.id, null);
    }

    /**
     * Each call replaces any click listener already on the view.
     */
    public static void setClickListener(Context context, View cardView, String packageId, View.OnClickListener listener) {
        cardView.setOnClickListener(v -> onPackageClick(listener, context, packageId, v));
    }

    /**
     * Order matters: rapid taps are dropped first, then the caller's listener runs, then
     * navigation starts, so the listener sees the tap before the page opens.
     */
    public static void onPackageClick(View.OnClickListener listener, Context context, String packageId, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (listener != null) {
            listener.onClick(v);
        }
        KltRouteUtils.openShopPackage(context, packageId);
    }

    public static void bindCardData(Context context, int bgColor, ResourceCardView cardView, HomePageBean.DataBean.PageDetailsBean.ContentsBean item) {
        // Recycled cards keep earlier state, so they are reset before the fluent setters apply
        // this item's values.
        cardView.resetViews();
        cardView.setCardBgColor(bgColor)
                .setHeadVisible(false)
                .setPriceInfo(item.price, item.actualPrice)
                .setStatusMaxWidth(Integer.MAX_VALUE)
                .setStatus(context.getString(R.string.package_tag))
                .setCoverUrl(item.cover)
                .setTitle(Html.fromHtml(item.name))
                .setPurchasedCount(item.purchaseCount);
    }

    public static void bindSearchCard(Context context, int bgColor, ResourceCardView cardView, SearchAndCategoryBean.Card item) {
        // Only the five fields bindCardData reads are copied; id and the other fields stay unset,
        // which is enough because this path does no routing.
        HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean = new HomePageBean.DataBean.PageDetailsBean.ContentsBean();
        contentsBean.price = item.price;
        contentsBean.actualPrice = item.actualPrice;
        contentsBean.cover = item.cover;
        contentsBean.name = item.name;
        contentsBean.purchaseCount = item.purchaseCount;

        bindCardData(context, bgColor, cardView, contentsBean);
    }
}
