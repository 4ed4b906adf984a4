/*
 * Drives the top controller overlay of the live page: it shows the controller bar, hides it again
 * after a delay, and swaps it with the video mode chooser. Touches on rootView2, the bar's
 * listener callbacks and event bus posts all end up in updateControls, which does nothing unless
 * isOnline is true. controlsVisible is the shared flag read by toggleControls and scheduleHide.
 * hideRunnable is the single auto-hide task that scheduleHide cancels and reposts. initViews
 * relies on the binding set in bindViews, and bindViews needs the context to be LiveMainActivity.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveTopVideoControllerRootLayoutBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.LiveEventBusObserveManager;
import com.huawei.android.klt.live.player.util.LivePlayStatusModel;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveVerticalExpandButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播顶部视频控制器Root层控件
 */
public class LiveTopVideoControllerRootWidget extends BaseRelativeLayout {

    public LiveTopVideoControllerRootLayoutBinding binding;
    /**
     * True while the controller bar is shown. Only updateControls sets it true; onStateChanged and
     * the hide branch of updateControls set it false.
     */
    public boolean controlsVisible = false;
    /**
     * Kept in one field so scheduleHide can remove the exact instance it posted before posting it
     * again.
     */
    public Runnable hideRunnable = this::hideControlsDelayed;
    public long hideDelayMillis = 3000; // 3秒后隐藏

    /**
     * Preference key recording that the one-time small-window hint was already shown, read from
     * the preference file named by preferenceName.
     */
    public String smallWindowHideKey = "small_window_hide";
    public String preferenceName = "live";
    /**
     * Gate for updateControls: while false, show and hide requests leave every view untouched. It
     * is set by the online event and by onStatusChanged("start"), and cleared by onPlayEnded.
     */
    public boolean isOnline = false;
    public LivePlayStatusModel playStatusModel;

    public LiveTopVideoControllerRootWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // 生命周期改变的时候需要做的事
        if (event == Lifecycle.Event.ON_DESTROY) {
            // 销毁时重置控制器显示状态
            this.controlsVisible = false;
        }

    }

    @Override
    public void initViews() {

        // The bar calls show from its mode-option button and onToggleRequested from its audio-mode
        // button.
        binding.liveVideoVerticalControllerBar.setInShowVideoModelOptionListener(new LiveVideoControllerBarWidget.InShowVideoModelOptionListener() {
            @Override
            public void onToggleRequested() {
                // 切换控制器的显示状态
                toggleControls();
            }

            @Override
            public void show() {
                // 切换显示视频模式选项
                if (binding.liveVideoVerticalModeChoice.isShowStatus()) {
                    // 如果已经显示，则关闭模式选择器并显示控制器
                    updateControls(true);
                } else {
                    // Visibility and showStatus are set together so isShowStatus matches the
                    // screen. A later updateControls(true) clears both again, while
                    // updateControls(false) leaves the chooser as it is.
                    binding.liveVideoVerticalModeChoice.setVisibility(View.VISIBLE);
                    binding.liveVideoVerticalModeChoice.setShowStatus(true);
                    // 显示模式选择器的同时隐藏控制器
                    updateControls(false);
                }
            }
        });

        binding.rootView2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸时切换控制器的显示状态
                toggleControls();
                // Returning false leaves the event unconsumed so other handling still sees it; the
                // toggle does not check the action type.
                return false;
            }
        });

        // 展开按钮
        LiveVerticalExpandButton verticalExpandButton = (LiveVerticalExpandButton) findViewById(R.id.live_up_expand);
        // Each expand-button state change restarts the delay, so a visible bar stays up for
        // hideDelayMillis after the last change.
        verticalExpandButton.setStateChangeListener(new LiveVerticalExpandButton.StateChangeListener() {
            @Override
            public void onStateChange() {
                // 状态变化时重新计划自动隐藏
                scheduleHide();
            }
        });
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
    }

    @Override
    public void bindViews(View view) {
        // Registering here lets onEventMainThread receive the small-window and online events from
        // this point on.
        LiveEventBusObserveManager.getInstance().registerEvent(this);
        this.binding = LiveTopVideoControllerRootLayoutBinding.bind(view);
        // The context must be a LiveMainActivity or this cast throws ClassCastException;
        // onPlayEnded later writes to the model fetched here.
        playStatusModel = ((LiveMainActivity) getContext()).getPlayStatusModel();
    }

    /**
     * get the video controller root layout binding
     *
     * @return LiveTopVideoControllerRootLayoutBinding
     */
    public LiveTopVideoControllerRootLayoutBinding getBinding() {
        return this.binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_top_video_controller_root_layout;
    }

    public void onPlayEnded() {

        // Only marks the status as ended and closes the isOnline gate; the bar keeps whatever
        // visibility it has, and later show or hide requests are ignored.
        playStatusModel.setType("ended");
        this.isOnline = false;
    }

    /**
     * Cancels the pending hide first so repeated calls never stack tasks. It posts again only
     * while the bar is visible, so after a hide this just clears the timer.
     */
    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        if (this.controlsVisible) {

            postDelayed(hideRunnable, hideDelayMillis);
        }
    }


    public final void hideControlsDelayed() {
        // 延时到期后隐藏控制器
        updateControls(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        // The small-window event with true data shows the bar and, while the stored flag is still
        // false, the hint. After hideDelayMillis, markNoteShownAndHide records the flag. data must
        // be a non-null Boolean here, or the cast or the unboxing throws.
        if (TextUtils.equals(data.action, "live_small_window_hide_action") && ((Boolean) data.data)) {
            // 先控制bar的显示状态
            updateControls(true);
            // 根据标记位决定是否显示小窗提示
            if (!PreferenceUtils.getBooleanValue(preferenceName, smallWindowHideKey, false)) {
                // 读取偏好为false 说明还需要显示小窗说明标签
                binding.liveSmallWindowShowNote.setVisibility(View.VISIBLE);
            }
            // 3秒后隐藏提示
            postDelayed(() -> markNoteShownAndHide(), hideDelayMillis);
        }

        if (TextUtils.equals(data.action, "live_online_action")) {

            // False hides the whole widget with GONE and also closes the gate in updateControls
            // until a true value arrives.
            isOnline = (boolean) data.data;
            // 如果是在线状态，那么就显示，否则就隐藏掉整个窗口
            setVisibility(isOnline ? VISIBLE : GONE);
        }
    }


    public final void markNoteShownAndHide() {
        // 提示只显示一次，隐藏时记录标记位
        if (!PreferenceUtils.getBooleanValue(preferenceName, smallWindowHideKey, false)) {
            PreferenceUtils.saveBooleanCommit(preferenceName, smallWindowHideKey, true);
            binding.liveSmallWindowShowNote.setVisibility(View.GONE);
            // 提示消失之后bar一起隐藏
            updateControls(false);
        }
    }

    public void onStatusChanged(String action) {

        if (TextUtils.equals(action, "start")) {
            // Playback sessions keep the widget GONE but still set isOnline, so the control logic
            // runs while staying invisible; getType must not be null or equals throws.
            boolean isPlayback = ((LiveMainActivity)getContext()).getLiveTypeModel().getType().equals("playback");
            setVisibility(isPlayback ? GONE : VISIBLE);
            isOnline=true;
            // 直播开始后显示控制器
            updateControls(true);
            // 3 秒后自动隐藏
            postDelayed(() -> hideControlsAfterStart(), hideDelayMillis);
        }
    }

    public final void hideControlsAfterStart() {
        updateControls(false);
    }

    public final void toggleControls() {
        if (controlsVisible) {
            updateControls(false);
        } else {
            updateControls(true);
        }
    }

    /**
     * 更新控制器的所有展示控件状态
     *
     * @param isShow true 显示控制器，false 隐藏控制器
     */
    public final void updateControls(boolean isShow) {
        // 仅在在线状态下更新控制器状态
        if (isOnline) {
            // Showing closes the mode chooser first, so this path never leaves both visible.
            // Example: with the chooser open, tapping the mode option again calls
            // updateControls(true), the chooser goes GONE and the bar appears with a fresh 3000 ms
            // timer.
            if (isShow) {
                // 隐藏模式选择器
                binding.liveVideoVerticalModeChoice.setVisibility(View.GONE);
                binding.liveVideoVerticalModeChoice.setShowStatus(false);

                // 显示控制器
                controlsVisible = true;
                binding.liveVideoVerticalControllerBar.setVisibility(VISIBLE);
                binding.liveVideoVerticalControllerBar.setShowStatus(true);

                // 控制器3秒后自动隐藏
                scheduleHide();
            } else {

                // 隐藏小窗提示和控制器
                binding.liveSmallWindowShowNote.setVisibility(View.GONE);
                // Hiding also removes the small-window hint, whatever the stored flag says, but
                // leaves the mode chooser in its current state.
                binding.liveVideoVerticalControllerBar.setVisibility(View.GONE);
                binding.liveVideoVerticalControllerBar.setShowStatus(false);

                // 隐藏控制器状态标志位
                this.controlsVisible = false;
            }
        }
    }
}
