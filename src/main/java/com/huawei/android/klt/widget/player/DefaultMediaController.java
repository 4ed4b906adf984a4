/*
 * A playback control overlay for a MediaPlayerControl. setAnchorView inflates the controller
 * layout, binds its views through initViews and attaches this frame to the anchor; show and hide
 * then toggle the inflated view. While the overlay is shown and the player is playing,
 * updateRunnable keeps re-posting itself through refreshProgress to keep the seek bar and time
 * labels current, and hideRunnable hides the overlay after a timeout. The seek bar uses a 0..1000
 * scale of the duration, and a drag sets mDragging to pause the refresh loop until the finger
 * lifts. setMediaPlayer and setAnchorView must both run before show, hide or any progress update,
 * since those use the player and the views without null checks.
 */
package com.huawei.android.klt.widget.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.resource.R;

import java.util.Formatter;
import java.util.Locale;

public class DefaultMediaController extends FrameLayout implements IMediaController, View.OnClickListener {

    public final Context context;

    public RelativeLayout mTopLayout;
    public ImageView back;
    public TextView mTitle;

    public RelativeLayout mBottomLayout;
    public ImageView mPlayPauseButton;
    public TextView mCurrentTime;
    public TextView mEndTime;
    public SeekBar mSeekBar;

    /**
     * Shared buffer for formatTime. It is cleared on every call, so the Formatter never appends to
     * an earlier result.
     */
    public StringBuilder mFormatBuilder;
    public Formatter mFormatter;
    public MediaController.MediaPlayerControl mediaPlayerControl;
    /**
     * True while the controller view is visible. show and hide flip it, and refreshProgress only
     * reschedules itself while it holds.
     */
    public boolean mShowing;
    public View mControllerView;
    public View mAnchorView;
    /**
     * True from the start to the end of a seek bar drag. It makes updateProgress skip its update
     * and stops refreshProgress from rescheduling, so no refresh pulls the thumb back under the
     * finger.
     */
    public boolean mDragging;

    public DefaultMediaController(@NonNull Context context) {
        this(context, null);
    }

    public DefaultMediaController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultMediaController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    /**
     * show removes any pending hideRunnable before posting a new delay, so the latest timeout
     * wins.
     */
    public final Runnable hideRunnable = this::hide;

    public final Runnable updateRunnable = this::refreshProgress;

    public final void refreshProgress() {
        int pos = updateProgress();
        // The loop continues only when no drag is in progress, the overlay is shown and the player
        // is playing. Otherwise it stops after this one update until a later show, click or drag
        // end posts it again. For pos 4300 the next run is 700 ms later.
        if (!mDragging && mShowing && mediaPlayerControl.isPlaying()) {
            // schedule the next refresh at the next whole second of playback
            postDelayed(updateRunnable, 1000 - (pos % 1000));
        }
        updatePlayPauseImage();
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        mediaPlayerControl = player;
    }

    public void setTitle(String title) {
        if (null != mTitle) mTitle.setText(title);
    }

    public void setTopLayoutVisibility(int visibility) {
        mTopLayout.setVisibility(visibility);
    }

    public final void initViews(View view) {
        mTopLayout = view.findViewById(com.huawei.android.klt.widget.R.id.rl_top_layout);
        back = view.findViewById(com.huawei.android.klt.widget.R.id.iv_back);
        back.setOnClickListener(this);
        mTitle = view.findViewById(com.huawei.android.klt.widget.R.id.tv_title);

        mBottomLayout = view.findViewById(com.huawei.android.klt.widget.R.id.rl_bottom_layout);
        mPlayPauseButton = view.findViewById(com.huawei.android.klt.widget.R.id.iv_play_pause);
        mPlayPauseButton.setOnClickListener(this);
        mSeekBar = view.findViewById(com.huawei.android.klt.widget.R.id.seek_bar);
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Progress is per mille of the duration. updateProgress maps position into 0..1000 and
        // seekToProgress maps it back, so changing this max means changing both.
        mSeekBar.setMax(1000);
        mCurrentTime = view.findViewById(com.huawei.android.klt.widget.R.id.tv_current_time);
        mEndTime = view.findViewById(com.huawei.android.klt.widget.R.id.tv_end_time);
    }

    public View createControllerView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mControllerView = inflater.inflate(com.huawei.android.klt.widget.R.layout.host_media_controller_default, null);
        initViews(mControllerView);
        return mControllerView;
    }

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // One hour keeps the overlay up for the whole drag, and onStopTrackingTouch resets it
            // to 3000 ms. removeCallbacks runs after show because show posts updateRunnable, and
            // that post must be cancelled so no refresh moves the thumb mid-drag.
            show(3600000);
            mDragging = true;
            removeCallbacks(updateRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mDragging = false;
            seekToProgress();
            updatePlayPauseImage();
            show(3000);
            post(updateRunnable);
        }
    };

    public final void seekToProgress() {
        long duration = mediaPlayerControl.getDuration();
        // Duration 120000 ms with progress 250 gives 120000 * 250 / 1000 = 30000 ms, shown as
        // 00:30.
        long newPosition = (duration * mSeekBar.getProgress()) / 1000L;
        mediaPlayerControl.seekTo((int) newPosition);

        mCurrentTime.setText(formatTime((int) newPosition));
    }

    @Override
    public void setAnchorView(View view) {
        mAnchorView = view;
        FrameLayout.LayoutParams frameParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        // Clearing first means a second setAnchorView replaces the controller view instead of
        // stacking a new one on top of it.
        removeAllViews();
        View v = createControllerView();
        addView(v, frameParams);

        // If this frame is already attached, only its content is rebuilt. Otherwise the anchor
        // must be a ViewGroup, or the cast below throws ClassCastException.
        if (getParent() != null) {
            return;
        }

        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        ((ViewGroup) view).addView(this, params);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void hide() {
        if (mShowing) {
            // This stops the refresh loop, but a pending hideRunnable is left in place.
            removeCallbacks(updateRunnable);
            mControllerView.setVisibility(GONE);
            mShowing = false;
        }
    }

    public final int updateProgress() {
        // During a drag nothing is read from the player and 0 is returned. refreshProgress
        // schedules nothing in that state, so the value goes unused.
        if (mDragging) {
            return 0;
        }
        int position = mediaPlayerControl.getCurrentPosition();
        int duration = mediaPlayerControl.getDuration();
        // A zero or negative duration leaves the seek bar where it is but still updates both
        // labels. Position 30000 of 120000 gives progress 250.
        if (duration > 0) {
            // use long to avoid overflow
            long pos = position * 1000L / duration;
            mSeekBar.setProgress((int) pos);
        }
        int percent = mediaPlayerControl.getBufferPercentage();
        // The buffer percent, 0..100, is scaled by 10 onto the same 0..1000 range.
        mSeekBar.setSecondaryProgress(percent * 10);

        mCurrentTime.setText(formatTime(position));
        mEndTime.setText(formatTime(duration));

        return position;
    }

    public final String formatTime(int timeMs) {
        // 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05".
        // 65000 ms has no hours and gives "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.huawei.android.klt.widget.R.id.iv_back) {
            // Back is only forwarded when the view was built with an Activity context; otherwise
            // the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        } else if (id == com.huawei.android.klt.widget.R.id.iv_play_pause) {
            togglePlayPause();
            // Removing before posting keeps a single refresh chain running instead of starting a
            // second one.
            removeCallbacks(updateRunnable);
            post(updateRunnable);
        }
    }

    @Override
    public void show() {
        show(3000);
    }

    public final void updatePlayPauseImage() {
        if (mediaPlayerControl.isPlaying()) {
            mPlayPauseButton.setImageResource(R.drawable.common_pause_fill);
        } else {
            mPlayPauseButton.setImageResource(R.drawable.common_play_fill);
        }
    }

    @Override
    public void show(int timeout) {
        // The first show refreshes progress and makes the view visible. Later calls while shown
        // only refresh the icon, restart the loop and reset the hide timer.
        if (!mShowing) {
            updateProgress();
            mPlayPauseButton.requestFocus();
            mControllerView.setVisibility(VISIBLE);
            mShowing = true;
        }
        updatePlayPauseImage();

        post(updateRunnable);

        // A timeout of 0 schedules no hide, and a hide already pending from an earlier call is
        // kept.
        if (timeout != 0) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, timeout);
        }
    }

    public final void togglePlayPause() {
        // The icon is set here directly. The onClick caller then posts updateRunnable, which sets
        // it again from the player's state.
        if (mediaPlayerControl.isPlaying()) {
            mediaPlayerControl.pause();
            mPlayPauseButton.setImageResource(R.drawable.common_play_fill);
        } else {
            mediaPlayerControl.start();
            mPlayPauseButton.setImageResource(R.drawable.common_pause_fill);
        }
    }
}
