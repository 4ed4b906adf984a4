/*
 * Standard class card on BaseCardViewNew with layout home_standard_card_item; each setter fills
 * one part of that layout and returns this so calls can be chained. The three-argument constructor
 * runs after the base has inflated the layout. It clips the card to 12dp corners and creates the
 * BlurDataLoader over iv_blur that setCoverImage later feeds.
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

public class ClassCardView extends BaseCardViewNew {

    /**
     * Created only in the three-argument constructor; the two-argument constructor delegates
     * there, so this field is always set.
     */
    public final BlurDataLoader blurLoader;

    public ClassCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_standard_card_item;
    }

    public ClassCardView setTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    /**
     * A null or empty count shows as "0"; the output of HomeUtils.formatCount is placed into the
     * home_card_enrolled_count string.
     */
    public ClassCardView setViewCount(String viewCount) {
        String infoText = TextUtils.isEmpty(viewCount) ? "0" : viewCount;
        ((TextView) findViewById(R.id.tv_view_count)).setText(String.format(
                getContext().getString(R.string.home_card_enrolled_count), HomeUtils.formatCount(infoText)));
        return this;
    }

    public ClassCardView setCoverImage(String imageUrl) {
        // blurLoader.scheduleBlurUpdate is handed to the image loader as its callback, together
        // with the common placeholder drawable.
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), imageUrl,
            com.huawei.android.klt.resource.R.drawable.common_placeholder, blurLoader::scheduleBlurUpdate);
        return this;
    }

    public ClassCardView setLiving(boolean load) {
        findViewById(R.id.iv_living).setVisibility(load ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Passing true allows one title line and false allows two; setTitle resets the limit to two.
     */
    public ClassCardView setTitleMultiLine(boolean oneLine) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(oneLine ? 1 : 2);
        return this;
    }

    /**
     * Replaces the living animation with the static home_class_left_icon. A value of -1 for
     * bgColor or textColor keeps the current fill or text colour. iv_blur shows only when bgColor
     * equals statusColor, so -1 hides it.
     */
    public ClassCardView setStatus(int textColor, int bgColor, String statusText) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).pauseAnimation();
        ((LottieAnimationView) findViewById(R.id.iv_living)).setImageResource(R.drawable.home_class_left_icon);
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

    public ClassCardView setStatusWithColor(int textColor, String statusText) {
        return setStatus(textColor, statusColor, statusText);
    }

    public ClassCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
        ImageView blurView = findViewById(R.id.iv_blur);
        blurLoader = new BlurDataLoader(blurView, this);
    }
}
