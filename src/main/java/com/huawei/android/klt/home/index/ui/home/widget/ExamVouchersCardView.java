/*
 * A rounded card for an exam voucher that fills the standard course card layout and returns itself
 * from each setter so calls can be chained. The cover loads into the blur layout, and each
 * finished load asks blurLoader to redraw the blurred backdrop in iv_blur. When a price is given,
 * showPriceInfo resizes the blur layout, the card and its background by one shared offset and
 * switches the footer from view count to price. Status text and colors also decide whether the
 * blur image stays visible.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.image.utils.BlurViewUtil;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * 考试券 - 卡片 view
 */
public class ExamVouchersCardView extends BaseCardViewNew {

    /**
     * Redraws the blurred copy shown in iv_blur; loadCover passes scheduleBlurUpdate as the
     * image-load callback so the blur follows each new cover.
     */
    public final BlurDataLoader blurLoader;

    public ExamVouchersCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamVouchersCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The same 12dp corner clip goes on the card, its blur layer and the blur content, so the
        // stacked layers share one outline. The middle value 86 is the default that showPriceInfo
        // replaces with the offset from adjustContentOffset.
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
        ViewUtils.clipRoundRect(getBlurLayout(), dpToPx(12.0F));
        ViewUtils.clipRoundRect(findViewById(R.id.ll_blur_content), dpToPx(12.0F));
        getBlurLayout().updateSizesDpHeight(12, 0, 86, 0, 48);

        ImageView bgImg = findViewById(R.id.iv_blur);
        // Built after super returns, so iv_blur is looked up in the content the base class has
        // already set up.
        blurLoader = new BlurDataLoader(bgImg, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_standard_course_card_item;
    }

    public ExamVouchersCardView setTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    /**
     * Does nothing when price is null or empty, so the card keeps the default sizes from the
     * constructor. Otherwise both the card and its background get height 98 plus the offset, e.g.
     * an offset of 86 gives 184.
     */
    public ExamVouchersCardView showPriceInfo(String price, String originalPrice, boolean isNew) {
        if (!TextUtils.isEmpty(price)) {
            int plus = adjustContentOffset(isNew);
            getBlurLayout().updateSizesDpHeight(12, 0, plus, 0, 48);

            View bigCard = findViewById(R.id.home_big_card_view);
            setViewSize(bigCard, 0, 98 + plus);
            setViewSize(findViewById(R.id.iv_card_bg), 0, plus + 98);

            findViewById(R.id.ll_price_content).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_show_offer).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_view_count).setVisibility(View.GONE);
            findViewById(R.id.tv_original_price).setVisibility(View.GONE);
            // The limited-time label's visibility is chosen by HomeUtils from the pair of prices.
            // The view count is hidden here because the price row takes its place.
            findViewById(R.id.tv_limited_time_offer).setVisibility(HomeUtils.getPriceVisibility(price, originalPrice));

            HomeUtils.setPriceText(findViewById(R.id.tv_current_price), findViewById(R.id.tv_original_price), false, price, originalPrice);
        }
        return this;
    }

    public ExamVouchersCardView loadCover(String coverUrl) {
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), coverUrl,
            com.huawei.android.klt.resource.R.drawable.common_placeholder, blurLoader::scheduleBlurUpdate);
        return this;
    }

    /**
     * The raw color is stored in cardBgColor, while the view shows the tinted variant from
     * BlurViewUtil.
     */
    public ExamVouchersCardView setBgColor(int bgColor) {
        this.cardBgColor = bgColor;
        ((ImageView) findViewById(R.id.iv_card_bg)).setBackgroundColor(BlurViewUtil.getTintColor(bgColor));
        return this;
    }

    /**
     * The raw count string goes through HomeUtils.formatCount before it is placed into the
     * purchased-count string resource.
     */
    public ExamVouchersCardView setPurchasedCount(String purchasedCount) {
        ((TextView) findViewById(R.id.tv_view_purchased)).setText(
            getContext().getString(R.string.home_card_purchased_count, HomeUtils.formatCount(purchasedCount)));
        return this;
    }

    /**
     * The live animation is always hidden here. A color of -1 leaves that color unchanged.
     */
    public ExamVouchersCardView setStatusStyle(int fontColor, int bgColor, String text) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_status)).setText(text);

        // 颜色为 -1 时保持原样
        if (bgColor != -1) {
            ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(bgColor, false);
        }
        if (fontColor != -1) {
            ((TextView) findViewById(R.id.tv_status)).setTextColor(fontColor);
        }
        // iv_blur is shown only when the given background equals the inherited statusColor, so a
        // custom status background hides the blur image.
        setImageVisible(findViewById(R.id.iv_blur), bgColor == this.statusColor);
        return this;
    }

    /**
     * Passes statusColor as the background, so the status fill keeps that color and the blur image
     * stays visible.
     */
    public ExamVouchersCardView setStatusText(int fontColor, String text) {
        return setStatusStyle(fontColor, statusColor, text);
    }
}
