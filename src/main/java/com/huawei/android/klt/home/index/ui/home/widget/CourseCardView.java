/*
 * Course card on BaseCardViewNew using home_standard_course_card_item, with chainable setters for
 * each part of the layout. setPriceInfo is the main sizing step: it gets the cover height from
 * adjustContentOffset, then sizes the card, its background and the blur content for either a
 * priced layout or a plain count layout. The constructor clips the card to 12dp corners, sets the
 * starting blur sizes and builds the BlurDataLoader that setCoverImage feeds.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.image.utils.BlurViewUtil;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * 课程卡片
 */
public class CourseCardView extends BaseCardViewNew {

    public final BlurDataLoader blurLoader;

    public CourseCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_standard_course_card_item;
    }

    public CourseCardView setTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    /**
     * When offer is true, the purchased count and home_card_purchased_count are used; otherwise
     * the study count and home_card_study_count. Unlike the class cards, an empty count goes to
     * formatCount as it is.
     */
    public CourseCardView setCountText(String countText, String purchasedCount, boolean offer) {
        String infoText = offer ?
                getContext().getString(R.string.home_card_purchased_count, HomeUtils.formatCount(purchasedCount)) :
                getContext().getString(R.string.home_card_study_count, HomeUtils.formatCount(countText));
        ((TextView) findViewById(R.id.tv_view_count)).setText(infoText);
        return this;
    }


    /**
     * showPrice is passed as useDefaultHeight, so true keeps the cover at 86dp. With a current
     * price, the card and iv_card_bg get the cover height plus 98dp (86 + 98 = 184dp) and the blur
     * content gets 48dp. Without one, they get the cover height plus 68dp (154dp), the blur
     * content gets 68dp, and the count line returns in place of the price rows.
     */
    public CourseCardView setPriceInfo(String currentPrice, String originalPrice, boolean showPrice) {
        int allCoverHeight = adjustContentOffset(showPrice);
        if (!TextUtils.isEmpty(currentPrice)) {
            getBlurLayout().updateSizesDpHeight(12, 0, allCoverHeight, 0, 48);
            findViewById(R.id.ll_price_content).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_show_offer).setVisibility(View.VISIBLE);
            setViewSize(findViewById(R.id.home_big_card_view), 0, allCoverHeight + 98);
            setViewSize(findViewById(R.id.iv_card_bg), 0, allCoverHeight + 98);
            setViewSize(findViewById(R.id.ll_blur_content), 0, 48);
            findViewById(R.id.tv_view_count).setVisibility(View.GONE);
            // Hidden before HomeUtils.setPriceText runs, which also receives this view.
            findViewById(R.id.tv_original_price).setVisibility(View.GONE);
            findViewById(R.id.tv_limited_time_offer).setVisibility(
                    HomeUtils.getPriceVisibility(currentPrice, originalPrice));
            HomeUtils.setPriceText(findViewById(R.id.tv_current_price), findViewById(R.id.tv_original_price), false,
                    currentPrice, originalPrice);
        } else {
            getBlurLayout().updateSizesDpHeight(12, 0, allCoverHeight, 0, 68);
            setViewSize(findViewById(R.id.home_big_card_view), 0, allCoverHeight + 68);
            setViewSize(findViewById(R.id.iv_card_bg), 0, allCoverHeight + 68);
            setViewSize(findViewById(R.id.ll_blur_content), 0, 68);
            findViewById(R.id.ll_price_content).setVisibility(View.GONE);
            findViewById(R.id.ll_show_offer).setVisibility(View.GONE);
            findViewById(R.id.tv_view_count).setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CourseCardView setCoverImage(String imageUrl) {
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), imageUrl,
            com.huawei.android.klt.resource.R.drawable.common_placeholder,
            blurLoader::scheduleBlurUpdate);
        return this;
    }


    /**
     * The normal status badge and the VIP badge are exclusive, so exactly one is visible.
     */
    public CourseCardView setVipStatus(boolean getVip) {
        findViewById(R.id.scl_status).setVisibility(getVip ? View.GONE : View.VISIBLE);
        findViewById(R.id.scl_vip_status).setVisibility(getVip ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * Stores the raw colour in cardBgColor but paints iv_card_bg with the tinted colour from
     * BlurViewUtil.getTintColor.
     */
    public CourseCardView setBackgroundColor2(int color) {
        cardBgColor = color;
        ((ImageView) findViewById(R.id.iv_card_bg)).setBackgroundColor(
                BlurViewUtil.getTintColor(cardBgColor));
        return this;
    }


    public CourseCardView setPurchasedCount(String purchasedCount) {
        String infoText = getContext().getString(R.string.home_card_purchased_count, HomeUtils.formatCount(purchasedCount));
        ((TextView) findViewById(R.id.tv_view_purchased)).setText(infoText);
        return this;
    }


    /**
     * Hides the living animation instead of swapping its icon. A value of -1 for textColor or
     * bgColor keeps the current colour, and iv_blur shows only when bgColor equals statusColor.
     */
    public CourseCardView setStatus(int textColor, int bgColor, String statusText) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_status)).setText(statusText);
        if (bgColor != -1) {
            ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(bgColor, false);
        }
        if (textColor != -1) {
            ((TextView) findViewById(R.id.tv_status)).setTextColor(textColor);
        }
        setImageVisible(findViewById(R.id.iv_blur), bgColor == statusColor);
        return this;
    }

    /**
     * Always passes statusColor, so the blur image is shown.
     */
    public CourseCardView setStatusText(int textColor, String statusText) {
        return setStatus(textColor, statusColor, statusText);
    }

    public CourseCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
        // Starting blur sizes, replaced by the next updateSizesDpHeight call from setPriceInfo or
        // the width helpers.
        getBlurLayout().updateSizesDpHeight(12, 152, 86, 0, 68);
        ImageView blurView = findViewById(R.id.iv_blur);
        blurLoader = new BlurDataLoader(blurView, this);
    }
}
