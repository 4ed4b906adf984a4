/*
 * Shows all of its items as one swipeable banner carousel inside a single row of the home list.
 * bindItemView needs a measured container width. From it and the breakpoint gutter it works out
 * the width of a gallery page, builds a new page adapter over the shared item list and configures
 * the indicator and gallery effect. It then records the Banner view in a list. startBanner,
 * stopBanner and destroyBanner pass that list to BannerUtils so the owner can drive autoplay with
 * its own lifecycle, and destroyBanner also drops the list so the next bind starts a new one.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.compre.banner.Banner;
import com.huawei.android.klt.compre.banner.adapter.BannerAdapter;
import com.huawei.android.klt.compre.banner.config.IndicatorConfig;
import com.huawei.android.klt.compre.banner.indicator.CircleIndicator;
import com.huawei.android.klt.compre.banner.util.BannerUtils;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.sdk.Tracker;

import java.util.LinkedList;
import java.util.List;

public class HomeBannerAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {
    public int displayMode;
    /**
     * Raw list of Banner views, created lazily on the first bind and holding each Banner at most
     * once.
     */
    public List banners = null;
    /**
     * Cleared on the first bind when viewType is 0 and displayMode is 2.
     */
    public boolean firstBind = true;
    public float containerWidth;

    public HomeBannerAdapter(int viewType, String title, int displayMode) {
        this.viewType = viewType;
        this.title = title;
        this.displayMode = displayMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_banner;
    }

    public void startBanner() {
        BannerUtils.startBanners(banners);
    }

    public void stopBanner() {
        BannerUtils.stopBanners(banners);
    }

    public void destroyBanner() {
        BannerUtils.destroyBanners(banners);
        // Dropping the list lets a later bind register the Banner again from scratch.
        this.banners = null;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int viewType) {
        // No width has been measured yet, so none of the gallery sizes below can be derived.
        if (containerWidth <= 0) {
            return;
        }
        // The span count left for neighbouring pages is 4 on small breakpoints and 8 otherwise;
        // spanWidth turns it into pixels of this container.
        float placeholderWidth = KltBreakpointSystem.isSmall() ? 4.0F : 8.0F;
        float placeholderWidthWithPx = KltBreakpointUtil.spanWidth(containerWidth, placeholderWidth);
        int placeholderWidthWithDp = KltBreakpointUtil.getGutterDp();
        int spaceWidthPx = KltBreakpointUtil.getGutterPx();

        // Page width in dp is the container minus that span minus three gutters: 1080 px with a
        // 300 px span and 24 px gutters leaves 1080 - 300 - 72 = 708 px before conversion.
        int widthWithDp = DisplayUtils.px2dp(containerWidth - placeholderWidthWithPx - spaceWidthPx * 3);

        View rootView = holder.rootView;
        Banner banner = rootView.findViewById(R.id.banner);

        ViewGroup viewPager = banner.getViewPager2();
        // ViewPager2 hosts its pages in an inner RecyclerView that is not reachable by id, so the
        // children are searched by type.
        for (int i = 0; i < viewPager.getChildCount(); ++i) {
            View child = viewPager.getChildAt(i);
            if (child instanceof RecyclerView) {
                // 禁止banner嵌套滑动，否则banner滑动时父布局也会触发滑动
                child.setNestedScrollingEnabled(false);
            }
        }

        // A fresh page adapter is built on each bind over the adapter's live item list.
        BannerAdapter adapter = new ListAdapter(context, getItems());
        // On large screens the dots are right-aligned and pushed in by one page width plus the
        // side margin; elsewhere they are centred. Either way they sit 26 dp above the bottom.
        banner.setAdapter(adapter)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorGravity(KltBreakpointSystem.isLarge() ? IndicatorConfig.Direction.RIGHT : IndicatorConfig.Direction.CENTER)
                .setIndicatorMargins(new IndicatorConfig.Margins(
                        0,
                        0,
                        KltBreakpointSystem.isLarge() ? DisplayUtils.dp2px(widthWithDp) + KltBreakpointUtil.getMarginPx() : 0,
                        DisplayUtils.dp2px(26f)))
                .setBannerGalleryEffect(placeholderWidthWithDp, widthWithDp, KltBreakpointUtil.getGutterDp() / 2, 1f);

        if (firstBind && viewType == 0 && displayMode == 2) {
            firstBind = false;
        }

        // Named position1 so it does not shadow the outer position parameter.
        adapter.setOnBannerListener((data, position1) -> onBannerClick(holder, context, data, position1));

        if (banners == null) {
            banners = new LinkedList();
        }
        // Rebinding the same holder hands back the same Banner, and this check keeps it from being
        // added twice.
        if (!banners.contains(banner)) {
            banners.add(banner);
        }
    }

    /**
     * The banner data is cast to ContentsBean, so pages must come from this adapter's item type.
     */
    public static void onBannerClick(ViewHolder holder, Context context, Object data, int position) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode010406.first, holder.rootView);
        HomeUtils.openRouteUrl(context, ((HomePageBean.DataBean.PageDetailsBean.ContentsBean) data).relatedLink, true);
    }

    public static class ListAdapter extends BannerAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean, BaseViewHolder> {

        public Context context;

        public ListAdapter(Context context, List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> dataList) {
            super(dataList);
            this.context = context;
        }

        @Override
        public void onBindView(BaseViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean data, int position, int pageSize) {
            ImageView bannerImageView = holder.getView(R.id.banner_image);
            // Images are requested at 656 by 232 dp on collaboration devices and at 320 by 116 dp
            // elsewhere.
            ImageLoaderHelper.loadImageWithSize(bannerImageView, data.imageUrl,
                    com.huawei.android.klt.resource.R.drawable.common_placeholder,
                    com.huawei.android.klt.resource.R.drawable.common_load_failed,
                    DisplayUtils.dp2pxWithContext(context, OSUtils.isCollaborationDevice() ? 656f : 320f),
                    DisplayUtils.dp2pxWithContext(context, OSUtils.isCollaborationDevice() ? 232f : 116f));
            // This page-level listener only records a tracking click for the page view.
            holder.itemView.setOnClickListener(v -> onBannerItemClick(v));
        }

        @Override
        public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent ignores the root's XML layout params; ViewPager2
            // requires every page to fill it, hence the explicit MATCH_PARENT params.
            View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder(view);
        }

        public static void onBannerItemClick(View v) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010406.first, v);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row for the whole carousel; with an empty list getItem(0) is null and
        // onBindViewHolder skips binding.
        return 1;
    }

    public void setContainerWidth(float containerWidth) {
        this.containerWidth = containerWidth;
    }
}
