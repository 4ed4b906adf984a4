/*
 * Runs the full-screen control overlay: taps on the widget, player actions from
 * PlayerListenerManager and the bullet-comment switch all call toggleControls, which flips the
 * title and bottom bars, and also the progress bar and playback tag in playback mode. The shared
 * showing flag picks each visibility and is then inverted. scheduleAutoHide then cancels any
 * pending hide and, when the controls are now shown, posts one that hides them six seconds later.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveFullscreenTopControllerLayoutBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.InActionListener;
import com.huawei.android.klt.live.player.LiveProgressData;
import com.huawei.android.klt.live.player.PlayerListenerManager;
import com.huawei.android.klt.live.player.buttons.LiveBulletSwitchButton;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.util.LiveManager;

public class LiveFullscreenControllerRootWidget extends BaseRelativeLayout implements View.OnClickListener,
    InActionListener {
    public LiveFullscreenTopControllerLayoutBinding binding;

    /**
     * True while the bars are on screen; it starts true, so the first toggle hides them.
     */
    public boolean showing = true;
    public boolean expanded;

    private static final int HIDE_CONTROLS_INTERVAL = 6000;

    /**
     * Hides the controls by toggling, so it is only correct while showing is true, which
     * scheduleAutoHide checks before posting it.
     */
    public final Runnable hideRunnable = this::toggleControls;

    public LiveFullscreenControllerRootWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // Registers this widget for player action callbacks, which arrive in onAction.
        PlayerListenerManager.setListener(this);
        setOnClickListener(this);
        binding.titleBarWidget.getBinding().liveFullscreenAudioModeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the overlay is not visible it is shown, otherwise hidden; the flag follows.
                expanded = binding.audioModeWidget.getVisibility() != View.VISIBLE;
                binding.audioModeWidget.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        });
        binding.bottomBarWidget.getBinding().liveBulletMessageSwitchBtn.setInBarrageShowListener(new LiveBulletSwitchButton.InBarrageShowListener() {
            @Override
            public void onBarrageShowChanged(boolean isShow) {
                binding.barrage.setBarrageViewVisibility(isShow);
                // Toggling here also restarts or cancels the auto-hide timer through
                // scheduleAutoHide.
                toggleControls();
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {
        binding = LiveFullscreenTopControllerLayoutBinding.bind(view);
    }

    public LiveFullscreenTopControllerLayoutBinding getBinding() {
        return binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_fullscreen_top_controller_layout;
    }

    public final void toggleControls() {
        binding.titleBarWidget.setVisibility(showing ? View.INVISIBLE : View.VISIBLE);
        binding.bottomBarWidget.setVisibility(showing ? View.INVISIBLE : View.VISIBLE);
        // The cast needs the widget to be hosted in LiveMainActivity; only the playback type also
        // drives the progress bar and the playback tag, and the tag is shown exactly when the
        // other bars are being hidden.
        if (((LiveMainActivity) getContext()).getLiveTypeModel().getType().equals("playback")) {
            binding.playbackProgressLayout.setVisibility(showing ? View.INVISIBLE : View.VISIBLE);
            setBottomBarVisible(showing);
        }
        // Example: with showing true the bars are hidden, the flag becomes false and
        // scheduleAutoHide posts nothing; the next call shows them, sets the flag true and starts
        // the six-second timer.
        showing = !showing;
        scheduleAutoHide();
    }

    public void setHiddenState(boolean isHidden) {
        setVisibility(isHidden ? GONE : VISIBLE);
        // With isHidden true the playback tag is made visible, otherwise it is set to GONE.
        setBottomBarVisible(isHidden);
        if (!isHidden) {
            scheduleAutoHide();
        }
        // The operate view stays GONE whenever login or school is missing, whatever isHidden is.
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            binding.operateView.setVisibility(GONE);
        } else {
            binding.operateView.setVisibility(isHidden ? GONE : VISIBLE);
        }
    }

    public final void scheduleAutoHide() {
        // Removing first keeps at most one pending hide, so repeated toggles do not stack
        // callbacks.
        removeCallbacks(hideRunnable);
        if (showing) {
            postDelayed(hideRunnable, HIDE_CONTROLS_INTERVAL);
        }
    }

    public void setTitle(String title) {
        binding.bottomBarWidget.setTitle(title);
    }

    public void setProgressData(LiveProgressData progressData) {
        binding.playbackProgressLayout.updateProgress(progressData);
    }

    public final void setBottomBarVisible(boolean isHidden) {
        binding.playbackTagWidget.setVisibility(isHidden ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        toggleControls();
    }

    @Override
    public void onAction() {
        toggleControls();
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

    public void setPlayBtnStatus(boolean isPlaying) {
        binding.bottomBarWidget.setPlayBtnStatus(isPlaying);
    }

    /**
     * Because toggleControls inverts the flag, setShowStatus(true) ends with the bars hidden and
     * setShowStatus(false) ends with them shown.
     */
    public void setShowStatus(boolean status) {
        showing = status;
        toggleControls();
    }
}
