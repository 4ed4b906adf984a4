/*
 * Holds the view binding of the playback bottom bar so that other widgets can reach its play
 * button, time labels and seek bar through getBinding; the portrait player area does this.
 * getLayout names the layout resource and bindViews wraps a view in its generated binding.
 * Initialisation, attribute reading and lifecycle events do nothing here.
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlayBackControllerBottomBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

/**
 * The bottom controls of a playback: play, seek bar, times, expand and landscape buttons.
 */
public class LivePlaybackBottomControllerWidget extends BaseLinearLayout {
    /**
     * Null until bindViews runs, and getBinding returns it as is, so any caller that reads it
     * earlier gets null.
     */
    public LivePlayBackControllerBottomBinding binding;

    public LivePlaybackBottomControllerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        binding = LivePlayBackControllerBottomBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_play_back_controller_bottom;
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

    public LivePlayBackControllerBottomBinding getBinding() {
        return binding;
    }
}
