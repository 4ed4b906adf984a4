/*
 * Binds recommended items of mixed types, choosing for each item one of three card layouts held in
 * the same cell. Short videos get a big vertical card, knowledge items with no cover get a
 * text-only long card, and every other item gets an image long card. The page details given to the
 * constructor are kept so appendContents can extend both that list and the adapter's own items.
 * Each cell gets right and bottom gutter padding, and taps go through
 * HomeResourceType.jumpMoreRecommend, which must return true for Tracker to log them.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveRecommendBinding;
import com.huawei.android.klt.home.index.ui.home.widget.RecommendVideoCard;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalBigVerticalCardListItemHelper;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalLongCardViewHelper;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalTextLongCardViewHelper;
import com.huawei.android.klt.sdk.Tracker;

import java.util.List;

public class HomeResponsiveRecommendAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Held by reference from the caller; appendContents changes its contents list directly.
     */
    public final HomePageBean.DataBean.PageDetailsBean pageDetails;

    public HomeResponsiveRecommendAdapter(HomePageBean.DataBean.PageDetailsBean pageDetails) {
        this.pageDetails = pageDetails;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_recommend;
    }

    /**
     * Adds the same batch to the page-details list and then to the adapter, so the two stay in
     * step. When pageDetails is null neither list is touched and the batch is dropped. The list
     * parameter is raw, so element types are not checked here.
     */
    public void appendContents(List contents) {
        if (pageDetails != null) {
            pageDetails.getContents().addAll(contents);
            addItems(contents);
        }
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int secondPosition, int firstPosition) {
        HomeListItemResponsiveRecommendBinding binding = HomeListItemResponsiveRecommendBinding.bind(holder.rootView);
        // Unlike the grid adapters, every cell gets a bottom gutter, with no last-row exception.
        binding.getRoot().setPadding(0, 0, KltBreakpointUtil.getGutterPx(), KltBreakpointUtil.getGutterPx());

        // The recommend type mapping, not getType, decides which of the three layouts below is
        // used.
        HomeResourceType homeResourceType = HomeResourceType.getRecommendType(item.type);
        // Cover ratio shared by both long-card layouts: the default ratio scaled by LARGE over
        // SMALL. With rates of 6 and 2 it would be three times the default.
        float coverRatio = (HomeResponsivePortalUtil.KLTPortalCardGridCountRate.LARGE.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate()) * HomeResponsivePortalUtil.KLTPortalCardCoverConfig.defaultConfig().getRatio();

        // The inverse quotient, used only as the cover width of the image long card in the last
        // branch.
        float smallRate = HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.LARGE.getRate();
        // Every branch sets the visibility of all three layouts, since a recycled cell may still
        // show the layout chosen for its previous item.
        if (homeResourceType == HomeResourceType.SHORT_VIDEO) {
            binding.layoutBigVerticalCardListItem.getRoot().setVisibility(View.VISIBLE);
            binding.layoutTextLongCardView.getRoot().setVisibility(View.GONE);
            binding.layoutLongCardView.getRoot().setVisibility(View.GONE);
            // Here the formatted item.duration is passed where the learning-map card passes an
            // empty string, and the middle text is left empty.
            KLTPortalBigVerticalCardListItemHelper.bind(
                binding.layoutBigVerticalCardListItem,
                HomeResponsivePortalUtil.KLTPortalCardCoverConfig.of(1.0f),
                homeResourceType,
                HomeResourceType.getRecommendTagStatus(context, homeResourceType, item),
                HomeResourceType.getRecommendCover(homeResourceType, item),
                RecommendVideoCard.formatDuration(item.duration),
                HomeResourceType.getTitle(homeResourceType, item),
                false,
                "",
                HomeResourceType.getCount(context, homeResourceType, item),
                false,
                false
            );
        } else if (homeResourceType == HomeResourceType.KNOWLEDGE && TextUtils.isEmpty(HomeResourceType.getRecommendCover(homeResourceType, item))) {
            // Reached only for KNOWLEDGE items whose recommend cover is null or empty, which
            // TextUtils.isEmpty treats alike. A knowledge item with a cover falls through to the
            // image long card.
            binding.layoutBigVerticalCardListItem.getRoot().setVisibility(View.GONE);
            binding.layoutTextLongCardView.getRoot().setVisibility(View.VISIBLE);
            binding.layoutLongCardView.getRoot().setVisibility(View.GONE);
            KLTPortalTextLongCardViewHelper.bindLongCard(
                binding.layoutTextLongCardView,
                HomeResponsivePortalUtil.KLTPortalLongCardConfig.of(1.0f),
                coverRatio,
                HomeResourceType.getRecommendTagStatus(context, homeResourceType, item),
                HomeResourceType.getTitle(homeResourceType, item),
                true,
                HomeResourceType.getAvatar(homeResourceType, item),
                HomeResourceType.getMiddleText(context, homeResourceType, item),
                HomeResourceType.getCount(context, homeResourceType, item)
            );
        } else {
            // Every type other than SHORT_VIDEO lands here, as does a knowledge item that has a
            // cover.
            binding.layoutBigVerticalCardListItem.getRoot().setVisibility(View.GONE);
            binding.layoutTextLongCardView.getRoot().setVisibility(View.GONE);
            binding.layoutLongCardView.getRoot().setVisibility(View.VISIBLE);
            KLTPortalLongCardViewHelper.bindLongCard(binding.layoutLongCardView, HomeResponsivePortalUtil.KLTPortalLongCardConfig.of(1.0f), coverRatio,
                item,
                homeResourceType,
                HomeResourceType.getRecommendCover(homeResourceType, item),
                HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(smallRate),
                HomeResourceType.getRecommendTagStatus(context, homeResourceType, item)
            );
        }

        // The listener is on the cell root rather than on a card, and no position is passed
        // because jumpMoreRecommend takes none.
        binding.getRoot().setOnClickListener(v -> {
            handleItemClick(context, homeResourceType, item, v);
        });
    }

    private static void handleItemClick(Context context, HomeResourceType homeResourceType, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, View v) {
        boolean isclick = HomeResourceType.jumpMoreRecommend(context, v, homeResourceType, item);
        if (isclick) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010439.first, v);
        }
    }
}
