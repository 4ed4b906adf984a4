/*
 * A long horizontal resource card with a cover and blurred backdrop, a title, an author or price
 * line, a status badge, a living indicator and one count line shared by many setters. Most setters
 * return this so calls can be chained. Several overwrite the same tv_view_count text, so the last
 * one called wins. resetViews restores defaults for reuse, and the two cover setters decide
 * whether the small or the full cover is shown; both push the loaded image into the blur loader.
 * Price and author share one slot, and setPriceInfo shows one of them and hides the other.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.image.utils.BlurViewUtil;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * 资源-长横向类型卡片
 */
public class ResourceCardView extends BaseCardViewNew {
    /**
     * Attached to the blur image in the constructor; the cover loads schedule updates on it.
     */
    public final BlurDataLoader blurDataLoader;

    public ResourceCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResourceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
        //设置背景模糊
        getBlurLayout().updateSizesDpHeight(12, 128, 72, 128, 28);
        ImageView blurView = (ImageView) findViewById(R.id.iv_blur);
        blurDataLoader = new BlurDataLoader(blurView, this);
    }

    /**
     * A null or empty author clears the text; otherwise the localized term string is placed before
     * the name, with a space between them.
     */
    public ResourceCardView setAuthor(String author) {
        ((TextView) findViewById(R.id.tv_author)).setText(TextUtils.isEmpty(author) ?
                "" : getResources().getString(R.string.home_learning_map_term_new) + " " + author);
        return this;
    }

    public ResourceCardView setBlurCoverUrl(String url) {
        return setBlurCoverUrlWithHolder(url, com.huawei.android.klt.resource.R.drawable.common_placeholder);
    }

    public ResourceCardView setBlurCoverUrlWithHolder(String url, int placeHolderId) {
        // Shows the cover as the small image and hides the head view count. The image loads with
        // the blur view as a second target and schedules a blur update on completion.
        findViewById(R.id.tv_head_view_count).setVisibility(View.GONE);
        getBlurLayout().getCoverLittleView().setVisibility(View.VISIBLE);
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverLittleView(),
                getBlurLayout().getBlurView(), url, placeHolderId, blurDataLoader::scheduleBlurUpdate);
        // Cancels any pending Glide load into the full cover before it gets a flat tint, so an
        // earlier setCoverUrl load cannot later overwrite the tint.
        Glide.with(getBlurLayout().getCoverView()).clear(getBlurLayout().getCoverView());
        getBlurLayout().getCoverView().setBackgroundColor(BlurViewUtil.getTintColor(cardBgColor + 1));
        return this;
    }

    public ResourceCardView setViewCount(String viewCount) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(viewCount);
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_long_horizontal_card_item;
    }

    /**
     * 重置卡片的子View
     */
    public void resetViews() {
        // An empty price takes the else branch of setPriceInfo, which hides the price block and
        // the offer label and shows the author line again.
        setPriceInfo("", "");
        // false shows the ordinary status badge and hides the VIP badge.
        setStatusVisible(false);
        setComplexVisi(false);
        ((TextView) findViewById(R.id.tv_author)).setText("");
        ((TextView) findViewById(R.id.tv_current_price)).setText("");
        ((TextView) findViewById(R.id.tv_original_price)).setText("");
        // Puts the status width back to 50 dp.
        setStatusMaxWidth(dpToPx(50.0F));
    }

    public ResourceCardView setAuthorName(String authorName) {
        ((TextView) findViewById(R.id.tv_author)).setText(authorName);
        return this;
    }

    public ResourceCardView setHeadVisible(boolean isVisible) {
        findViewById(R.id.iv_head).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ResourceCardView setEnrolledCount(String studyCount) {
        // A null or empty count is shown as zero.
        if (TextUtils.isEmpty(studyCount)) {
            studyCount = "0";
        }
        ((TextView) findViewById(R.id.tv_view_count)).setText(String.format(getContext().getString(R.string.home_card_enrolled_count), HomeUtils.formatCount(studyCount)));
        return this;
    }

    /**
     * 0 plays the bundled ic_living.json animation, 1 shows the static play icon, and any other
     * value hides the indicator.
     */
    public ResourceCardView setLivingIcon(int living) {
        LottieAnimationView mLivingLottie = (LottieAnimationView) findViewById(R.id.iv_living);
        mLivingLottie.setVisibility(View.VISIBLE);
        if (living == 0) {
            mLivingLottie.setAnimation("ic_living.json");
            mLivingLottie.playAnimation();
        } else if (living == 1) {
            mLivingLottie.setImageResource(R.drawable.home_card_video_play);
        } else {
            mLivingLottie.setVisibility(View.GONE);
        }
        return this;
    }

    public ResourceCardView setLivingVisible(boolean visible) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ResourceCardView setMemberCount(String memberCount) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(String.format(getContext().getString(R.string.home_card_member_count), HomeUtils.formatCount(memberCount)));
        return this;
    }

    public ResourceCardView setOrderCount(String orderCount) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(String.format(getContext().getString(R.string.home_card_order_count), HomeUtils.formatCount(orderCount)));
        return this;
    }

    public ResourceCardView setPurchasedCount(String purchaseCount) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(getContext().getString
                (R.string.home_card_purchased_count, HomeUtils.formatCount(purchaseCount)));
        return this;
    }

    /**
     * Uses the card's own statusColor field, which also keeps the blur image visible in
     * setStatusWithType.
     */
    public ResourceCardView setStatus(String status) {
        return setStatusWithType(status, statusColor);
    }

    /**
     * Hides the living indicator, writes the status text and fills the badge with the given color.
     * The blur image stays visible only when that color equals the card's statusColor field.
     */
    public ResourceCardView setStatusWithType(String status, int statusColor) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_status)).setText(status);
        ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(statusColor, false);
        setImageVisible((ImageView) findViewById(R.id.iv_blur), statusColor == this.statusColor);
        return this;
    }

    public ResourceCardView setStatusMaxWidth(int width) {
        ((TextView) findViewById(R.id.tv_status)).setMaxWidth(width);
        return this;
    }

    /**
     * isPurchased picks between the purchased-count and study-count strings, and only the chosen
     * count is formatted.
     */
    public ResourceCardView setStudyOrPurchasedCount(String studyCount, String purchasedCount, boolean isPurchased) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(isPurchased ? getContext().getString
                (R.string.home_card_purchased_count, HomeUtils.formatCount(purchasedCount)) :
                getContext().getString(R.string.home_card_study_count, HomeUtils.formatCount(studyCount)));
        return this;
    }

    /**
     * The title is limited to two lines, and the Spanned form keeps its styling.
     */
    public ResourceCardView setTitle(Spanned title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    public ResourceCardView setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    public ResourceCardView setViewCountText(String content) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(content);
        return this;
    }

    /**
     * A non-empty current price shows the price block and hides the author line, and
     * HomeUtils.getPriceVisibility decides from both prices whether the limited-offer label shows.
     * A null or empty price hides the price block and the offer label and shows the author line.
     */
    public ResourceCardView setPriceInfo(String currentPrice, String originalPrice) {
        if (!TextUtils.isEmpty(currentPrice)) {
            findViewById(R.id.ll_price_content).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_author).setVisibility(View.GONE);
            findViewById(R.id.tv_limited_time_offer).setVisibility(
                    HomeUtils.getPriceVisibility(currentPrice, originalPrice));
            HomeUtils.setPriceText(((TextView) findViewById(R.id.tv_current_price)),
                    ((TextView) findViewById(R.id.tv_original_price)),
                    false, currentPrice, originalPrice);
        } else {
            findViewById(R.id.tv_limited_time_offer).setVisibility(View.GONE);
            findViewById(R.id.ll_price_content).setVisibility(View.GONE);
            findViewById(R.id.tv_author).setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setComplexVisi(boolean visi) {
        findViewById(R.id.iv_complex_icon).setVisibility(visi ? View.VISIBLE : View.GONE);
    }

    public ResourceCardView setCoverUrl(String coverUrl) {
        return setCoverUrlWithHolder(coverUrl, com.huawei.android.klt.resource.R.drawable.common_placeholder);
    }

    /**
     * Hides the small cover and loads the full cover, also into the blur view, scheduling a blur
     * update when the load is done.
     */
    public ResourceCardView setCoverUrlWithHolder(String coverUrl, int placeHolderId) {
        findViewById(R.id.tv_head_view_count).setVisibility(View.GONE);
        getBlurLayout().getCoverLittleView().setVisibility(View.GONE);
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(),
                getBlurLayout().getBlurView(), coverUrl, placeHolderId, blurDataLoader::scheduleBlurUpdate);
        return this;
    }

    /**
     * Like the other String.format count setters, this shortens the count with
     * HomeUtils.formatCount before inserting it.
     */
    public ResourceCardView setEnrollmentCount(String enrollCount) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(String.format(getContext().getString
                (R.string.home_card_enrollment_count), HomeUtils.formatCount(enrollCount)));
        return this;
    }

    public ResourceCardView setTestedCount(String testCount) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(String.format(getContext().getString(com.huawei.android.klt.widget.R.string.home_card_tested_count),
                HomeUtils.formatCount(testCount)));
        return this;
    }

    /**
     * true shows the VIP badge and hides the ordinary status badge; false does the reverse.
     */
    public ResourceCardView setStatusVisible(boolean visible) {
        findViewById(R.id.scl_status).setVisibility(visible ? View.GONE : View.VISIBLE);
        findViewById(R.id.scl_vip_status).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Stores the id in the inherited cardBgColor field, which setBlurCoverUrlWithHolder reads
     * later, then tints the card background.
     */
    public ResourceCardView setCardBgColor(int cardBgColorId) {
        this.cardBgColor = cardBgColorId;
        ((ImageView) findViewById(R.id.iv_card_bg)).setBackgroundColor(BlurViewUtil.getTintColor(cardBgColorId));
        return this;
    }

    /**
     * Pauses any running animation before the indicator is shown and the static image is set.
     */
    public ResourceCardView setLivingImage(int livingImage) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).pauseAnimation();
        ((LottieAnimationView) findViewById(R.id.iv_living)).setVisibility(View.VISIBLE);
        ((LottieAnimationView) findViewById(R.id.iv_living)).setImageResource(livingImage);
        return this;
    }
}
