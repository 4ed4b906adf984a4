package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlayBackControllerBottomBinding;
import com.huawei.android.klt.live.databinding.LiveVideoTopWindowLayoutBinding;
import com.huawei.android.klt.live.player.LiveProgressData;
import com.huawei.android.klt.live.player.BaseConstraintLayout;

/**
 * The player area of the portrait room: the player, its controllers, the whiteboard and the playback controls.
 */
public class LiveVerticalVideoControllerLayout extends BaseConstraintLayout {
    public LiveVideoTopWindowLayoutBinding binding;

    public LiveVerticalVideoControllerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        binding = LiveVideoTopWindowLayoutBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_video_top_window_layout;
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

    public LiveVideoTopWindowLayoutBinding getBinding() {
        return binding;
    }

    /**
     * Syncs the portrait playback play button; the playback root holds it in its bottom bar.
     */
    public void setPlayBtnStatus(boolean isPlaying) {
        binding.livePlayBackRoot.getBinding().bottomController.getBinding().playButton.setSelectedStatus(isPlaying);
    }

    /**
     * Shows the position, duration and seek bar of the portrait playback bottom bar. Null is ignored.
     */
    public void updateProgress(LiveProgressData progressData) {
        if (progressData != null) {
            LivePlayBackControllerBottomBinding bottomBinding =
                    binding.livePlayBackRoot.getBinding().bottomController.getBinding();
            bottomBinding.goingTime.setText(progressData.currentPosition);
            bottomBinding.lengthTime.setText(progressData.totalDuration);
            bottomBinding.seekBar.updateProgress(progressData);
        }
    }
}
