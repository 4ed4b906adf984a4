/*
 * Wraps one ExoMediaPlayer behind a shared instance and passes its state, size and error callbacks
 * on to one IMediaPlayListener. Callers set url, mediaKey, window, surfaceHolder and position,
 * then call play or resume. startPlaying checks the url, context, listener and network before
 * initPlayer builds a new player, starts it and seeks to startPosition. onPlayerState sets started
 * on the first ready state with playWhenReady and clears it at the end, where it also releases the
 * player; seekTo and resume depend on that flag. canRetry, which most user actions reset, allows
 * one automatic restart after one specific key error.
 */
package com.huawei.android.klt.widget.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.Window;

import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;

import com.huawei.android.klt.core.utility.NetworkUtils;

/**
 * Description:MediaPlayHelper
 */
@UnstableApi
public class MediaPlayHelper implements ExoMediaPlayer.PlayerEventListener {
    /**
     * Created lazily by getInstance; the helper keeps the context from the first call only.
     */
    public static MediaPlayHelper instance;
    /**
     * Applied to each new player in initPlayer; setSpeed changes only the live player, not this
     * field.
     */
    public float speed = 1.0f;
    /**
     * Offset that initPlayer seeks to right after starting; only setPosition assigns it.
     */
    public int startPosition;
    /**
     * True once the player has reported ready with playWhenReady; cleared at the end, on error or
     * on a release that succeeds.
     */
    public boolean started;
    /**
     * Allows exactly one automatic restart in onError before the error goes to the listener.
     */
    public boolean canRetry = true;

    /**
     * Synchronized so that concurrent first calls create a single helper; later calls ignore their
     * context argument.
     */
    public static synchronized MediaPlayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayHelper(context);
        }
        return instance;
    }

    public String url;
    public Context context;
    public IMediaPlayListener listener;
    public ExoMediaPlayer player;
    /**
     * Last known position: setPosition, seekTo and onError update it, while stop and completion
     * set it to zero.
     */
    public int position;
    public Handler handler;
    public String mediaKey;
    public Window window;
    public SurfaceHolder surfaceHolder;
    /**
     * Passed to player.setPlaybackState; only the value 2 also hands the surface holder to the
     * player.
     */
    public int renderType = 2;

    public interface IMediaPlayListener {

        /**
         * player prepare
         */
        void onPrepare();

        /**
         * duration
         *
         * @param duration duration
         */
        void onDuration(int duration);

        /**
         * play sucessfully
         */
        void onStart();

        /**
         * play error
         *
         * @param msg msg
         */
        void onError(String msg, int code);

        /**
         * player completing
         */
        void onCompletion();

        /**
         * video size
         *
         * @param w w
         * @param h h
         */
        void onVideoSize(int w, int h, float aspectRatio);

        /**
         * on ready
         */
        void onReady();

        /**
         * on loading
         */
        void onLoading();

        /**
         * pause
         */
        void onPause();
    }

    /**
     * contructor
     *
     * @param context context
     */
    public MediaPlayHelper(Context context) {
        this.context = context;
        // The no-argument Handler binds to the calling thread's Looper, so construction must
        // happen on a thread that has one.
        handler = new Handler();
    }

    public void setListener(IMediaPlayListener listener) {
        this.listener = listener;
    }

    /**
     * set position
     *
     * @param position position
     */
    public void setPosition(int position) {
        this.position = position;
        // Both fields are set, so the next initPlayer starts from here.
        this.startPosition = position;
    }

    /**
     * set url
     *
     * @param url url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * get current playtime
     *
     * @return playtime
     */
    public int getCurrentPosition() {
        if (player != null) {
            // The player's long position is cast to int, so very large values are truncated.
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * get url
     *
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * get total time
     *
     * @return total time
     */
    public int getDuration() {
        if (player != null) {
            return (int) player.getDuration();
        }
        return 0;
    }

    /**
     * play new media
     */
    public final void play() {
        // A fresh start resets the retry budget.
        canRetry = true;
        startPlaying();
    }

    /**
     * is media player released
     *
     * @return true if released
     */
    public boolean isPlayerReleased() {
        return player == null;
    }

    /**
     * is playing
     *
     * @return true is ok
     */
    public boolean isPlaying() {
        // Even this query resets canRetry.
        canRetry = true;
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * stop player
     */
    public void stop() {
        position = 0;
        release2();
    }

    /**
     * pause
     */
    public void pause() {
        // The listener gets onPause even when there is no player or it is already paused.
        canRetry = true;
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * resume
     */
    public void resume() {
        canRetry = true;
        // An existing, started player is restarted or only reports onStart again; otherwise the
        // media is rebuilt through play.
        if (player != null && started) {
            if (!player.isPlaying()) {
                start();
            } else {
                if (listener != null) {
                    listener.onStart();
                }
            }
        } else {
            play();
        }
    }

    /**
     * start
     */
    public void start() {
        canRetry = true;
        if (player != null) {
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }

    /**
     * release
     */
    public final void release2() {
        if (player != null) {
            try {
                // started is cleared only if stop and release both return. The player reference
                // is dropped in every case.
                player.stop();
                player.release();
                started = false;
            } catch (Exception e) {
                // empty ...
            } finally {
                player = null;
            }
        }
    }

    /**
     * seek ot some place
     *
     * @param position position
     */
    public void seekTo(int position) {
        if (player != null && started) {
            long currentPlayPosition = player.getCurrentPosition();
            // Seeks only when the target is more than 2000 away from the current position, for
            // example current 10000: target 11500 is ignored, target 13000 seeks.
            if (Math.abs(currentPlayPosition - position) > 2000) {
                this.position = position;
                player.seekTo(position);
                if (!player.isPlaying()) {
                    start();
                }
            }
        }
    }

    @Override
    public void onPlayerState(boolean playWhenReady, int playbackState) {
        if (listener == null || player == null) {
            return;
        }
        String stage = "playWhenReady=" + playWhenReady + ", playbackState=" + playbackState;
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING:
                listener.onLoading();
                break;
            case Player.STATE_READY:
                listener.onReady();
                // A ready state while paused reports only onReady; onDuration and onStart repeat
                // on each ready state with playWhenReady.
                if (playWhenReady) {
                    started = true;
                    int duration = (int) player.getDuration();
                    listener.onDuration(duration);
                    listener.onStart();
                }
                break;
            case Player.STATE_ENDED:
                // The guard handles completion once; release2 then sets player to null, so later
                // callbacks return early at the top.
                if (started) {
                    started = false;
                    position = 0;
                    listener.onCompletion();
                    release2();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (listener != null && player != null) {
            float aspectRatio = 1.0f;
            // A zero dimension keeps the ratio at 1 and avoids dividing by zero; for example
            // 1920x1080 with pixel ratio 1.0 gives about 1.78.
            if (width != 0 && height != 0) {
                aspectRatio = width * pixelWidthHeightRatio / height;
            }

            listener.onVideoSize(width, height, aspectRatio);
        }
    }

    @Override
    public void onError(String msg) {
        if (listener == null || player == null) {
            return;
        }

        // The position is saved before reporting, and the listener receives onReady before every
        // error outcome.
        position = (int) player.getCurrentPosition();
        listener.onReady();
        // Only this exact message gets code 1; every other reported error uses -1.
        if ("java.security.InvalidKeyException: play is not authorized.".equals(msg)) {
            listener.onError(msg, 1);
        } else {
            // A message containing this text starts playback once more with canRetry set to false,
            // so a second occurrence reaches the listener unless a user action has reset the flag.
            if (msg.contains("java.security.InvalidKeyException: Unsupported key size: 54 bytes")) {
                if (canRetry) {
                    canRetry = false;
                    startPlaying();
                } else {
                    listener.onError(msg, -1);
                }
            } else {
                listener.onError(msg, -1);
            }
        }
        // Cleared after each error, including when a retry has just rebuilt the player.
        started = false;
    }

    public void setSpeed(float speed) {
        // With no player the speed is dropped, because the field is not updated.
        if (player == null) {
            return;
        }
        player.setSpeed(speed);
    }

    public final void startPlaying() {
        try {
            // An empty url, a null context or a null listener returns without any callback.
            if (TextUtils.isEmpty(url) || context == null) {
                return;
            }
            if (listener == null) {
                return;
            }
            listener.onLoading();
            if (!NetworkUtils.isNetworkConnected()) {
                listener.onError("isNetworkConnected false", -1);
                return;
            }
            initPlayer();
        } catch (Exception e) {
            // Exceptions from initPlayer are reported as code -1; the listener has already been
            // checked as non-null at this point.
            listener.onError(e.getMessage(), -1);
        }
    }

    public final void initPlayer() {
        // Releases any earlier player so that only one exists at a time.
        if (player != null) {
            release2();
        }
        player = new ExoMediaPlayer(context);
        player.setWindow(window);
        if (renderType == 2) {
            player.setSurfaceHolder(surfaceHolder);
        }
        player.setPlaybackState(renderType);
        player.setEventListener(this);
        player.setDataSource(url, mediaKey);
        player.setSpeed(speed);
        // onPrepare fires after the data source and speed are set, before start.
        listener.onPrepare();
        player.start();
        // This seeks to startPosition, which only setPosition changes. stop and completion reset
        // position but not startPosition.
        player.seekTo(startPosition);
    }
}
