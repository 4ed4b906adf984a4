/*
 * A landscape playback bar that shows the current position, the total duration and the progress
 * from a LiveProgressData. It is visible only when the main live activity's type is "playback",
 * and that is decided once, when the views are bound.
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlaybackLandFullCotrollerLayoutBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;
import com.huawei.android.klt.live.player.LiveProgressData;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

public class LivePlaybackLandProgressLayout extends BaseLinearLayout {
    public LivePlaybackLandFullCotrollerLayoutBinding binding;

    public LivePlaybackLandProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View root) {
        binding = LivePlaybackLandFullCotrollerLayoutBinding.bind(root);
        // Casts the context to LiveMainActivity, so this layout must be hosted there.
        setVisibility(((LiveMainActivity) getContext()).getLiveTypeModel().getType().equals("playback") ? View.VISIBLE : GONE);
    }

    public void updateProgress(LiveProgressData liveProgressData) {
        // A null update is ignored, and the texts and the bar keep their previous values.
        if (liveProgressData != null) {
            // Both texts and the bar are filled from the same object, so they stay in step with
            // each other.
            binding.playingText.setText(liveProgressData.currentPosition);
            binding.playingLengthText.setText(liveProgressData.totalDuration);
            binding.progressBar.updateProgress(liveProgressData);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.live_playback_land_full_cotroller_layout;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }

}
