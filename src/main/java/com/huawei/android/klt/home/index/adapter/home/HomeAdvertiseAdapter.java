/*
 * Shows one advertisement image per row item, sized from a container width that the owner must
 * supply through setContainerWidth before binding. bindItemView uses the responsive breakpoint
 * values (margin, gutter, column count) to work out a pixel width. It then takes the height from
 * the current AdvertiseDisplayType's base ratio, loads the image at exactly that size and forces
 * the ImageView to the same size. setDisplayType maps a count from the page data to one of the
 * enum modes, falling back to the default mode. A tap is throttled, tracked and routed to the
 * item's related link.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 首页-广告页
 */
public class HomeAdvertiseAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {
    /**
     * Replaced only through setDisplayType; until then every item is scaled with the default
     * mode's ratio.
     */
    public AdvertiseDisplayType displayType = AdvertiseDisplayType.getDefaultType();
    /**
     * Stays 0 until setContainerWidth is called, and bindItemView draws nothing while it is 0 or
     * negative.
     */
    public float containerWidth;

    public HomeAdvertiseAdapter(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_advertise_list_item;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int viewType) {
        // Without a measured container every derived width would be zero or negative, so the
        // holder is left unbound.
        if (containerWidth <= 0) {
            return;
        }
        // Content width is the container minus two side margins plus one gutter, which offsets the
        // gutter of right padding each item adds below. For example 1000 px, margin 24 and gutter
        // 16 give 1000 - 48 + 16 = 968.
        float adContentDisplayWidth = containerWidth - KltBreakpointUtil.getMarginPx() * 2 + KltBreakpointUtil.getGutterPx();
        ImageView coverIv = (ImageView) holder.getView(R.id.iv_cover);

        int insideLayoutRoundRadius = dpToPx(context, 12);
        ViewUtils.clipRoundRect(coverIv, insideLayoutRoundRadius);

        float halfRate = HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate();
        // Divides the MIDDLE share of the content width by the breakpoint's column count to get
        // the width one item occupies, padding included.
        float singleItemDisplayWidth = adContentDisplayWidth * halfRate / KltBreakpointUtil.getColumnCount();

        int itemInlineSpacing = KltBreakpointUtil.getGutterPx();
        // Spacing between items comes from this right padding on each item's root, not from an
        // item decoration.
        holder.rootView.setPadding(0, 0, itemInlineSpacing, 0);
        // The float width is truncated before the gutter is subtracted, so the image is at most
        // one pixel narrower than the padded cell.
        int itemRealWidth = (int) singleItemDisplayWidth - itemInlineSpacing;
        // With the default mode (286 by 104) an image 468 px wide gets 104 * 468 / 286 = 170 px
        // height.
        int itemRealHeight = AdvertiseDisplayType.getScaledHeight(displayType, itemRealWidth);

        int placeholderId = com.huawei.android.klt.resource.R.drawable.common_placeholder;
        int errorholderId = com.huawei.android.klt.resource.R.drawable.common_load_failed;
        // Requesting the exact display size lets the loader decode the image at the size the view
        // will show.
        ImageLoaderHelper.loadImageWithSize(coverIv, item.imageUrl, placeholderId, errorholderId, itemRealWidth, itemRealHeight);

        // Layout params are set explicitly so the view matches the size requested from the image
        // loader.
        setCoverSize(coverIv, itemRealWidth, itemRealHeight);

        holder.setClickListener(R.id.iv_cover, v -> {
            onAdvertiseClick(context, item, v);
        });
    }

    /**
     * Expects the view to already have layout params, as views inflated into a parent do; null
     * params would throw here.
     */
    public final void setCoverSize(ImageView coverView, int width, int height) {
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        params.width = width;
        params.height = height;
        coverView.setLayoutParams(params);
    }

    /**
     * A rapid second tap is dropped before both the tracking event and the navigation to the
     * item's relatedLink.
     */
    public static void onAdvertiseClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010435.first, v);
        HomeUtils.openRouteUrl(context, contentsBean.relatedLink, true);
    }

    public void setContainerWidth(float containerWidth) {
        this.containerWidth = containerWidth;
    }

    /**
     * 设置显示类型
     */
    public void setDisplayType(int displayCount) {
        // Counts that match no mode's rowCount fall back to getDefaultType.
        this.displayType = AdvertiseDisplayType.findType(displayCount);
    }

    /**
     * 广告页展示枚举
     */
    public enum AdvertiseDisplayType {
        /**
         * 一行显示两个模式
         */
        TWO_PER_ROW(2, 286, 68),

        /**
         * 一行显示三个模式
         */
        THREE_PER_ROW(1, 286, 104),

        /**
         * 一行显示四个模式
         */
        FOUR_PER_ROW(4, 286, 214);

        /**
         * The value findType compares a display count against; the three modes use 2, 1 and 4.
         */
        public final int rowCount;
        /**
         * baseWidth and baseHeight only define an aspect ratio for scaleHeight; they are not pixel
         * sizes used directly.
         */
        public final int baseWidth;
        public final int baseHeight;

        AdvertiseDisplayType(int count, int width, int height) {
            rowCount = count;
            baseWidth = width;
            baseHeight = height;
        }

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static AdvertiseDisplayType[] getAllTypes() {
            return new AdvertiseDisplayType[]{
                    TWO_PER_ROW,
                    THREE_PER_ROW,
                    FOUR_PER_ROW
            };
        }

        /**
         * Delegates to scaleHeight, so a null type throws.
         */
        public static int getScaledHeight(AdvertiseDisplayType type, int width) {
            return type.scaleHeight(width);
        }

        /**
         * 将高度根据给定的宽度等比缩放
         *
         * @param width 给定宽度
         * @return 缩放后的高度
         */
        public final int scaleHeight(int width) {
            // Multiplies before dividing so integer division keeps precision: TWO_PER_ROW with
            // width 572 gives 68 * 572 / 286 = 136. A zero base width would divide by zero, so the
            // base height is returned unscaled instead.
            if (baseWidth != 0) {
                return (baseHeight * width) / baseWidth;
            }
            return baseHeight;
        }

        public static AdvertiseDisplayType findType(int count) {
            // Scans in declaration order and returns the first mode whose rowCount equals the
            // count; findType(3) matches none and returns THREE_PER_ROW.
            for (AdvertiseDisplayType type : values()) {
                if (count == type.rowCount) {
                    return type;
                }
            }
            return getDefaultType();
        }

        /**
         * THREE_PER_ROW, whose rowCount is 1.
         */
        public static AdvertiseDisplayType getDefaultType() {
            return THREE_PER_ROW;
        }
    }
}
