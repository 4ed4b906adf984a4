/*
 * A micro-video card that shows a cover, a title, a duration, a like count and a play count. Each
 * setter writes one view and returns the card so calls can be chained. Loading the cover calls the
 * blur loader once the image is in, so the blurred background image can follow the cover.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * 微课视频卡片
 */
public class SmallVideoCard extends BaseCardViewNew {

    public BlurDataLoader blurLoader;

    public SmallVideoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        // Clips the cover and the card layout to 12dp rounded corners.
        ViewUtils.clipRoundRect(findViewById(R.id.iv_cover), dpToPx(12f));
        ViewUtils.clipRoundRect(findViewById(R.id.small_layout), dpToPx(12f));
        ImageView iv_blur = findViewById(R.id.iv_blur);
        setImageVisible(iv_blur, true);
        // The loader gets the blur ImageView and this card; setCover then feeds it through its
        // load callback.
        blurLoader = new BlurDataLoader(iv_blur, this);
    }

    /**
     * 显示视频播放的时间
     *
     * @param totalTime 视频总播放时间
     */
    public static String formatDuration(long totalTime) {
        // Reads the total as seconds and keeps minutes modulo 60, so hours are dropped. For
        // example, 3725 gives minute 2 and second 5, producing "02:05".
        int second = (int) (totalTime % 60f);
        int minute = (int) (totalTime / 60f % 60f);
        // Values below 10 get a leading '0'; the char plus a String concatenates rather than
        // adding numbers.
        String time = (minute < 10 ? '0' + String.valueOf(minute) : minute) + ":"
                + (second < 10 ? '0' + String.valueOf(second) : second);
        return time;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_small_video_card_view;
    }

    /**
     * 微课视频的标题
     *
     * @param title 微课名称
     */
    public SmallVideoCard setContent(String title) {
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    /**
     * 微课视频的图片地址
     *
     * @param coverUrl 微课封面
     */
    public SmallVideoCard setCover(String coverUrl) {
        // Loads at a 140 by 224 dp size with a shared placeholder; once loading calls back, a blur
        // update is scheduled.
        ImageLoaderHelper.loadImageWithSizeAndCallback(findViewById(R.id.iv_cover),
                coverUrl, com.huawei.android.klt.resource.R.drawable.common_placeholder, dpToPx(140), dpToPx(224),
                blurLoader::scheduleBlurUpdate);
        return this;
    }

    /**
     * 微课视频总的播放时长
     */
    public SmallVideoCard setDuration(long duration) {
        ((TextView) findViewById(R.id.tv_duration)).setText(formatDuration(duration));
        return this;
    }

    /**
     * 微课点赞量
     */
    public SmallVideoCard setLoveCount(int loveCount) {
        ((TextView) findViewById(R.id.tv_love_count)).setText(getResources().getString(
                R.string.home_card_love_count, HomeUtils.formatCount("" + loveCount)));
        return this;
    }

    /**
     * 微课观看量
     */
    public SmallVideoCard setPlayCount(String playCount) {
        ((TextView) findViewById(R.id.tv_play_count))
                .setText(getResources().getString(R.string.home_card_play_count, HomeUtils.formatCount("" + playCount)));
        return this;
    }
}
