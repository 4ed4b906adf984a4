/*
 * A portrait playback progress view built on BaseRelativeLayout. It inflates its own layout, but
 * every update goes to the bottom controller's nested binding. That binding holds the play button,
 * the position and duration texts, and the seek bar. No attributes are read, and no lifecycle
 * events are handled.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePortraitPlaybackProgressStageBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;

/**
 * 竖版回放进度view
 */
public class LivePortraitPlaybackProgressStage extends BaseRelativeLayout {

    /**
     * Set in bindViews; both update methods dereference it, so neither may be called before
     * binding.
     */
    public LivePortraitPlaybackProgressStageBinding binding;

    public LivePortraitPlaybackProgressStage(Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_portrait_playback_progress_stage;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View inflate) {
        binding = LivePortraitPlaybackProgressStageBinding.bind(inflate);
    }

    @Override
    public void initViews() {
    }

    /**
     * Syncs the play button of the portrait playback bar.
     */
    public void setPlayBtnStatus(boolean isPlaying) {
        // The play button's selected state tracks isPlaying: true selects it, and false clears it.
        binding.bottomController.getBinding().playButton.setSelectedStatus(isPlaying);
    }

    /**
     * Shows the position, duration and seek bar of the portrait playback bar. Null is ignored.
     */
    public void updateProgress(com.huawei.android.klt.live.player.LiveProgressData progressData) {
        if (progressData != null) {
            com.huawei.android.klt.live.databinding.LivePlayBackControllerBottomBinding bottomBinding =
                binding.bottomController.getBinding();
            // currentPosition and totalDuration go straight to setText with no formatting here.
            bottomBinding.goingTime.setText(progressData.currentPosition);
            bottomBinding.lengthTime.setText(progressData.totalDuration);
            // The seek bar receives the whole data object and works out its own position from it.
            bottomBinding.seekBar.updateProgress(progressData);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }
}
