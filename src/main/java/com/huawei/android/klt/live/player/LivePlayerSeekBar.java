/*
 * A seek bar for playback progress that follows external progress data except while the user is
 * dragging it. During a drag, updateProgress changes only the maximum and leaves the position
 * alone. The position stays frozen until one second after the drag ends. When the user releases it
 * inside LiveMainActivity, the last recorded progress is passed to seekPlayer.
 */
package com.huawei.android.klt.live.player;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

public class LivePlayerSeekBar extends AppCompatSeekBar {
    /**
     * This mirrors every progress change, including changes made by setProgress, and holds the
     * value that seekPlayer sends on release.
     */
    public int progress;
    public boolean userTracking;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is the thread
     * that built the view.
     */
    public Handler seekHandler = new Handler();
    /**
     * This clears the tracking flag so that external progress updates apply again.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            LivePlayerSeekBar.this.userTracking = false;
        }
    };

    public LivePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeekBar();
    }

    public void initSeekBar() {
        setThumb(getResources().getDrawable(R.drawable.live_seek_ball));
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LivePlayerSeekBar.this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LivePlayerSeekBar.this.userTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (LivePlayerSeekBar.this.getContext() instanceof LiveMainActivity) {
                    ((LiveMainActivity) LivePlayerSeekBar.this.getContext()).seekPlayer(LivePlayerSeekBar.this.progress);
                }
                LivePlayerSeekBar.this.seekHandler.removeCallbacks(LivePlayerSeekBar.this.hideRunnable);
                // Removing the pending callback first makes each new release restart the
                // one-second window instead of stacking callbacks.
                LivePlayerSeekBar.this.seekHandler.postDelayed(LivePlayerSeekBar.this.hideRunnable, 1000L);
            }
        });
    }

    public void updateProgress(LiveProgressData data) {
        if (data != null) {
            // The maximum is updated even during a drag; only the position update is suppressed.
            setMax(data.totalLength);
            if (!this.userTracking) {
                setProgress(data.goingPosition);
            }
        }
    }
}
