/*
 * Fills and styles one learning-circle feed card inflated from home_learn_circle_card. Each
 * chained setter looks up a child view by id, writes text, images, colours or counts, and returns
 * the card. setCardStyle chooses between two fixed palettes: it paints a rounded gradient
 * background, recolours the text views and stores the choice in isLiveStyle. loadCoverImage
 * fetches a resized cover asynchronously, swaps a loading view for the image when the load ends,
 * and wires a click that previews that same URL. For live-styled cards the preview waits for a
 * school-level switch to answer.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.compre.banner.util.BannerUtils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.obs.KltObsUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.android.klt.widget.integral.util.PictureUtil;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.span.IconTextSpan;
import com.huawei.android.klt.widget.tool.TimeStampManager;

public class LearnCircleCardView extends LocalShadowLayout {
    /**
     * Written only by setCardStyle and read by onCoverClick to choose between the switch-checked
     * preview and the direct one; false until a style is applied.
     */
    public boolean isLiveStyle = false;

    public LearnCircleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Attaches the layout to this view; every findViewById in the setters depends on this having
     * run in the constructor.
     */
    public final void initView() {
        inflate(getContext(), R.layout.home_learn_circle_card, this);
    }

    public LearnCircleCardView setContent(String content) {
        TextView textView = findViewById(R.id.tvContent);
        textView.setText(StringUtils.isEmpty(content) ? "" : content);
        return this;
    }

    public LearnCircleCardView setNiceName(String createdByName) {
        TextView textView = findViewById(R.id.tvNiceName);
        textView.setText(StringUtils.isEmpty(createdByName) ? "" : createdByName);
        return this;
    }

    public LearnCircleCardView setTime(String gmtCreate) {
        String smartDate = DateTimeUtils.formatSmartDate(gmtCreate);
        ((TextView) findViewById(R.id.tvTime)).setText(smartDate);
        return this;
    }

    public LearnCircleCardView setPublishCount(int publishCount) {
        TextView textView = findViewById(R.id.tvPublishCount);
        textView.setText(getContext().getString(R.string.learn_circle_publish_view_count, publishCount));
        return this;
    }

    /**
     * A count of zero or less shows the learn_circle_like label instead of a number, so 0 gives
     * the label and 5 gives "5". The colour follows isLike alone, and neither theme touches this
     * view.
     */
    public LearnCircleCardView setLikeCount(int count, boolean isLike) {
        ((TextView) findViewById(R.id.tvLikeCount)).setText(count <= 0 ? getContext().getString(R.string.learn_circle_like) : count + "");
        if (isLike) {
            setTextColorById(R.id.tvLikeCount, "#F36F64");
        } else {
            setTextColorById(R.id.tvLikeCount, "#B3F4EDCC");
        }
        return this;
    }

    public LearnCircleCardView setLikeIcon(boolean isLike) {
        ((ImageView) findViewById(R.id.ivLearnLike)).setImageResource(isLike ? R.drawable.learn_common_like : R.drawable.learn_common_like_default);
        return this;
    }

    /**
     * item must not be null, since its created_by and avatarUrl fields are read directly; the time
     * string is turned by TimeStampManager into the stamp handed to the avatar loader.
     */
    public LearnCircleCardView setHeadIcon(HomePageLearnCircleBean.DataBean.RecordBean item, String time) {
        ((HeadIconView) findViewById(R.id.ivHead)).loadAvatar(item.created_by, item.avatarUrl, TimeStampManager.getInstance().getTimeStamp(time));
        return this;
    }

    public LearnCircleCardView setExperienceBackground(boolean isLive) {
        if (isLive) {
            ((ImageView) findViewById(R.id.ivExperienceBg)).setImageResource(R.drawable.learn_common_live_bg);
        } else {
            ((ImageView) findViewById(R.id.ivExperienceBg)).setImageResource(R.drawable.learn_common_experience_bg);
        }
        return this;
    }

    public LearnCircleCardView setCover(String coverUrl) {
        ImageLoaderHelper.loadImage(findViewById(R.id.ivCover), coverUrl, com.huawei.android.klt.resource.R.drawable.common_placeholder);
        return this;
    }

    public LearnCircleCardView setCoverTitle(String watermarkApplicationType, String watermarkApplicationShowName) {
        // The type label becomes a bordered inline tag at size 10 in front of the show name; an
        // empty show name leaves just the tag.
        setCoverTitleSpan((TextView) findViewById(R.id.tvCoverTitle), getCardTypeLabel(watermarkApplicationType), TextUtils.isEmpty(watermarkApplicationShowName) ? "" : watermarkApplicationShowName, 10, Color.parseColor("#F4EDCC"));
        return this;
    }

    public String getCardTypeLabel(String watermmarkApplicationType) {
        // A null or empty type yields no label; "0" maps to learn_live, and any other non-empty
        // value, such as "1", maps to learn_knowledge.
        if (TextUtils.isEmpty(watermmarkApplicationType)) {
            return "";
        }
        return watermmarkApplicationType.equals("0") ? getContext().getResources().getString(com.huawei.android.klt.exam.R.string.learn_live) : getContext().getResources().getString(com.huawei.android.klt.exam.R.string.learn_knowledge);
    }

    public void setCoverTitleSpan(TextView coverTitle, String cardTypeLabel, String showName, int size, int color) {
        // The text is label then name, so the tag span covers exactly the first
        // cardTypeLabel.length() characters; an empty label gives a zero-length span.
        SpannableString spannableString = new SpannableString(cardTypeLabel + showName);
        IconTextSpan iconTextSpan = new IconTextSpan(cardTypeLabel).setPadding(8);
        iconTextSpan.setTextSize(size);
        iconTextSpan.setTextColor(color);
        iconTextSpan.setBorderColor(Color.parseColor("#40F4EDCC"));
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(iconTextSpan, 0, cardTypeLabel.length(), 33);
        coverTitle.setText(spannableString);
    }

    public LearnCircleCardView setTextTypeface(Typeface typeface, int textId) {
        if (typeface != null) {
            ((TextView) findViewById(textId)).setTypeface(typeface);
        }
        return this;
    }

    /**
     * Each theme writes the same set of views, so calling this again with the other value fully
     * switches the look.
     */
    public void setCardStyle(boolean isLiveStyle) {
        this.isLiveStyle = isLiveStyle;
        if (isLiveStyle) {
            applyLiveTheme();
        } else {
            applyGreyTheme();
        }
    }

    public final void applyGreyTheme() {
        setGradientDrawable(new int[]{0xFFF3FDFD, 0xffffffff});
        findViewById(R.id.rlRecommend).setBackgroundResource(R.drawable.learn_grey_round_bg);
        findViewById(R.id.tvEdit).setBackgroundResource(R.drawable.learn_grey_edit_bg);
        setTextColorById(R.id.tvNiceName, "#403A33");
        setTextColorById(R.id.tvTime, "#403A33");
        setTextColorById(R.id.tvContent, "#403A33");
        setTextColorById(R.id.tvRecommend, "#403A33");
        setTextColorById(R.id.tvCoverTitle, "#999999");
        setTextColorById(R.id.tvPublishCount, "#403A33");
        setTextColorById(R.id.tvEdit, "#999999");
    }

    public final void applyLiveTheme() {
        setGradientDrawable(new int[]{0xFF17243C, 0xFF334366});
        findViewById(R.id.rlRecommend).setBackgroundResource(R.drawable.learn_live_grey_round_bg);
        findViewById(R.id.tvEdit).setBackgroundResource(R.drawable.learn_live_grey_edit_bg);
        setTextColorById(R.id.tvNiceName, "#B3F4EDCC");
        setTextColorById(R.id.tvTime, "#B3F4EDCC");
        setTextColorById(R.id.tvContent, "#F4EDCC");
        setTextColorById(R.id.tvRecommend, "#F4EDCC");
        setTextColorById(R.id.tvCoverTitle, "#B3F4EDCC");
        setTextColorById(R.id.tvPublishCount, "#B3F4EDCC");
        setTextColorById(R.id.tvEdit, "#B3F4EDCC");
    }

    @SuppressLint("WrongConstant")
    public void setGradientDrawable(int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // Type 0 is GradientDrawable.LINEAR_GRADIENT, running from colors[0] at the top to
        // colors[1] at the bottom; the 12dp radius is converted to pixels first.
        gradientDrawable.setGradientType(0);
        gradientDrawable.setCornerRadius(BannerUtils.dp2px(12.0f));
        setBackground(gradientDrawable);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setTextColorById(int textViewId, String color) {
        ((TextView) findViewById(textViewId)).setTextColor(Color.parseColor(color));
    }

    public LearnCircleCardView loadCoverImage(String coverUrl) {
        KltLoadingView ivLoading = findViewById(R.id.ivLoading);
        ivLoading.setLoadingStyle(11);
        ivLoading.setVisibility(VISIBLE);
        RadiusImageView ivCover = findViewById(R.id.ivCoverRecommend);
        ivCover.setStyleType(3);
        findViewById(R.id.tvContentRecommend).setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the cover's layout slot while the loading view shows.
        ivCover.setVisibility(INVISIBLE);
        // Asks for a copy resized to the course_dp_240 width; the click listener captures this
        // resized URL, not coverUrl.
        String url = KltObsUtils.getInstance().buildResizeUrl(coverUrl, (int) getContext().getResources().getDimension(R.dimen.course_dp_240));
        ImageLoader.getInstance().loadPath(url).withContext(getContext()).withListener(new BitmapListener() {
            @Override
            public boolean onLoadFinished(boolean isSuccess, Exception e) {
                // Runs on success and on failure, so the loading view is replaced by the cover
                // either way; on failure the placeholder is set only as a background.
                ivCover.setVisibility(VISIBLE);
                ivLoading.setVisibility(GONE);
                if (!isSuccess) {
                    ivCover.setBackgroundResource(com.huawei.android.klt.resource.R.drawable.common_placeholder);
                }
                return false;
            }

            @Override
            public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                try {
                    int h = ivCover.getHeight();
                    int w = ivCover.getWidth();
                    // An unmeasured view reports 0, so the sizes fall back to course_dp_132 for
                    // height and course_dp_240 for width. For example, width 0 and height 300 give
                    // h = 300 and w = the 240dp value.
                    h = h <= 0 ? (int) getContext().getResources().getDimension(R.dimen.course_dp_132) : h;
                    w = w <= 0 ? (int) getContext().getResources().getDimension(R.dimen.course_dp_240) : w;
                    Bitmap targetBitmap = PictureUtil.ratio(bitmap, h, w);
                    // The bitmap is dropped if ratio returns null or the hosting activity is
                    // destroyed; any exception while scaling is swallowed and leaves the cover
                    // without an image.
                    if (targetBitmap != null && !SystemUtil.isActivityDestroyed(getContext())) {
                        ivCover.setImageBitmap(targetBitmap);
                    }
                } catch (Exception ignore) {
                }
                return false;
            }
        }).load();
        ivCover.setOnClickListener(v -> onCoverClick(url, v));
        return this;
    }

    /**
     * Every click is tracked first. Live-styled cards then query the school's
     * LIVE_WATERMARK_SWITCH, and the preview opens only when that callback answers; other cards
     * preview at once with true.
     */
    public final void onCoverClick(String url, View v) {
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240207.first, "APP学习圈-点击feed流-查看图片");
        if (isLiveStyle) {
            // 查询学校是否开启水印
            ConfigHelper.checkSchoolBusinessSwitch(SchoolManager.getInstance().getSchoolCode(v.getContext()), "LIVE_WATERMARK_SWITCH", isSwitchOn -> previewWithWatermark(v, url, (Boolean) isSwitchOn));
        } else {
            App.getApi().previewImagesFromStart(v.getContext(), new String[]{url}, true);
        }
    }

    /**
     * 统一处理预览逻辑
     */
    public static void previewWithWatermark(View v, String url, Boolean isSwitchOn) {
        // The third argument is the inverse of the switch, so a school with the switch on gets
        // false, the opposite of the true that non-live cards pass.
        App.getApi().previewImagesFromStart(v.getContext(), new String[]{url}, !isSwitchOn);
    }
}
