/*
 * Fills a learning-map card inflated from center_item_study_map_card. The constructor rounds the
 * whole card once inflation is done, and the setters then fill title, author, view count, cover,
 * status label, progress and certificate icon, mostly returning this for chaining. A map that is
 * not fully open gets a highlighted prefix in its title through a span over just that prefix. The
 * more button forwards taps to this class's own MoreClickListener, which is separate from the one
 * in CourseExamCardView.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.MapListBean;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.span.RoundTextSpan;

/**
 * 封装 卡片 视图
 */
public class LearningMapCardView extends BaseCardViewNew {

    public LearningMapCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearningMapCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Safe to look up here because the base constructor has already inflated the layout; the
        // root card is clipped to 20dp corners.
        ViewUtils.clipRoundRect(findViewById(R.id.rl_course_item_card), dpToPx(20f));
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_item_study_map_card;
    }

    /**
     * 设置标题
     */
    public LearningMapCardView setCardTitle(MapListBean.DataBean.RecordsBean recordsBean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // openAll equal to 1 shows the bare name. Any other value prepends a prefix string and
        // styles only the prefix, e.g. a 3-character prefix gets the span over positions 0 to 3
        // and the name stays plain.
        if (recordsBean.openAll == 1) {
            builder.append(recordsBean.name);
        } else {
            String text = getContext().getString(R.string.center_study_map_point_to);
            String title = text + recordsBean.name;
            SpannableString spannableString = new SpannableString(title);
            // The span is created with a white color argument; EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge outside the span.
            RoundTextSpan roundTextSpan = new RoundTextSpan(getContext(), 4,
                    Color.parseColor("#FFFFFF"), 10);
            spannableString.setSpan(roundTextSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        ((TextView) findViewById(R.id.tv_card_title)).setText(builder);
        return this;
    }

    /**
     * 设置作者
     */
    public LearningMapCardView setUserName(String userName) {
        ((TextView) findViewById(R.id.tv_card_user_name)).setText(TextUtils.isEmpty(userName) ? "" : userName);
        return this;
    }

    /**
     * 查看人数
     */
    public LearningMapCardView setViewCount(String viewCount) {
        ((TextView) findViewById(R.id.tv_view_count)).setText(viewCount);
        return this;
    }

    /**
     * 设置封面
     */
    public LearningMapCardView setCover(String coverImage) {
        // The cover and blur views are both passed so ImageUtils can fill them from one URL, with
        // the map mipmap as fallback.
        ImageUtils.loadImage((ImageView) findViewById(R.id.host_custom_iv_cover),
                (ImageView) findViewById(R.id.host_custom_blur_view), coverImage,
                com.huawei.android.klt.compre.R.mipmap.common_cover_type_map);
        return this;
    }

    /**
     * 设置状态文本
     */
    public LearningMapCardView setStatus(int status) {
        String text;
        // Status 2 selects the second map type label; every other value, including 0, selects the
        // first.
        if (status == 2) {
            text = getContext().getString(R.string.center_map_type2);
        } else {
            text = getContext().getString(R.string.center_map_type1);
        }
        ((LottieAnimationView) findViewById(R.id.iv_living)).pauseAnimation();
        ((LottieAnimationView) findViewById(R.id.iv_living)).setImageResource(R.drawable.center_learning_left_icon);
        ((TextView) findViewById(R.id.tv_status)).setText(getContext().getString(R.string.center_study_task) + " | " + text);
        ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(Color.parseColor("#66000000"), false);
        return this;
    }

    /**
     * 设置百分比
     */
    public void setProgress(String progress) {
        ((TextView) findViewById(R.id.tv_progress)).setText(progress);
    }

    /**
     * 设置更多视图点击监听
     */
    public void setMoreOnClickListener(MoreClickListener listener) {
        findViewById(R.id.iv_study_map_more).setOnClickListener(v -> onMoreClick(listener, v));
    }

    /**
     * 设置更多视图显隐
     */
    public void setMoreVisibility(int visible) {
        findViewById(R.id.iv_study_map_more).setVisibility(visible);
    }

    /**
     * 设置状态 icon
     */
    public void setIvStatus(int complete) {
        // The argument is a drawable resource id for the finish icon.
        ImageView imageView = findViewById(R.id.iv_is_finish);
        imageView.setImageResource(complete);
    }

    public interface MoreClickListener {
        void onClick();
    }

    public static void onMoreClick(MoreClickListener listener, View v) {
        // A null listener makes the tap a no-op.
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * 设置证书图标
     */
    public void setCertificateResource(int icon) {
        ImageView imageView = findViewById(R.id.iv_certificate);
        // A layout without iv_certificate is tolerated here, but setCertificateGone below looks it
        // up without a check.
        if (imageView != null) {
            imageView.setImageResource(icon);
        }
    }

    /**
     * 设置证书显隐
     */
    public void setCertificateGone(boolean isGone) {
        if (isGone) {
            findViewById(R.id.iv_certificate).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_certificate).setVisibility(View.VISIBLE);
        }
    }
}
