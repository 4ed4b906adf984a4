package com.huawei.android.klt.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;

import com.huawei.android.klt.widget.R;

/**
 * Video view driven by a MediaPlayHelper of its own (not the shared instance that plays course
 * audio). setVideoPath loads the video and starts it at once; the render view inside sizes itself
 * to the video. The media controller is anchored on this view and shown or hidden by a tap.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl,
        MediaPlayHelper.IMediaPlayListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public MediaPlayHelper mediaPlayHelper;
    public IRenderView renderView;
    public IMediaController mediaController;
    public String path;
    public int videoWidth;
    public int videoHeight;
    public boolean landscape;
    public int currentState = STATE_IDLE;
    public int targetState = STATE_IDLE;
    /**
     * Set once the loaded video first plays; cleared by each new load.
     */
    public boolean prepared;

    public IExoMediaPlayer.OnPreparedListener onPreparedListener;
    public IExoMediaPlayer.OnCompletionListener onCompletionListener;
    public IExoMediaPlayer.OnErrorListener onErrorListener;
    public IExoMediaPlayer.OnStartListener onStartListener;
    public IExoMediaPlayer.OnPauseListener onPauseListener;
    public IBufferingListener bufferingListener;

    /**
     * Marker for listeners that follow buffering; like the buffering listeners of IExoMediaPlayer it
     * declares no methods.
     */
    public interface IBufferingListener {
    }

    public IjkVideoView(Context context) {
        super(context);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        renderView = new SurfaceRenderView(context);
        renderView.setLandscape(landscape);
        renderView.getView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(renderView.getView());

        mediaPlayHelper = new MediaPlayHelper(context);
        mediaPlayHelper.setListener(this);
        mediaPlayHelper.setSurfaceHolder(renderView.getSurfaceHolder());
        // The helper keeps the screen on through this window while the video plays.
        if (context instanceof Activity) {
            mediaPlayHelper.window = ((Activity) context).getWindow();
        }
    }

    /**
     * Loads the video at path (URL or local file) and plays it from the start.
     */
    public void setVideoPath(String path) {
        this.path = path;
        videoWidth = 0;
        videoHeight = 0;
        renderView.setVideoSize(0, 0);
        targetState = STATE_PLAYING;
        mediaPlayHelper.setUrl(path);
        mediaPlayHelper.setPosition(0);
        mediaPlayHelper.play();
    }

    public void setVideoURI(String uri) {
        setVideoPath(uri);
    }

    /**
     * True when path is what this view has loaded; release and stopVideo forget the loaded path.
     */
    public boolean isSamePath(String path) {
        return !TextUtils.isEmpty(path) && path.equals(this.path);
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    public final void attachMediaController() {
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            mediaController.setAnchorView(this);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        renderView.setLandscape(landscape);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setOnPreparedListener(IExoMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IExoMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IExoMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnStartListener(IExoMediaPlayer.OnStartListener listener) {
        onStartListener = listener;
    }

    public void setOnPauseListener(IExoMediaPlayer.OnPauseListener listener) {
        onPauseListener = listener;
    }

    public void setOnBufferingListener(IBufferingListener listener) {
        bufferingListener = listener;
    }

    public final boolean isInPlaybackState() {
        return currentState == STATE_PREPARED || currentState == STATE_PLAYING || currentState == STATE_PAUSED
                || currentState == STATE_PLAYBACK_COMPLETED;
    }

    /**
     * Stops playback, drops the player and returns the view to the idle state. stopPlayback and
     * stopVideo end here, so a subclass follows every stop by overriding this one method.
     */
    public void stopAndReset() {
        mediaPlayHelper.stop();
        prepared = false;
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void stopPlayback() {
        stopAndReset();
    }

    /**
     * Stops and forgets the loaded path, so the next isSamePath is false and the video loads again.
     */
    public void stopVideo() {
        stopPlayback();
        path = null;
    }

    public void release() {
        release(true);
    }

    /**
     * Releases the player but keeps the playback position. With clearTargetState the loaded path is
     * forgotten as well.
     */
    public void release(boolean clearTargetState) {
        mediaPlayHelper.release2();
        prepared = false;
        currentState = STATE_IDLE;
        if (clearTargetState) {
            targetState = STATE_IDLE;
            path = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return super.onTouchEvent(event);
    }

    // MediaController.MediaPlayerControl

    @Override
    public void start() {
        targetState = STATE_PLAYING;
        mediaPlayHelper.start();
    }

    @Override
    public void pause() {
        targetState = STATE_PAUSED;
        mediaPlayHelper.pause();
    }

    /**
     * Duration in ms, or -1 until the video is prepared.
     */
    @Override
    public int getDuration() {
        return isInPlaybackState() ? mediaPlayHelper.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayHelper.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayHelper.seekTo(pos);
    }

    /**
     * True while playback is requested, also while the video is still loading or buffering.
     */
    @Override
    public boolean isPlaying() {
        return mediaPlayHelper.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        ExoMediaPlayer player = mediaPlayHelper.player;
        return player != null && player.player != null ? player.player.getBufferedPercentage() : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        ExoMediaPlayer player = mediaPlayHelper.player;
        return player != null && player.player != null ? player.player.getAudioSessionId() : 0;
    }

    // MediaPlayHelper.IMediaPlayListener

    @Override
    public void onPrepare() {
        prepared = false;
        currentState = STATE_PREPARING;
        if (mediaController != null) {
            mediaController.setEnabled(false);
        }
    }

    @Override
    public void onDuration(int duration) {
        // The duration is read from the player whenever the controller asks for it.
    }

    /**
     * The first start of a loaded video counts as prepared: the prepared listener runs (it may pause
     * at once) and the controller shows. The start and prepare-done listeners run while it plays.
     */
    @Override
    public void onStart() {
        currentState = STATE_PLAYING;
        if (!prepared) {
            prepared = true;
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mediaPlayHelper);
            }
            if (mediaController != null) {
                mediaController.show();
            }
        }
        if (currentState != STATE_PLAYING) {
            return;
        }
        if (onStartListener != null) {
            onStartListener.onStart();
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepareDone(mediaPlayHelper);
        }
    }

    /**
     * Without an error listener, or when it returns false, a toast tells that the video can't play.
     */
    @Override
    public void onError(String msg, int code) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (mediaController != null) {
            mediaController.hide();
        }
        if (onErrorListener != null && onErrorListener.onError(mediaPlayHelper, code)) {
            return;
        }
        Toast.makeText(getContext(), R.string.host_video_play_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * The helper releases its player right after this. The controller stays up, so the user can
     * start again (DefaultVideoView then loads the video anew).
     */
    @Override
    public void onCompletion() {
        currentState = STATE_PLAYBACK_COMPLETED;
        targetState = STATE_PLAYBACK_COMPLETED;
        prepared = false;
        if (mediaController != null) {
            mediaController.show(0);
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayHelper);
        }
    }

    @Override
    public void onVideoSize(int w, int h, float aspectRatio) {
        videoWidth = w;
        videoHeight = h;
        // The render view uses the display width, which differs from w for non-square pixels.
        renderView.setVideoSize(Math.round(h * aspectRatio), h);
    }

    @Override
    public void onReady() {
        // Buffering ended; the view has no loading indicator of its own.
    }

    @Override
    public void onLoading() {
        // Buffering started; the view has no loading indicator of its own.
    }

    @Override
    public void onPause() {
        // A pause before the video is prepared leaves the state as it is.
        if (isInPlaybackState()) {
            currentState = STATE_PAUSED;
        }
        if (onPauseListener != null) {
            onPauseListener.onPause();
        }
    }
}
