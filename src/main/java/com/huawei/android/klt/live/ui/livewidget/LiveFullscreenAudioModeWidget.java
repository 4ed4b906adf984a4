/*
 * Shows the full-screen audio mode overlay: getLayout names its layout, bindViews creates the
 * binding from it, and initViews wires the back button so that a tap hides this widget, while the
 * other hooks do nothing.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveFullscreenAudioModeLayoutBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

public class LiveFullscreenAudioModeWidget extends BaseLinearLayout {

    public LiveFullscreenAudioModeLayoutBinding binding;

    public LiveFullscreenAudioModeWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // This reads binding, so bindViews must have run first; a tap sets this widget itself to
        // GONE, and whoever shows it must set it VISIBLE again.
        binding.liveAudioBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {
        binding = LiveFullscreenAudioModeLayoutBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_fullscreen_audio_mode_layout;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }
}
