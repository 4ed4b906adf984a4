/*
 * Binds knowledge items into a grid owned by the RecyclerView passed to the constructor, choosing
 * for each item between a long card with a cover image and a text-only long card. Bottom gutter
 * padding depends on the grid's span count, so the adapter reads that count from the
 * RecyclerView's GridLayoutManager at bind time. Unlike the sibling adapters, it sets no card
 * width itself and has no available-width guard. Taps on the item container go to onCardClick,
 * which records a click only when jumpMore reports that it handled the tap.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveKnowledgeBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalLongCardViewHelper;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalTextLongCardViewHelper;
import com.huawei.android.klt.sdk.Tracker;

public class HomeResponsiveKnowledgeAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * May be null. In that case, or when its layout manager is not a GridLayoutManager, no padding
     * is applied.
     */
    public final RecyclerView recyclerView;


    public HomeResponsiveKnowledgeAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_knowledge;
    }

    /**
     * Default cover ratio multiplied by LARGE / SMALL. Both card kinds are given this ratio.
     */
    public final float getCoverRatio() {
        return HomeResponsivePortalUtil.KLTPortalCardGridCountRate.LARGE.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate() * HomeResponsivePortalUtil.KLTPortalCardCoverConfig.defaultConfig().getRatio();
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, int position, int totalSize) {
        final HomeListItemResponsiveKnowledgeBinding bind = HomeListItemResponsiveKnowledgeBinding.bind(holder.itemView);
        if(recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int gridCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            // Items in the last grid row get no bottom padding
            final boolean lastRow = (((getItemCount() - 1) / gridCount) * gridCount) <= position;
            // (getItemCount() - 1) / gridCount * gridCount is the position of the first item in
            // the last row. With 7 items in 3 spans it is 6, so only position 6 loses its bottom
            // padding. With 6 items it is 3, so positions 3 to 5 lose it.
            bind.container.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), lastRow ? 0 : KltBreakpointUtil.getGutterPx());
        }

        final HomeResourceType type = HomeResourceType.KNOWLEDGE;

        final HomeResponsivePortalUtil.KLTPortalTagStatus tagStatus = HomeResourceType.getTagStatus(context, type, contentsBean);

        // A non-empty coverUrl selects the image card, while a null or empty one falls back to the
        // text card showing name, avatar, author and count. The unused card is set to GONE on each
        // bind because a recycled holder may have shown the other kind before.
        if (!TextUtils.isEmpty(contentsBean.coverUrl)) {
            bind.longCardView.getRoot().setVisibility(View.VISIBLE);
            bind.textLongCardView.getRoot().setVisibility(View.GONE);
            KLTPortalLongCardViewHelper.bindLongCard(bind.longCardView, HomeResponsivePortalUtil.KLTPortalLongCardConfig.of(1F).setVisible(true), getCoverRatio(), contentsBean, type, contentsBean.coverUrl, HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.LARGE.getRate()), tagStatus);
        } else {
            bind.longCardView.getRoot().setVisibility(View.GONE);
            bind.textLongCardView.getRoot().setVisibility(View.VISIBLE);
            KLTPortalTextLongCardViewHelper.bindLongCard(bind.textLongCardView, HomeResponsivePortalUtil.KLTPortalLongCardConfig.of(1F).setVisible(true), getCoverRatio(), tagStatus, contentsBean.name, true, contentsBean.avatar, contentsBean.author, HomeResourceType.getCount(context, type, contentsBean));
        }
        // The listener is on the container, so the whole cell, including its padding, responds to
        // taps.
        bind.container.setOnClickListener(v -> onCardClick(context, type, contentsBean, position, v));
    }

    private static void onCardClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, int position, View v) {
        if (HomeResourceType.jumpMore(context, v, homeResourceType, contentsBean, position)) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010433.first, v);
        }
    }
}
