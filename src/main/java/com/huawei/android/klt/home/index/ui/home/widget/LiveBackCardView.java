/*
 * Fills a standard live-replay card. The constructor clips the corners to 12dp and binds a
 * BlurDataLoader to iv_blur. setCoverImage loads the cover with a placeholder and asks that loader
 * to refresh the blur once the image is in. setStatus swaps the animated badge for a static icon,
 * can recolour it, and shows the blur image only when the requested background is the inherited
 * statusColor.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

public class LiveBackCardView extends BaseCardViewNew {
    public final BlurDataLoader blurDataLoader;

    public LiveBackCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBackCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
        ImageView blurView = findViewById(R.id.iv_blur);
        blurDataLoader = new BlurDataLoader(blurView, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_standard_card_item;
    }

    public LiveBackCardView setCardTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    public LiveBackCardView setViewCount(String viewCount) {
        // A null or empty count shows "0"; unlike the learning-map card, the value is shown raw,
        // with no formatting.
        String count = TextUtils.isEmpty(viewCount) ? "0" : viewCount;
        ((TextView) findViewById(R.id.tv_view_count)).setText(TextUtils.isEmpty(count) ? "" : count);
        return this;
    }

    public LiveBackCardView setCoverImage(String imageUrl) {
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), imageUrl, com.huawei.android.klt.resource.R.drawable.common_placeholder,
            blurDataLoader::scheduleBlurUpdate);
        return this;
    }

    public LiveBackCardView setStatus(int textColor, String statusText) {
        // Passing statusColor as the background keeps iv_blur visible.
        return setStatus(textColor, statusColor, statusText);
    }

    public LiveBackCardView setStatus(int textColor, int bgColor, String statusText) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).pauseAnimation();
        ((LottieAnimationView) findViewById(R.id.iv_living)).setImageResource(R.drawable.home_live_back_left_icon);
        ((TextView) findViewById(R.id.tv_status)).setText(statusText);
        // A value of -1 leaves the corresponding colour as it was.
        if (bgColor != -1) {
            ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(bgColor, false);
        }
        if (textColor != -1) {
            ((TextView) findViewById(R.id.tv_status)).setTextColor(textColor);
        }
        // Compares the requested bgColor, not the colour actually applied.
        setImageVisible((ImageView) findViewById(R.id.iv_blur), bgColor == statusColor);
        return this;
    }
}
