/*
 * Inflates the landscape top bar into this layout through view binding and shows or hides it with
 * 300 ms fade animations. After toggleControls makes the bar visible, a single hideRunnable is
 * posted on the view's handler to hide it again after hideDelay (5000 ms). scheduleHide and
 * cancelScheduledHide both use that same runnable instance. Clicks on the back icon are forwarded
 * to backListener when one is set. setData writes the video title into a single-line marquee text
 * view.
 */
package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.databinding.VideoHorizontalPlayControllerBinding;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.Objects;

/**
 * 播放页面横屏总控制布局
 */
public class LandscapePlayTopControllerView extends RelativeLayout {

    public VideoHorizontalPlayControllerBinding binding;

    // 动画
    public AlphaAnimation showAnimation;
    public AlphaAnimation hideAnimation;

    // 超时自动隐藏
    public int hideDelay = 5000;
    /**
     * The same instance must be used by postDelayed and removeCallbacks; a new lambda on each call
     * could not be removed.
     */
    public final Runnable hideRunnable = this::hideControls;

    /**
     * Back 按钮的回调通知
     */
    public interface OnBackViewListenerInterFace {
        void onBack();
    }

    public OnBackViewListenerInterFace backListener;

    public LandscapePlayTopControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 隐藏控件
    public void hideControls() {
        // Cancelling first means a manual hide leaves no pending timer that would replay the fade
        // on a bar that is already hidden.
        cancelScheduledHide();
        binding.topLayout.setVisibility(View.GONE);
        binding.topLayout.startAnimation(hideAnimation);
    }

    // 切换控件显示隐藏状态
    public void toggleControls() {
        // Showing from GONE also arms the auto-hide timer, while hiding goes through hideControls,
        // which clears it.
        if (binding.topLayout.getVisibility() == GONE) {
            showControls();
            scheduleHide();
        } else {
            hideControls();
        }
    }

    /**
     * Runs from the constructor and must run before any other method, because binding and both
     * animations stay null until it completes.
     */
    public final void initViews() {
        // 初始化动画
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(300);
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(300);
        // 初始化view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout directly to this RelativeLayout.
        binding = VideoHorizontalPlayControllerBinding.inflate(inflater, this, true);
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    public final void onBackClick(View v) {
        if (Objects.nonNull(backListener)) {
            backListener.onBack();
        }
    }

    // 显示控件
    public void showControls() {
        // This does not arm the auto-hide timer by itself; only toggleControls and scheduleHide
        // do.
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.topLayout.startAnimation(showAnimation);
    }

    // 启动计时器，在一段时间后隐藏控件
    public void scheduleHide() {
        // Rescheduling restarts the full countdown, so repeated calls keep the bar visible for
        // another 5000 ms from the latest call.
        cancelScheduledHide(); // 如果之前有计时器，取消它
        postDelayed(hideRunnable, hideDelay);
    }

    // 取消计时器
    public void cancelScheduledHide() {
        removeCallbacks(hideRunnable);
    }

    /**
     * 横屏数据 数据改变
     */
    public void setData(SmallVideoDataDto data) {
        // data must be non-null; an empty title is shown as an empty string.
        binding.tvTitle.setText(StringUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        binding.tvTitle.setFocusable(true);
        binding.tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.tvTitle.setSingleLine(true);
        binding.tvTitle.setHorizontallyScrolling(true);
        binding.tvTitle.setMarqueeRepeatLimit(1);
        // A marquee only scrolls while the TextView is selected, and with a repeat limit of 1 the
        // title scrolls a single time.
        binding.tvTitle.setSelected(true);
    }

    /**
     * Back 按钮点击回调
     */
    public void setOnBackViewListener(OnBackViewListenerInterFace listener) {
        this.backListener = listener;
    }
}
