/*
 * A recommended-video card that holds an embedded player, a cover image whose load drives a
 * blurred backdrop, and text for content, duration and counts. The constructor rounds the card and
 * the video container, creates the player and wires a BlurDataLoader to the blur image. The
 * chained setters then fill the card, and setCoverImage feeds the blur loader once the image
 * arrives.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.image.utils.BlurViewUtil;
import com.huawei.android.klt.widget.player.IjkVideoView;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

public class RecommendVideoCard extends BaseCardViewNew {

    /**
     * Fed by the cover-image load callback to refresh the blurred image.
     */
    public BlurDataLoader blurDataLoader;
    public IjkVideoView videoView;

    public RecommendVideoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();

        //绑定ImageView
        ImageView imageView = (ImageView) findViewById(R.id.iv_blur);
        // The blur image is made visible before the loader is attached to it.
        setImageVisible(imageView, true);
        blurDataLoader = new BlurDataLoader(imageView, this);
    }

    private void inflateLayout() {
        ViewUtils.clipRoundRect(findViewById(R.id.iv_card_bg), dpToPx(12.0F));
        ViewUtils.clipRoundRect(findViewById(R.id.video_view_layout), dpToPx(12.0F));
        setupVideoView();
    }

    /**
     * Treats duration as whole seconds and takes minutes modulo 60. For example, 125 gives 02:05,
     * and 3725 also gives 02:05 because the hour is dropped.
     */
    public static String formatDuration(long duration) {
        float total = duration;
        int second = (int) (total % 60.0F);
        int minute = (int) (total / 60.0F % 60.0F);
        return (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":"
                + (second < 10 ? "0" + second : String.valueOf(second));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_recommend_video_card_item;
    }

    public final void setupVideoView() {
        // Any earlier player is paused and released before a new one replaces it, so repeated
        // calls leave only one live player.
        if (videoView != null) {
            videoView.pause();
            videoView.release();
            videoView = null;
        }
        ((ShapeRelativeLayout) findViewById(R.id.video_view_layout)).removeAllViews();
        IjkVideoView playerView = new IjkVideoView(getContext());
        videoView = playerView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The player fills the width, wraps its height and is centred vertically.
        params.gravity = Gravity.CENTER_VERTICAL;
        ((ShapeRelativeLayout) findViewById(R.id.video_view_layout)).addView(playerView, params);
    }

    public RecommendVideoCard setContent(String content) {
        setTextViewText(R.id.tv_content, TextUtils.isEmpty(content) ? "" : content);
        return this;
    }

    public RecommendVideoCard setCoverImage(String url) {
        // Requests the cover at 304 x 171 dp; when the load finishes, the callback schedules a
        // blur update.
        ImageLoaderHelper.loadImageWithSizeAndCallback(findViewById(R.id.iv_cover), url, com.huawei.android.klt.resource.R.drawable.common_placeholder,
                DisplayUtils.dp2pxWithContext(getContext(), 304.0F), DisplayUtils.dp2pxWithContext(getContext(), 171.0F), blurDataLoader::scheduleBlurUpdate);
        return this;
    }

    public RecommendVideoCard setDuration(long duration, boolean visi) {
        String time = formatDuration(duration);
        // The formatted time is written even when the label is hidden.
        findViewById(R.id.tv_duration).setVisibility(visi ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_duration)).setText(time);
        return this;
    }

    public RecommendVideoCard setCardBgColor(int colorResId) {
        this.cardBgColor = colorResId;
        ((ImageView) findViewById(R.id.iv_card_bg)).setBackgroundColor(BlurViewUtil.getTintColor(colorResId));
        return this;
    }

    public RecommendVideoCard setCounts(String playCount, String lovesCount, boolean isReplace) {
        // isReplace controls only whether the dot and the love count show; both count texts are
        // set either way.
        findViewById(R.id.tv_dot).setVisibility(isReplace ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_love_count).setVisibility(isReplace ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_play_count)).setText(getResources().getString(R.string.home_card_play_count, HomeUtils.formatCount(playCount)));
        ((TextView) findViewById(R.id.tv_love_count)).setText(getResources().getString(R.string.home_card_love_count, HomeUtils.formatCount(lovesCount)));
        return this;
    }
}
