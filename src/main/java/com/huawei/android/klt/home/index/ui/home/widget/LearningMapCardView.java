/*
 * Fills a large learning-map card whose layout and blur layout come from BaseCardViewNew. The
 * constructor rounds the corners, sizes the blur layout and binds a BlurDataLoader to iv_blur.
 * setCoverImage loads the cover into the blur layout and has that loader schedule a blur refresh
 * once the image arrives. The other chained setters write the title, study count, author,
 * reservation tag and a fixed status badge.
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
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

public class LearningMapCardView extends BaseCardViewNew {
    public final BlurDataLoader blurDataLoader;

    public LearningMapCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearningMapCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // iv_blur is looked up right after super, so the layout from getLayoutId must already be
        // in place by then.
        ViewUtils.clipRoundRect(this, dpToPx(20.0F));
        getBlurLayout().updateSizesDpHeight(20, 0, 0, 0, 66);
        ImageView blurView = findViewById(R.id.iv_blur);
        blurDataLoader = new BlurDataLoader(blurView, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_big_card_item;
    }

    public LearningMapCardView setCardTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    public LearningMapCardView setViewCount(String viewCount) {
        // A null or empty count becomes "0" before HomeUtils.formatCount shapes it for the
        // home_card_study_count string.
        String count = TextUtils.isEmpty(viewCount) ? "0" : viewCount;
        ((TextView) findViewById(R.id.tv_view_count)).setText(getContext().getString(R.string.home_card_study_count, HomeUtils.formatCount(count)));
        return this;
    }

    public LearningMapCardView setCoverImage(String imageUrl) {
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), imageUrl, R.drawable.home_learning_map_item_icon,
            blurDataLoader::scheduleBlurUpdate);
        return this;
    }

    public LearningMapCardView setUserName(String name) {
        // With no name the text is empty and has no home_learning_map_term prefix; otherwise the
        // prefix sits directly before the name.
        String userName = TextUtils.isEmpty(name) ? "" : getResources().getString(R.string.home_learning_map_term) + name;
        ((TextView) findViewById(R.id.tv_card_user_name)).setText(userName);
        return this;
    }

    public LearningMapCardView setReservationVisible(boolean isVisible) {
        findViewById(R.id.tv_reservation).setVisibility(isVisible ? VISIBLE : GONE);
        // The blur content height is reset to 66 whether the tag is shown or hidden.
        setViewHeight(findViewById(R.id.ll_blur_content), 66);
        return this;
    }

    public LearningMapCardView setStatus(String statusText) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).pauseAnimation();
        ((LottieAnimationView) findViewById(R.id.iv_living)).setImageResource(R.drawable.home_learning_left_icon);
        ((TextView) findViewById(R.id.tv_status)).setText(getContext().getString(R.string.home_learning_map) + " | " + statusText);
        ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(statusColor, false);
        // The animation is paused and replaced by a static icon, the fill uses the inherited
        // statusColor, and iv_blur is always shown.
        setImageVisible((ImageView) findViewById(R.id.iv_blur), true);
        return this;
    }
}
