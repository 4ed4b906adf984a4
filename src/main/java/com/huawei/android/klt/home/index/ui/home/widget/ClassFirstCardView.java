/*
 * Large class card on BaseCardViewNew using home_big_card_item, with chainable setters that each
 * fill one part of the layout. The three-argument constructor clips the card to 20dp corners and
 * passes raw heights to the blur layout. It also creates the BlurDataLoader over iv_blur before
 * any setter can use it.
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
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

public class ClassFirstCardView extends BaseCardViewNew {
    public final BlurDataLoader blurLoader;

    public ClassFirstCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_big_card_item;
    }

    public ClassFirstCardView setTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    public ClassFirstCardView setViewCount(String viewCount) {
        // A null or empty count shows as "0" before formatting.
        String infoText = TextUtils.isEmpty(viewCount) ? "0" : viewCount;
        ((TextView) findViewById(R.id.tv_view_count)).setText(
                String.format(getContext().getString(R.string.home_card_enrolled_count), HomeUtils.formatCount(infoText)));
        return this;
    }

    public ClassFirstCardView setCoverImage(String imageUrl) {
        // The blur loader's scheduleBlurUpdate is passed as the load callback.
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), imageUrl,
            com.huawei.android.klt.resource.R.drawable.common_placeholder,
            blurLoader::scheduleBlurUpdate);
        return this;
    }

    /**
     * Shows or hides iv_living; setStatus later swaps its animation for a static icon.
     */
    public ClassFirstCardView setLiving(boolean load) {
        findViewById(R.id.iv_living).setVisibility(load ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The blur content height is set to 66dp whether the reservation label is shown or hidden.
     */
    public ClassFirstCardView setReservation(boolean load) {
        findViewById(R.id.tv_reservation).setVisibility(load ? View.VISIBLE : View.GONE);
        setViewHeight(findViewById(R.id.ll_blur_content), 66);
        return this;
    }

    /**
     * Unlike ClassCardView.setStatus, this takes no text colour. A bgColor of -1 keeps the current
     * fill, and iv_blur appears only when bgColor equals statusColor.
     */
    public ClassFirstCardView setStatus(int bgColor, String statusText) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).pauseAnimation();
        ((LottieAnimationView) findViewById(R.id.iv_living)).setImageResource(R.drawable.home_class_left_icon);
        ((TextView) findViewById(R.id.tv_status)).setText(statusText);
        if (bgColor != -1) {
            ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(bgColor, false);
        }
        setImageVisible(findViewById(R.id.iv_blur), bgColor == statusColor);
        return this;
    }

    /**
     * Always uses statusColor, so iv_blur is made visible.
     */
    public ClassFirstCardView setStatusText(String statusText) {
        return setStatus(statusColor, statusText);
    }

    public ClassFirstCardView setUserName(String userName) {
        ((TextView) findViewById(R.id.tv_card_user_name)).setText(userName);
        return this;
    }

    public ClassFirstCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(20));
        // Called here because the base constructor has already inflated custom_blur_layout.
        getBlurLayout().updateSizesRawHeight(20, 0, 0, 0, 66);
        ImageView blurView = findViewById(R.id.iv_blur);
        blurLoader = new BlurDataLoader(blurView, this);
    }
}
