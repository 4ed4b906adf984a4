/*
 * A landscape title bar with a back button and an audio-mode button. Back requests portrait
 * orientation on the hosting activity. Audio-mode taps are forwarded to a
 * FullScreenTitleBarListener supplied by the owner.
 */
package com.huawei.android.klt.live.ui.livewidget;

import com.huawei.android.klt.live.R;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.live.databinding.LiveFullscreenTitleBarBinding;

import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

/**
 * description 横屏 titleBar
 */
public class PlayerLandTitleBarWidget extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Optional; while it is null, audio-mode taps do nothing.
     */
    public FullScreenTitleBarListener fullScreenListener;
    public LiveFullscreenTitleBarBinding binding;

    public PlayerLandTitleBarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_fullscreen_title_bar;
    }

    @Override
    public void initViews() {
        // Dereferences binding, so bindViews must have run before this.
        binding.liveFullscreenBack.setOnClickListener(this);
        binding.liveFullscreenAudioModeBtn.setOnClickListener(this);
    }

    @Override
    public void bindViews(View view) {
        binding = LiveFullscreenTitleBarBinding.bind(view);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onClick(View v) {
        // The back branch casts the context to LiveMainActivity, so this widget must be created
        // with that activity as its context before it can request portrait.
        if (v.getId() == R.id.live_fullscreen_audio_mode_btn) {
            if (fullScreenListener != null){
                fullScreenListener.onAudioModeClick();
            }
        } else if (v.getId() == R.id.live_fullscreen_back) {
            ((LiveMainActivity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public LiveFullscreenTitleBarBinding getBinding() {
        return binding;
    }

    /**
     * Replaces any earlier listener; passing null stops audio-mode taps from being forwarded.
     */
    public void setInFullScreenTitleBarListener(FullScreenTitleBarListener stageModelListener) {
        this.fullScreenListener = stageModelListener;
    }

    public interface FullScreenTitleBarListener {
        /**
         * 音频模式按钮点击监听
         */
        void onAudioModeClick();
    }
}
