/*
 * A bottom controller for video playback with a play button, a full-screen toggle, two seek bars
 * and current and total time texts. The normal seekBar and fullSeekBar are kept in step: both get
 * the same max and progress, and only the one for the current mode is visible. User actions go to
 * an OrientationChangeListener, which must be set before any interaction because it is called
 * without a null check. The player pushes state in through setVideoAllTime, setVideoPosttionTime,
 * setIsFull and setPlayerIcon.
 */
package com.huawei.android.klt.home.index.widget.course.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CourseLivePlayBackControllerBottomBinding;
import com.huawei.android.klt.home.index.screen.OrientationUtils;
import com.huawei.android.klt.home.index.widget.course.player.listener.OrientationChangeListener;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

/**
 * 描述 :  视频播放器回看控制层
 */
public class LiveVideoPlaybackBottomControllerWidget extends BaseLinearLayout {
    public CourseLivePlayBackControllerBottomBinding mBinding;
    public OrientationChangeListener orientationChangeListener;
    /**
     * Flipped by the full-screen button and overwritten by setIsFull. It decides which seek bar is
     * visible.
     */
    public boolean isFull;

    public LiveVideoPlaybackBottomControllerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initListener() {
        // Shows a toast before forwarding the click to the listener.
        mBinding.playButton.setOnClickListener(v -> {
            KltToast.makeTextWithPrompt(getContext(), "playing clicked....", Prompt.NORMAL).show();
            orientationChangeListener.onPlayClick();
        });
        // isFull is flipped first, and the branch then applies the new state. Unlike setIsFull,
        // this also calls OrientationUtils.setFullScreen, so only a user tap changes the
        // orientation itself.
        mBinding.fullScreenButton.setOnClickListener(v -> {
            Log.w("LiveVideoPlaybackBottomControllerWidget", "onClick mIsFull =" + isFull);
            isFull = !isFull;
            if (!isFull) {
                mBinding.fullScreenButton.setImageResource(R.drawable.ic_common_horizontal_line);
                OrientationUtils.setFullScreen(false);
                mBinding.seekBar.setVisibility(View.VISIBLE);
                mBinding.fullSeekBar.setVisibility(View.GONE);
                setPadding(0, 0, 0, 0);

            } else {
                mBinding.fullScreenButton.setImageResource(R.drawable.ic_common_vertical_line);
                OrientationUtils.setFullScreen(true);
                // INVISIBLE rather than GONE, so the normal bar keeps its space while the
                // full-screen bar is shown.
                mBinding.seekBar.setVisibility(View.INVISIBLE);
                mBinding.fullSeekBar.setVisibility(View.VISIBLE);
                setPadding(0, 0, DisplayUtils.dp2pxWithContext(getContext(), 30.0F), 0);
            }
        });

        // Seeks only when the drag ends, not on every progress change. Progress uses the same
        // units as the max set in setVideoAllTime, so with a max of 120000 and the thumb at the
        // middle, seekTo receives 60000.
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SuppressLint("LongLogTag")
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.w("LiveVideoPlaybackBottomControllerWidget", "progress =" + seekBar.getProgress());
                orientationChangeListener.seekTo(seekBar.getProgress());

            }
        });

        // Same behaviour as the normal bar, so a seek works the same way in either mode.
        mBinding.fullSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SuppressLint("LongLogTag")
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.w("LiveVideoPlaybackBottomControllerWidget", "progress =" + seekBar.getProgress());
                orientationChangeListener.seekTo(seekBar.getProgress());

            }
        });
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindView(View view) {
        mBinding = CourseLivePlayBackControllerBottomBinding.bind(view);

    }

    @Override
    public int getLayout() {
        return R.layout.course_live_play_back_controller_bottom;
    }


    /**
     * Moves both bars to seekBar's max and copies the total time text into the current time text,
     * so the controls show the end of the video. This relies on both bars sharing one max, which
     * setVideoAllTime ensures.
     */
    public void syncProgress() {
        int progress = mBinding.seekBar.getMax();

        mBinding.seekBar.setProgress(progress);
        mBinding.fullSeekBar.setProgress(progress);
        String totalTime = mBinding.totalTimeText.getText().toString();
        mBinding.currentTimeText.setText(totalTime);

    }

    public void setInScreenOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
        if (!isFull) {
            mBinding.fullScreenButton.setImageResource(R.drawable.ic_common_horizontal_line);
            mBinding.seekBar.setVisibility(View.VISIBLE);
            mBinding.fullSeekBar.setVisibility(View.GONE);
            setPadding(0, 0, 0, 0);
        } else {
            mBinding.fullScreenButton.setImageResource(R.drawable.ic_common_vertical_line);
            mBinding.seekBar.setVisibility(View.INVISIBLE);
            mBinding.fullSeekBar.setVisibility(View.VISIBLE);
            setPadding(0, 0, DisplayUtils.dp2pxWithContext(getContext(), 30.0F), 0);
        }

    }

    public void setPlayerIcon(int stateResid) {
        mBinding.playButton.setImageResource(stateResid);
    }

    @SuppressLint("LongLogTag")
    public void setVideoAllTime(int time) {
        // Negative values are ignored; zero is accepted and sets both maxes to 0.
        if (time < 0) {
            return;
        }
        mBinding.totalTimeText.setText(DateTimeUtils.formatDuration(time));

        // The text is set before this block, so if setMax throws, the total time text is already
        // updated while the bars keep their old max.
        try {
            mBinding.seekBar.setMax(time);
            mBinding.fullSeekBar.setMax(time);
        } catch (Exception e) {
            Log.w("LiveVideoPlaybackBottomControllerWidget", "设置播放器时间无措");
        }
    }

    /**
     * No range check. SeekBar clamps progress to its max, so a time past the max puts the bars at
     * the end while the text still shows the real time.
     */
    public void setVideoPosttionTime(int time) {
        mBinding.currentTimeText.setText(DateTimeUtils.formatDuration(time));
        mBinding.seekBar.setProgress(time);
        mBinding.fullSeekBar.setProgress(time);
    }
}
