/*
 * Draws playback controls over a video player as a FrameLayout: a pause icon, fast-forward and
 * rewind buttons, three seek bars (full, slim and horizontal, each scaled 0 to 1000), time labels
 * and a loading animation. It drives a MediaController.MediaPlayerControl given through
 * setMediaPlayer. Clicks, drags and key events call togglePlayPause, seekTo or show, and show
 * posts updateProgressRunnable, which maps the player position onto every bar and label and
 * reposts itself at the next whole second while playing. The flags isTouching, slimVisible,
 * isPaused, clickPaused, horizontalMode and currentState are shared by setSlimSeekbar and the
 * touch paths, and together they decide which bar is visible. setAnchorView has to run before
 * calls that touch the views, because it inflates the layout and binds the views the other methods
 * dereference.
 */
package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.databinding.VideoMediaControllerBinding;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.Formatter;
import java.util.Locale;

/**
 * Once setAnchorView runs, the inflated controller layout is this frame's only child, because
 * setAnchorView calls removeAllViews before adding the new layout.
 */
public class KltMediaController extends FrameLayout {
    /**
     * Assigned by inflateView and null before then. setLoadingGif and setTimeVisibility check it
     * for null, while fadeIn, fadeOut, toggleVisibility and bindViews use it directly.
     */
    public VideoMediaControllerBinding binding;
    /**
     * Set to true by the play/pause click and cleared by onSlimHide. When isPaused is also true,
     * setSlimSeekbar schedules a delayed hide of the full bar instead of hiding it at once.
     */
    public boolean clickPaused;
    public TextView currentTimeView;
    /**
     * Written by setCurrentState. isFullscreenState treats 335 and 331 as full-screen, and the
     * initial value is neither of them.
     */
    public int currentState = 330;
    /**
     * Jumps 15 seconds forward from the current position, so 42000 ms becomes 57000 ms. It then
     * refreshes the bars and calls show with Integer.MAX_VALUE, which queues the hide about 24.8
     * days ahead.
     */
    public final View.OnClickListener fastForwardListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sum goes to seekTo without clamping, so any limit at the end of the media comes
            // from the player.
            int pos = mediaPlayer.getCurrentPosition() + 15000;
            mediaPlayer.seekTo(pos);
            refreshProgress();
            show(Integer.MAX_VALUE);
        }
    };
    public ImageButton fastForwardButton;
    public ImageButton rewindButton;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    /**
     * Posted by scheduleFadeOut after hideDelay, and removed by cancelFadeOut.
     */
    public Runnable fadeOutRunnable = () -> fadeOut();
    public HorizontalStateInterface horizontalStateListener;
    public ImageView horizontalPauseView;
    public SeekBar horizontalSeekBar;
    public boolean isPaused;
    public IPauseButtonInterface pauseButtonListener;
    public TextView playEndTimeView;
    public IPortraitInterface portraitClickListener;
    public ImageView portraitView;
    /**
     * Holds the last value setSlimSeekbar received outside horizontal mode. It starts as true, so
     * bindViews shows the slim bar at first.
     */
    public boolean slimVisible = true;
    public TextView totalTimeView;
    /**
     * Captured when a drag starts, so that onStopTrackingTouch resumes playback only if it was
     * running before the drag.
     */
    public boolean wasPlaying;
    public final Context context;
    public TextView seekTimeView = null;
    /**
     * When true, setSlimSeekbar returns at once and setTimeVisibility forces GONE. bindViews reads
     * it only when the layout is inflated; later switches go through
     * setSeekBarVisibilityHorizontal.
     */
    public boolean horizontalMode = false;
    /**
     * Applied to the fast-forward and rewind visibility only when the controller is not embedded.
     * The AttributeSet constructor sets it to true.
     */
    public final boolean fastButtonsVisible;
    /**
     * Shared buffer for formatTime, which clears it before each format so that every returned
     * string holds a single time.
     */
    public StringBuilder formatBuilder = null;
    /**
     * Registered on the anchor by setAnchorView and moved whenever the anchor changes.
     */
    public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
            onLayoutChanged();
        }
    };
    public MediaController.MediaPlayerControl mediaPlayer;
    public FrameLayout.LayoutParams layoutParams;
    public Formatter formatter;
    public ImageButton nextButton;
    public ImageView pauseView;
    public ImageButton prevButton;
    public SeekBar progressSeekBar;
    public SeekBar slimSeekBar;
    public View rootView;
    /**
     * True from a DOWN on the seek layout until UP, CANCEL or the end of a drag. While true,
     * setSlimSeekbar keeps the full bar visible.
     */
    public boolean isTouching = false;
    /**
     * The last position in milliseconds, taken from a drag or from updateProgress.
     * getSeekNewPosition returns it.
     */
    public long seekNewPosition = 0;
    /**
     * Delay in milliseconds before scheduleFadeOut hides the bottom layout.
     */
    public int hideDelay = 5000;
    /**
     * Registered on the controller itself in initialize.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener returns false so the touch still reaches the
            // children after hide().
            if (event.getAction() == MotionEvent.ACTION_DOWN && showing) {
                hide();
                return false;
            }
            return false;
        }
    };
    public final Runnable hideRunnable = () -> hide();
    public final Runnable slimHideRunnable = () -> onSlimHide();
    /**
     * Refreshes the bars and labels, then chains itself one tick ahead. onStartTrackingTouch
     * removes it; show and onStopTrackingTouch post it again.
     */
    public final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            int pos = refreshProgress();
            // The chain stops while dragging, while hidden or while paused, so no ticks run when
            // nothing moves.
            if (!seeking && showing && mediaPlayer.isPlaying()) {
                // Aligns the next tick to the next whole second. At position 12345 the delay is
                // 1000 - 345 = 655 ms, so the next run lands at 13000.
                long delay = 1000 - (pos % 1000);
                postDelayed(this, delay);
            }
            // Runs on every tick, including the last one, so the slim bar follows the final play
            // state after playback stops.
            updatePlayState();
        }
    };
    public View anchorView;
    public ViewGroup anchorParent;
    /**
     * While false, bindViews hides the next and prev buttons of a controller that is not embedded.
     */
    public boolean nextPrevEnabled = false;
    public boolean showing = false;
    public boolean seeking = false;
    public View.OnClickListener prevClickListener;
    public View.OnClickListener nextClickListener;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public CharSequence pauseDescription;
    public CharSequence playDescription;
    public final View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no network the click only shows a toast: it toggles nothing and does not call
            // show.
            if (!NetworkUtils.isNetworkConnected()) {
                KltToast.makeText(getContext(), getContext().getResources().getString(R.string.video_small_no_net_work))
                    .show();
                return;
            }
            // Set before the toggle so that setSlimSeekbar, reached through updatePlayState, sees
            // the click pause.
            clickPaused = true;
            togglePlayPause();
            show(Integer.MAX_VALUE);
        }
    };
    /**
     * Shared by the full, slim and horizontal bars, so dragging any of them updates the same
     * labels and seeks the same player.
     */
    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            // Calls to setProgress from updateProgress arrive with fromuser false and are ignored,
            // so only a user drag rewrites the labels here.
            if (!fromuser) {
                return;
            }
            long duration = mediaPlayer.getDuration();
            // Progress is in thousandths of the duration. For a 200000 ms video at progress 250
            // the result is 50000 ms, shown as 00:50. The long product avoids int overflow: a
            // 40-minute duration times 1000 is 2.4 billion.
            long newPosition = (duration * progress) / 1000;
            // During the drag only the labels change; the player seeks once, in
            // onStopTrackingTouch.
            seekNewPosition = (int) newPosition;
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime((int) newPosition));
            }
            if (totalTimeView != null) {
                totalTimeView.setText(formatTime((int) duration));
            }
            if (playEndTimeView != null) {
                playEndTimeView.setText(formatTime((int) duration));
            }
            if (seekTimeView != null) {
                seekTimeView.setText(formatTime((int) newPosition));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (seekBarListener != null) {
                seekBarListener.onStartTrackingTouch(seekBar);
            }
            // Keeps the controller up for an hour during the drag.
            show(3600000);
            // Read before the pause call, otherwise it would always be false. Removing the tick
            // afterwards stops updateProgress from moving the thumb under the finger.
            wasPlaying = mediaPlayer.isPlaying();
            mediaPlayer.pause();
            removeCallbacks(updateProgressRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBarListener != null) {
                seekBarListener.onStopTrackingTouch(seekBar);
            }
            // Recomputes the position from the final thumb with the same per-mille rule used in
            // onProgressChanged.
            int progress = seekBar.getProgress();
            long duration = mediaPlayer.getDuration();
            long newPosition = (duration * progress) / 1000;
            seekNewPosition = newPosition;
            mediaPlayer.seekTo((int) newPosition);
            if (wasPlaying) {
                mediaPlayer.start();
            }
            // Restarts the tick chain that onStartTrackingTouch removed.
            post(updateProgressRunnable);
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime((int) newPosition));
            }
            if (totalTimeView != null) {
                totalTimeView.setText(formatTime((int) duration));
            }
            if (playEndTimeView != null) {
                playEndTimeView.setText(formatTime((int) duration));
            }
            if (seekTimeView != null) {
                seekTimeView.setText(formatTime((int) newPosition));
            }
            // Cleared before the delayed restore, so setSlimSeekbar can return to the slim bar.
            isTouching = false;
            // Checks the slim bar again 100 ms later, using the player state at that moment.
            postDelayed(() -> restoreSlimSeekbar(), 100L);
        }

        /**
         * Restore slim seekbar state after finished drag.
         */
        public final void restoreSlimSeekbar() {
            // Shows the slim bar if the player is playing or the slim bar was visible before.
            setSlimSeekbar(mediaPlayer.isPlaying() || slimVisible);
        }
    };
    /**
     * Jumps 5 seconds back. At 3000 ms it passes -2000 to seekTo without clamping.
     */
    public final View.OnClickListener rewindListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = mediaPlayer.getCurrentPosition() - 5000;
            mediaPlayer.seekTo(pos);
            refreshProgress();
            show(Integer.MAX_VALUE);
        }
    };
    /**
     * True only through the AttributeSet constructor. When true, bindViews leaves the visibility
     * of the fast-forward, rewind, next and prev buttons to the layout, and setAnchorView does not
     * move the controller into the anchor's parent.
     */
    public boolean embedded;

    /**
     * The layout constructor. Assigning fastButtonsVisible and embedded after initialize causes no
     * harm, because initialize reads neither of them.
     */
    public KltMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize(context);
        fastButtonsVisible = true;
        embedded = true;
    }

    /**
     * The code constructor. embedded stays false, so setAnchorView attaches this controller to the
     * anchor's parent.
     */
    public KltMediaController(Context context, boolean useFastForward) {
        super(context);
        this.context = context;
        initialize(context);
        fastButtonsVisible = useFastForward;
    }

    /**
     * Bind Views.
     */
    private void bindViews(View rootView) {
        // Both fades run for 300 ms, used by fadeIn and fadeOut.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        Resources resources = context.getResources();
        playDescription = resources.getText(R.string.video_lockscreen_transport_play_description);
        pauseDescription = resources.getText(R.string.video_lockscreen_transport_pause_description);
        pauseView = rootView.findViewById(R.id.pause);
        if (pauseView != null) {
            // Gives focus to the pause icon so that key events reach this controller.
            pauseView.requestFocus();
            pauseView.setOnClickListener(playPauseListener);
        }
        fastForwardButton = rootView.findViewById(R.id.ffwd);
        if (fastForwardButton != null) {
            fastForwardButton.setOnClickListener(fastForwardListener);
            if (!embedded) {
                fastForwardButton.setVisibility(fastButtonsVisible ? VISIBLE : GONE);
            }
        }
        rewindButton = rootView.findViewById(R.id.rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindListener);
            if (!embedded) {
                rewindButton.setVisibility(fastButtonsVisible ? VISIBLE : GONE);
            }
        }
        nextButton = rootView.findViewById(R.id.next);
        if (nextButton != null && !embedded && !nextPrevEnabled) {
            nextButton.setVisibility(GONE);
        }
        prevButton = rootView.findViewById(R.id.prev);
        if (prevButton != null && !embedded && !nextPrevEnabled) {
            prevButton.setVisibility(GONE);
        }
        progressSeekBar = rootView.findViewById(R.id.mediacontroller_progress);
        if (progressSeekBar != null) {
            SeekBar seeker = progressSeekBar;
            if (seeker instanceof SeekBar) {
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // A maximum of 1000 makes progress per-mille of the duration, matching seekListener
            // and updateProgress.
            progressSeekBar.setMax(1000);
        }
        slimSeekBar = rootView.findViewById(R.id.mediacontroller_progress_slim);
        horizontalSeekBar = rootView.findViewById(R.id.mediacontroller_progress_horizontal);
        // The horizontal bar is set up only when the slim bar exists, and it is then used without
        // its own null check, so the layout has to provide both bars.
        if (slimSeekBar != null) {
            ProgressBar seekBar = slimSeekBar;
            if ((seekBar instanceof SeekBar) || (horizontalSeekBar instanceof SeekBar)) {
                SeekBar sBar = slimSeekBar;
                sBar.setOnSeekBarChangeListener(seekListener);
                horizontalSeekBar.setOnSeekBarChangeListener(seekListener);
            }
            slimSeekBar.setMax(1000);
            horizontalSeekBar.setMax(1000);
        }
        totalTimeView = rootView.findViewById(R.id.time);
        currentTimeView = rootView.findViewById(R.id.time_current);
        seekTimeView = rootView.findViewById(R.id.tvSeekTime);
        playEndTimeView = rootView.findViewById(R.id.tvPlayEndTime);
        horizontalPauseView = rootView.findViewById(R.id.ivHorizontalPause);
        portraitView = rootView.findViewById(R.id.ivPortrait);
        RelativeLayout bottomLayout = rootView.findViewById(R.id.mediaBottomLayout);
        // Tints the portrait icon white. portraitView, like seekTimeView, playEndTimeView and
        // horizontalPauseView below, is used without a null check.
        Drawable drawable = ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_portrait_line,
            com.huawei.android.klt.widget.R.color.host_white);
        portraitView.setImageDrawable(drawable);
        // formatTime depends on this buffer and formatter, so it can only run after the views are
        // bound.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // onInterceptTouch only watches DOWN, UP and CANCEL and returns false, so the seek bars
        // still receive the gesture.
        binding.seekLayout.setOnInterceptTouchListener((v, event) -> onInterceptTouch(v, event));
        if (horizontalMode) {
            seekTimeView.setVisibility(VISIBLE);
            playEndTimeView.setVisibility(VISIBLE);
            horizontalPauseView.setVisibility(VISIBLE);
            horizontalPauseView.setOnClickListener(playPauseListener);
            portraitView.setVisibility(GONE);
            portraitView.setOnClickListener(v -> onPortraitClick(v));
        } else {
            // In portrait mode the bottom layout is reset to full width and wrap height.
            bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
            seekTimeView.setVisibility(GONE);
            playEndTimeView.setVisibility(GONE);
            horizontalPauseView.setVisibility(GONE);
            portraitView.setVisibility(GONE);
        }
        updateNavButtons();
        // Applies the initial slim bar state to the newly bound bars.
        setSlimSeekbar(slimVisible);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Makes accessibility services see this view as a MediaController.
        return MediaController.class.getName();
    }

    /**
     * Does nothing until the views are bound. After that it shows the slim bar while playing and
     * otherwise hands the decision to the final rule of setSlimSeekbar.
     */
    public void updatePlayState() {
        if (rootView == null || pauseView == null || horizontalPauseView == null) {
            return;
        }
        setSlimSeekbar(mediaPlayer.isPlaying());
    }

    public int getBufferPercentage() {
        return this.mediaPlayer.getBufferPercentage();
    }

    /**
     * Converts milliseconds to H:MM:SS, or to MM:SS under one hour: 3725000 ms gives 1:02:05 and
     * 125000 ms gives 02:05. Sub-second remainders are dropped.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes),
            Integer.valueOf(seconds)).toString() : formatter.format("%02d:%02d", Integer.valueOf(minutes),
            Integer.valueOf(seconds)).toString();
    }

    /**
     * Update progress bars.
     *
     * @return the current playback position.
     */
    public final int updateProgress(boolean forceUpdate) {
        MediaController.MediaPlayerControl playerControl = this.mediaPlayer;
        // Returns 0 without a player, and also while dragging unless forceUpdate is set, which
        // show does.
        if (playerControl == null || (this.seeking && !forceUpdate)) {
            return 0;
        }
        int position = playerControl.getCurrentPosition();
        int duration = this.mediaPlayer.getDuration();
        // Skips the bars when the duration is not positive, which avoids dividing by zero. At
        // 180000 ms of 600000 ms the bars get 180000 * 1000 / 600000 = 300.
        if (progressSeekBar != null && (slimSeekBar != null || horizontalSeekBar != null) && duration > 0) {
            long pos = (position * 1000L) / duration;
            progressSeekBar.setProgress((int) pos);
            slimSeekBar.setProgress((int) pos);
            LogTool.e("mProgressSlim = " + pos);
            horizontalSeekBar.setProgress((int) pos);
            // Updated only when the bars move, so it keeps its old value while the duration is
            // unknown.
            this.seekNewPosition = position;
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (playEndTimeView != null) {
            playEndTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }
        if (seekTimeView != null) {
            seekTimeView.setText(formatTime(position));
        }
        return position;
    }

    private int refreshProgress() {
        return updateProgress(false);
    }

    public final boolean isFullscreenState() {
        // setSlimSeekbar relies on this to keep the full bar visible in these states.
        return this.currentState == 335 || this.currentState == 331;
    }

    public long getSeekNewPosition() {
        return this.seekNewPosition;
    }

    public final void updateSlimSeekbar() {
        // Uses the same rule as restoreSlimSeekbar and is posted 100 ms after a touch on the seek
        // layout ends.
        setSlimSeekbar(this.mediaPlayer.isPlaying() || this.slimVisible);
    }

    public final boolean onInterceptTouch(View v, MotionEvent event) {
        // On DOWN the full bar appears for the drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.isTouching = true;
            this.progressSeekBar.setVisibility(VISIBLE);
            // Because isTouching is now true, setSlimSeekbar falls through to its last line, which
            // makes the full bar visible for the drag.
            setSlimSeekbar(this.mediaPlayer.isPlaying() || this.slimVisible);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.isTouching = false;
            final KltMediaController controller = this;
            // Checks the bar choice again after the touch ends, in the same way as after a drag.
            postDelayed(() -> controller.updateSlimSeekbar(), 100L);
            return false;
        }
        return false;
    }

    /**
     * Wired to the portrait icon by bindViews in horizontal mode. It does nothing when no listener
     * is set.
     */
    public final void onPortraitClick(View v) {
        IPortraitInterface iPortraitInterface = this.portraitClickListener;
        if (iPortraitInterface != null) {
            iPortraitInterface.onPortraitClicked();
        }
    }

    public final void onShow() {
    }

    /**
     * Runs 1 second after scheduleSlimHide. It hides the full bar and clears clickPaused, so the
     * next paused update hides the full bar at once instead of waiting.
     */
    public final void onSlimHide() {
        hideProgressBar();
        this.clickPaused = false;
    }

    public final void onLayoutChanged() {
    }

    /**
     * Wired to the portrait icon by setSeekBarVisibilityHorizontal, with the same forwarding as
     * onPortraitClick.
     */
    public final void onPortraitButtonClick(View v) {
        IPortraitInterface iPortraitInterface = this.portraitClickListener;
        if (iPortraitInterface != null) {
            iPortraitInterface.onPortraitClicked();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first DOWN of a key counts. UP events and auto-repeats of the handled keys are
        // still consumed but do nothing.
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(Integer.MAX_VALUE);
                if (pauseView != null) {
                    pauseView.requestFocus();
                }
                if (horizontalPauseView != null) {
                    this.horizontalPauseView.requestFocus();
                }
            }
            return true;
        }
        // Media play starts playback only when stopped. Media stop and media pause
        // below pause only when playing.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // The play state is refreshed after start so that the slim bar follows at once.
            if (uniqueDown && !this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.start();
                updatePlayState();
                show(Integer.MAX_VALUE);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                updatePlayState();
                show(Integer.MAX_VALUE);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Volume and camera keys pass through without showing the controller.
            return super.dispatchKeyEvent(event);
        }
        // Any key other than back or menu shows the controller and gets default handling.
        // Back and menu hide it on first DOWN and are consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            show(Integer.MAX_VALUE);
            return super.dispatchKeyEvent(event);
        }
        if (uniqueDown) {
            hide();
        }
        return true;
    }

    public void fadeIn() {
        // The layout becomes visible before the animation starts so the fade-in can be seen.
        this.binding.mediaBottomLayout.setVisibility(VISIBLE);
        this.binding.mediaBottomLayout.startAnimation(this.fadeInAnimation);
    }

    public void fadeOut() {
        // Cancels any pending fade first, so a delayed fadeOut cannot run again after this one.
        cancelFadeOut();
        this.binding.mediaBottomLayout.setVisibility(GONE);
        this.binding.mediaBottomLayout.startAnimation(this.fadeOutAnimation);
    }

    public void hide() {
    }

    /**
     * Inflates the controller layout and binds its views.
     */
    public View inflateView() {
        // Creates a fresh binding on each call. bindViews then attaches the listeners to the new
        // views, and earlier views are discarded by removeAllViews in setAnchorView.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = VideoMediaControllerBinding.inflate(inflater);
        this.rootView = this.binding.getRoot();
        bindViews(this.rootView);
        return this.rootView;
    }

    public final void initialize(Context context) {
        // These params are used when the
        // view is added to the anchor's parent.
        this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets a DOWN on the controller call hide and still pass the touch on.
        setOnTouchListener(this.touchListener);
    }

    public boolean isShowing() {
        return this.showing;
    }

    /**
     * Only disables the controls the player cannot handle and never re-enables them; re-enabling
     * goes through setEnabled. All three seek bars are enabled here regardless of the player.
     */
    public final void updateEnabledState() {
        try {
            if (this.pauseView != null && !this.mediaPlayer.canPause()) {
                this.pauseView.setEnabled(false);
            }
            if (this.horizontalPauseView != null && !this.mediaPlayer.canPause()) {
                this.horizontalPauseView.setEnabled(false);
            }
            if (this.rewindButton != null && !this.mediaPlayer.canSeekBackward()) {
                this.rewindButton.setEnabled(false);
            }
            if (this.fastForwardButton != null && !this.mediaPlayer.canSeekForward()) {
                this.fastForwardButton.setEnabled(false);
            }
            if (this.progressSeekBar != null) {
                this.progressSeekBar.setEnabled(true);
            }
            if (this.slimSeekBar != null) {
                this.slimSeekBar.setEnabled(true);
            }
            if (this.horizontalSeekBar != null) {
                this.horizontalSeekBar.setEnabled(true);
            }
        } catch (IncompatibleClassChangeError ex) {
            // ignore
        }
    }

    /**
     * Each navigation button is enabled only when it has a click listener, so passing a null
     * listener disables it.
     */
    public final void updateNavButtons() {
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(this.nextClickListener);
            this.nextButton.setEnabled(this.nextClickListener != null);
        }
        if (this.prevButton != null) {
            this.prevButton.setOnClickListener(this.prevClickListener);
            this.prevButton.setEnabled(this.prevClickListener != null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending hide so it does not run on a view that is no longer attached.
        cancelHideRunnable();
    }

    @Override
    public void onFinishInflate() {
        // rootView is set only by inflateView, so this binds views only if inflateView already
        // ran.
        View view = this.rootView;
        if (view != null) {
            bindViews(view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The values 1, 2 and 3 are ACTION_UP, ACTION_MOVE and ACTION_CANCEL. UP shows the
        // controller, MOVE and CANCEL hide it, and other actions are ignored. Returning false
        // leaves the touch unconsumed.
        int oneActionDown = event.getAction();
        if (oneActionDown == 1) {
            show(Integer.MAX_VALUE);
            return false;
        }
        if (oneActionDown != 2 && oneActionDown != 3) {
            return false;
        }
        hide();
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Any trackball motion shows the controller without consuming the event.
        show(Integer.MAX_VALUE);
        return false;
    }

    public void scheduleFadeOut() {
        // Cancelling first keeps a single fade pending, so each call restarts the 5-second
        // countdown.
        cancelFadeOut();
        postDelayed(fadeOutRunnable, hideDelay);
    }

    public void scheduleSlimHide() {
        // Queues the hide 1 second out. cancelSlimHide drops every queued copy, because
        // removeCallbacks removes every posting of the runnable.
        postDelayed(slimHideRunnable, 1000);
    }

    public void cancelFadeOut() {
        removeCallbacks(fadeOutRunnable);
    }

    public final void cancelSlimHide() {
        removeCallbacks(slimHideRunnable);
    }

    public void hideProgressBar() {
        cancelSlimHide();
        View pView = this.progressSeekBar;
        if (pView != null) {
            // INVISIBLE keeps the bar's layout space, so the layout does not jump when the bar
            // returns.
            pView.setVisibility(INVISIBLE);
        }
    }

    public final void cancelHideRunnable() {
        removeCallbacks(hideRunnable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        View pause = this.pauseView;
        if (pause != null) {
            pause.setEnabled(enabled);
        }
        View horizontalPause = this.horizontalPauseView;
        if (horizontalPause != null) {
            horizontalPause.setEnabled(enabled);
        }
        View fastForward = this.fastForwardButton;
        if (fastForward != null) {
            fastForward.setEnabled(enabled);
        }
        View rewind = this.rewindButton;
        if (rewind != null) {
            rewind.setEnabled(enabled);
        }
        View next = this.nextButton;
        if (next != null) {
            // Next and prev also need a click listener to be enabled.
            next.setEnabled(enabled && this.nextClickListener != null);
        }
        View prev = this.prevButton;
        if (prev != null) {
            prev.setEnabled(enabled && this.prevClickListener != null);
        }
        View seekBar = this.progressSeekBar;
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        // Runs after the loop so that enabling the controls still leaves disabled the ones the
        // player cannot pause or seek with.
        updateEnabledState();
        super.setEnabled(enabled);
    }

    public void setAnchorView(View view) {
        View oldAnchor = this.anchorView;
        if (oldAnchor != null) {
            // Moves the layout listener from the old anchor to the new one, so only one anchor
            // reports layout changes.
            oldAnchor.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
        this.anchorView = view;
        if (view != null) {
            view.addOnLayoutChangeListener(this.layoutChangeListener);
        }
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        // Every call rebuilds the layout, so listeners and state set on the previous views do not
        // carry over.
        removeAllViews();
        View v = inflateView();
        addView(v);
        if (this.embedded) {
            return;
        }
        // A non-group anchor is replaced by its parent.
        this.anchorParent = (view instanceof ViewGroup) ? (ViewGroup) view : (ViewGroup) view.getParent();
        ViewGroup anchorViewParent = (ViewGroup) getParent();
        if (anchorViewParent != null) {
            // Detaches from the current parent first, because addView throws when a view already
            // has a parent.
            anchorViewParent.removeView(this);
        }
        // Uses the params from initialize: wrap width and match height.
        this.anchorParent.addView(this, this.layoutParams);
    }

    public void setClickPause(boolean isClickPause) {
        this.clickPaused = isClickPause;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        // These two states set isPaused; other values leave it as it was, since nothing here
        // clears it.
        if (currentState == 335 || currentState == 331) {
            this.isPaused = true;
        }
    }

    public final void showAnchorView(KltMediaController kltMediaController, LayoutParams tlp) {
        // Only makes the inflated layout visible. show calls it the first time it shows.
        this.rootView.setVisibility(VISIBLE);
    }

    public void setHorizontalPauseImageDrawable(boolean hasPaused) {
        ImageView imageView = this.horizontalPauseView;
        if (imageView == null) {
            return;
        }
        // true sets video_pause_fill, the same image togglePlayPause uses when it resumes
        // playback.
        if (hasPaused) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.video_pause_fill));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.video_play_fill));
        }
    }

    public void setHorizontalStateListener(HorizontalStateInterface horizontalStateListener) {
        this.horizontalStateListener = horizontalStateListener;
    }

    public void setLoadingGif(boolean isLoading) {
        if (this.binding != null) {
            if (isLoading) {
                this.binding.ivLoadingGif.setVisibility(VISIBLE);
                this.binding.seekLayout.setVisibility(GONE);
                // Glide loads the GIF resource into the image while the seek layout is hidden, and
                // the false branch swaps them back.
                Glide.with(getContext())
                    .asGif()
                    .load(R.mipmap.video_loading)
                    .into(this.binding.ivLoadingGif);
            } else {
                this.binding.ivLoadingGif.setVisibility(GONE);
                this.binding.seekLayout.setVisibility(VISIBLE);
            }
        }
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // Applies the slim bar state for the new player at once if the views are already bound.
        updatePlayState();
    }

    public void setOnPortraitClickListener(IPortraitInterface listener) {
        this.portraitClickListener = listener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    public void setPauseButtonListener(IPauseButtonInterface pauseButtonListener) {
        this.pauseButtonListener = pauseButtonListener;
    }

    public void setPauseViewVisibility(boolean showPause) {
        ImageView imageView = this.pauseView;
        if (imageView != null) {
            imageView.setVisibility(showPause ? VISIBLE : GONE);
        }
    }

    public void setSeekBarVisibilityHorizontal(boolean isHorizontal) {
        this.horizontalMode = isHorizontal;
        if (isHorizontal) {
            // Cancels a pending slim hide so it cannot hide the full bar, which stays visible in
            // horizontal mode.
            cancelSlimHide();
            this.seekTimeView.setVisibility(VISIBLE);
            this.playEndTimeView.setVisibility(VISIBLE);
            this.horizontalPauseView.setVisibility(VISIBLE);
            this.slimSeekBar.setVisibility(GONE);
            this.progressSeekBar.setVisibility(VISIBLE);
            if (this.binding != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
                // Sets the bottom margin to zero pixels.
                layoutParams.bottomMargin = DisplayUtils.dp2pxInt(0.0f);
                this.binding.mediaBottomLayout.setLayoutParams(layoutParams);
            }
            this.horizontalPauseView.setOnClickListener(this.playPauseListener);
            this.portraitView.setVisibility(GONE);
            final KltMediaController mediaController = this;
            this.portraitView.setOnClickListener((v) -> mediaController.onPortraitButtonClick(v));
            return;
        }
        if (this.binding != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
            this.binding.mediaBottomLayout.setLayoutParams(layoutParams);
        }
        // The full bar's visibility is left unchanged here; the next setSlimSeekbar call decides
        // it.
        this.seekTimeView.setVisibility(GONE);
        this.playEndTimeView.setVisibility(GONE);
        this.horizontalPauseView.setVisibility(GONE);
        this.portraitView.setVisibility(GONE);
        this.slimSeekBar.setVisibility(VISIBLE);
    }

    public void setSeekToPlay(long position) {
        MediaController.MediaPlayerControl mediaPlayerControl = this.mediaPlayer;
        if (mediaPlayerControl != null) {
            // The cast to int drops the upper bits of any position above Integer.MAX_VALUE
            // milliseconds.
            mediaPlayerControl.seekTo((int) position);
        }
    }

    /**
     * Chooses between the slim and the full bar. When playing and not touching, the full bar is
     * hidden and the slim bar shown. After a click pause, the full bar stays for 1 second through
     * scheduleSlimHide. Otherwise the last line shows the full bar only while touching or in a
     * full-screen state.
     */
    public void setSlimSeekbar(boolean showSlim) {
        if (this.horizontalMode) {
            // Horizontal mode returns without recording slimVisible;
            // setSeekBarVisibilityHorizontal manages the bars there.
            return;
        }
        this.slimVisible = showSlim;
        if (this.progressSeekBar == null || this.slimSeekBar == null) {
            return;
        }
        if (showSlim && !this.isTouching) {
            if (this.isPaused && this.clickPaused) {
                scheduleSlimHide();
            } else {
                this.progressSeekBar.setVisibility(INVISIBLE);
            }
            if (this.horizontalMode) {
                this.progressSeekBar.setVisibility(VISIBLE);
                this.horizontalSeekBar.setVisibility(GONE);
                this.slimSeekBar.setVisibility(GONE);
                return;
            } else {
                this.horizontalSeekBar.setVisibility(GONE);
                this.slimSeekBar.setVisibility(VISIBLE);
                return;
            }
        }
        // This branch leaves the slim bar's visibility unchanged.
        this.progressSeekBar.setVisibility((this.isTouching || isFullscreenState()) ? VISIBLE : INVISIBLE);
    }

    /**
     * The last value asked for through setTimeVisibility, forced to GONE in horizontal mode.
     */
    public int timeVisibility = INVISIBLE;

    public void setTimeVisibility(int visibility) {
        this.timeVisibility = visibility;
        if (this.horizontalMode) {
            // Horizontal mode hides these labels whatever value is passed.
            visibility = GONE;
            this.timeVisibility = GONE;
        }
        if (this.binding != null) {
            this.binding.gline.setVisibility(visibility);
            this.binding.timeCurrent.setVisibility(visibility);
            this.binding.time.setVisibility(visibility);
        }
    }

    public void show() {
        // Shows with a hide queued about 24.8 days later.
        show(Integer.MAX_VALUE);
    }

    public void show(int timeout) {
        // The first-time work runs only while hidden and anchored. The forced updateProgress fills
        // the bars even during a drag.
        if (!this.showing && this.anchorView != null) {
            updateProgress(true);
            View view = this.pauseView;
            if (view != null) {
                view.requestFocus();
            }
            updateEnabledState();
            showAnchorView(this, this.layoutParams);
            this.showing = true;
            onShow();
        }
        // Runs on every call, so a repeat call refreshes the play state and restarts the tick
        // chain.
        updatePlayState();
        post(this.updateProgressRunnable);
        // A timeout of 0 keeps whatever hide is already pending. Any other value replaces it with
        // a new one.
        if (timeout != 0) {
            removeCallbacks(this.hideRunnable);
            postDelayed(this.hideRunnable, timeout);
        }
    }

    /**
     * Pause button state listener.
     */
    public interface IPauseButtonInterface {
        /**
         * Notify player pause state changed.
         *
         * @param isPaused is player paused
         * @param pauseView pause view
         */
        void onPauseChanged(boolean isPaused, View pauseView);
    }

    /**
     * Horizontal state listener.
     */
    public interface HorizontalStateInterface {
        /**
         * Notify horizontal state changed.
         *
         * @param horizontalState whether the player is playing
         */
        void onHorizontalStateChanged(boolean horizontalState);
    }

    /**
     * Portrait button click listener.
     */
    public interface IPortraitInterface {
        /**
         * Called when the portrait button is clicked.
         */
        void onPortraitClicked();
    }

    public void togglePlayPause() {
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            // The pause icon is shown only outside horizontal mode, while the start branch hides
            // it in both modes.
            if (!this.horizontalMode) {
                this.pauseView.setVisibility(VISIBLE);
            }
            this.isPaused = true;
            if (this.horizontalPauseView != null) {
                this.horizontalPauseView.setImageDrawable(
                    getResources().getDrawable(R.drawable.video_play_fill));
            }
            if (this.pauseButtonListener != null) {
                this.pauseButtonListener.onPauseChanged(true, this.pauseView);
            }
        } else {
            this.mediaPlayer.start();
            this.pauseView.setVisibility(GONE);
            if (this.horizontalPauseView != null) {
                this.horizontalPauseView.setImageDrawable(
                    getResources().getDrawable(R.drawable.video_pause_fill));
            }
            if (this.pauseButtonListener != null) {
                this.pauseButtonListener.onPauseChanged(false, this.pauseView);
            }
        }
        if (this.horizontalStateListener != null) {
            // Reports the actual playing state after the toggle, not the state requested.
            this.horizontalStateListener.onHorizontalStateChanged(this.mediaPlayer.isPlaying());
        }
        if (!this.horizontalMode) {
            // Outside horizontal mode, drops a queued slim hide or fade so it does not fire right
            // after the user's choice.
            cancelSlimHide();
            cancelFadeOut();
        }
        // Applies the bar rule for the new state, with clickPaused already set by the click path.
        updatePlayState();
    }

    public void toggleVisibility() {
        // When the bottom layout is gone, it fades in and schedules a fade-out after hideDelay;
        // otherwise it fades out at once.
        if (this.binding.mediaBottomLayout.getVisibility() == GONE) {
            fadeIn();
            scheduleFadeOut();
        } else {
            fadeOut();
        }
    }
}
