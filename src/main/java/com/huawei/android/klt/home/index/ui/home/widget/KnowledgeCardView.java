/*
 * Builds the featured course card on the long horizontal layout, with two arrangements chosen by
 * setCover. With a cover URL, the blurred cover and its view count are shown and the title gets
 * two lines. Without one, the cover area is hidden and the view count moves next to the author.
 * The title is then limited to one line with a larger top margin, and the avatar and author
 * margins are adjusted. The status setters fill a badge and show the blur overlay only when the
 * fill equals the base statusColor.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.image.utils.BlurViewUtil;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * 精品课程卡片样式
 */
public class KnowledgeCardView extends BaseCardViewNew {

    /**
     * Its scheduleBlurUpdate runs when a cover loads, or directly when the cover is cleared.
     */
    public final BlurDataLoader blurLoader;

    public KnowledgeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewUtils.clipRoundRect(this, dpToPx(12));
        getBlurLayout().updateSizesDpHeight(12, 0x80, 0x48, 0x80, 0x1C);
        ImageView iv_blur = findViewById(R.id.iv_blur);
        blurLoader = new BlurDataLoader(iv_blur, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_long_horizontal_card_item;
    }

    public KnowledgeCardView setAuthor(String author) {
        ((TextView) findViewById(R.id.tv_author)).setText(author);
        return this;
    }

    public KnowledgeCardView setAvatar(String avatar) {
        ImageLoaderHelper.loadImageResized((ImageView) findViewById(R.id.iv_head), avatar,
            com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill, dpToPx(16), dpToPx(16));
        return this;
    }

    public KnowledgeCardView setSpannedTitle(Spanned title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    public KnowledgeCardView setTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    public KnowledgeCardView setViewCount(String viewCount) {
        // String.valueOf is applied before formatting, and the result fills the count shown under
        // the cover.
        viewCount = getContext().getString(R.string.home_card_view_count, HomeUtils.formatCount(String.valueOf(viewCount)));
        ((TextView) findViewById(R.id.tv_view_count)).setText(viewCount);
        return this;
    }

    private void setTitleParams(boolean hasCover) {
        TextView tvCardTitle = findViewById(R.id.tv_card_title);
        // 设置标题距离顶部
        float marTop = hasCover ? 13.0F : 32.0F;
        HomeUtils.setTopMargin(tvCardTitle, marTop);
        // 设置标题显示行数
        tvCardTitle.setMaxLines(hasCover ? 2 : 1);
    }

    /**
     * Order matters: setTitleParams sets the title's line limit here, and a later setTitle or
     * setSpannedTitle call resets it to two lines.
     */
    public KnowledgeCardView setCover(String cover) {
        if (TextUtils.isEmpty(cover)) {
            findViewById(R.id.tv_view_count).setVisibility(GONE);
            findViewById(R.id.custom_blur_layout).setVisibility(GONE);

            findViewById(R.id.tv_head_view_count).setVisibility(VISIBLE);
            // 设置标题
            setTitleParams(false);
            // 重新调整头像布局的间距
            HomeUtils.setTopMargin(findViewById(R.id.iv_head), 7.0F);
            HomeUtils.setTopMargin(findViewById(R.id.tv_author), 7.5f);

            // Cancels any earlier image request on both views so a previous cover cannot appear.
            // The blur update is then scheduled directly, because no load callback will arrive.
            Glide.with(getContext()).clear(getBlurLayout().getCoverView());
            Glide.with(getContext()).clear(getBlurLayout().getBlurView());
            blurLoader.scheduleBlurUpdate();
        } else {
            setTitleParams(true);
            findViewById(R.id.tv_view_count).setVisibility(VISIBLE);
            findViewById(R.id.custom_blur_layout).setVisibility(VISIBLE);

            findViewById(R.id.tv_head_view_count).setVisibility(GONE);
            ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), cover,
                com.huawei.android.klt.resource.R.drawable.common_knowledge_place_holder, blurLoader::scheduleBlurUpdate);
        }
        return this;
    }

    public KnowledgeCardView setHeadViewCount(String viewCount) {
        // Fills the header count that replaces the cover count when there is no cover.
        viewCount = getContext().getString(R.string.home_card_view_count, HomeUtils.formatCount(String.valueOf(viewCount)));
        ((TextView) findViewById(R.id.tv_head_view_count)).setText(viewCount);
        return this;
    }

    public KnowledgeCardView setBackgroundColor3(int backgroundColor) {
        // Stores the raw color in the base cardBgColor, while the background view is painted with
        // its tinted variant from BlurViewUtil.
        cardBgColor = backgroundColor;
        ((ImageView) findViewById(R.id.iv_card_bg)).setBackgroundColor(BlurViewUtil.getTintColor(backgroundColor));
        return this;
    }

    public KnowledgeCardView setStatusWithColor(int textColor, int backgroundColor, String statusText) {
        ((LottieAnimationView) findViewById(R.id.iv_living)).setVisibility(GONE);
        ((TextView) findViewById(R.id.tv_status)).setText(statusText);

        // A value of -1 leaves the current fill or text color unchanged.
        if (backgroundColor != -1) {
            ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(backgroundColor, false);
        }
        if (textColor != -1) {
            ((TextView) findViewById(R.id.tv_status)).setTextColor(textColor);
        }
        // The blur overlay shows only when the fill equals statusColor. setStatusText passes
        // statusColor, so it always shows the overlay.
        setImageVisible(findViewById(R.id.iv_blur), backgroundColor == statusColor);
        return this;
    }

    public KnowledgeCardView setStatusText(int textColor, String statusText) {
        return setStatusWithColor(textColor, statusColor, statusText);
    }
}
