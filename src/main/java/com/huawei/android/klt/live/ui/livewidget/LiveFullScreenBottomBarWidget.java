/*
 * Binds the landscape bottom bar. It offers setters for the time text and the play button's state,
 * and returns the raw binding for the other controls.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveFullscreenBottomBarBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

/**
 * The bottom bar of the landscape player: play button, time, bullet switch, message input and back.
 */
public class LiveFullScreenBottomBarWidget extends BaseLinearLayout {
    public LiveFullscreenBottomBarBinding binding;

    public LiveFullScreenBottomBarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        binding = LiveFullscreenBottomBarBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_fullscreen_bottom_bar;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }

    /**
     * The live time shown beside the play button.
     */
    public void setTitle(String title) {
        // Writes to the liveProgress view; binding must already be set by bindViews, or this
        // throws NullPointerException.
        binding.liveProgress.setText(title);
    }

    public void setPlayBtnStatus(boolean isPlaying) {
        // Passes isPlaying straight to the play button's setSelectedStatus; the same null-binding
        // rule as setTitle applies.
        binding.livePlayButton.setSelectedStatus(isPlaying);
    }

    /**
     * Null until bindViews has run; callers wire the bullet switch, input and back through it.
     */
    public LiveFullscreenBottomBarBinding getBinding() {
        return binding;
    }
}
