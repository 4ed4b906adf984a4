/*
 * Wraps a media3 ExoPlayer behind a small control API. setDataSource builds and prepares a new
 * player for an HTTP progressive or HLS stream or a local file, and the pause, start, stop, seek
 * and query methods act on that player while it exists. The player reports back to this object as
 * its listener, which forwards size, error and state callbacks to the optional
 * PlayerEventListener. A Window given through setWindow gets FLAG_KEEP_SCREEN_ON on start under
 * one condition, and the flag is cleared on pause, stop and release. setSurfaceHolder must come
 * before setDataSource, because the holder is attached only when a player is built.
 */
package com.huawei.android.klt.widget.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.Window;

import android.view.WindowManager;
import androidx.core.content.FileProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.util.EventLogger;

import com.huawei.android.klt.core.log.LogTool;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

@UnstableApi
public class ExoMediaPlayer implements Player.Listener {

    public Context context;
    public Window window;
    public ExoPlayer player;
    public SurfaceHolder surfaceHolder;
    /**
     * Raw map kept for the object's lifetime; a cookie put here stays in it across later
     * setDataSource calls.
     */
    public HashMap requestHeaders = new HashMap();
    public ExoMediaPlayer.PlayerEventListener eventListener;
    public String url;
    /**
     * Set only through setPlaybackState, never from player callbacks. start reads it to decide
     * whether to keep the screen on.
     */
    public int playbackState;

    public ExoMediaPlayer(Context context) {
        this.context = context;
    }

    /**
     * dataUrl is a URL or a local file path. cookie is sent only when not empty. Any previous
     * player is released first, and failures there are only logged. A new player is built and
     * prepared each call.
     */
    public void setDataSource(String dataUrl, String cookie) {
        this.url = dataUrl;

        if (player != null) {
            try {
                release();
            } catch (Exception e) {
                LogTool.error("ExoMediaPlayer", "error" + e.getMessage());
            }
        }

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
        this.player = (new ExoPlayer.Builder(this.context)).build();
        BaseMediaSource source;

        // Any URL starting with "http", so https too, is read over HTTP with 20 s connect and read
        // timeouts, and redirects between http and https are not followed.
        if (dataUrl.startsWith("http")) {
            DefaultHttpDataSource.Factory dataSourceFactory;
            if (TextUtils.isEmpty(cookie)) {
                dataSourceFactory = (new DefaultHttpDataSource.Factory())
                    .setUserAgent("Knowledge")
                    .setConnectTimeoutMs(20000)
                    .setReadTimeoutMs(20000)
                    .setAllowCrossProtocolRedirects(false);
            } else {
                this.requestHeaders.put("Cookie", cookie);
                dataSourceFactory = (new DefaultHttpDataSource.Factory())
                    .setUserAgent("Knowledge")
                    .setConnectTimeoutMs(20000)
                    .setReadTimeoutMs(20000)
                    .setAllowCrossProtocolRedirects(false)
                    .setDefaultRequestProperties(this.requestHeaders);
            }

            // HLS is chosen when the URL ends in .m3u8 in any case or has .m3u8 followed by a
            // query. So "a.M3U8" and "a.m3u8?t=1" go to HlsMediaSource, while "a.mp4" stays
            // progressive.
            if (!dataUrl.endsWith(".m3u8") && !dataUrl.toLowerCase(Locale.ROOT).endsWith(".m3u8") && !dataUrl.toLowerCase(Locale.ROOT).contains(".m3u8?")) {
                source = (new ProgressiveMediaSource.Factory(dataSourceFactory))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(dataUrl)));
            } else {
                source = (new HlsMediaSource.Factory(dataSourceFactory))
                    .createMediaSource((new MediaItem.Builder())
                        .setUri(dataUrl)
                        .setMimeType("application/x-mpegURL")
                        .build());
            }
        } else {
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this.context);
            // Non-HTTP input is treated as a file path and exposed through the app's FileProvider,
            // whose authority is the package name plus ".provider". FileProvider throws
            // IllegalArgumentException for a file outside its configured paths.
            Uri liveVideoUri = FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", new File(dataUrl));
            source = (new ProgressiveMediaSource.Factory(dataSourceFactory))
                .createMediaSource(MediaItem.fromUri(liveVideoUri));
        }

        // The holder applies only to the player built here, so a holder set later reaches a player
        // only on the next setDataSource.
        if (this.surfaceHolder != null) {
            this.player.setVideoSurfaceHolder(this.surfaceHolder);
        }

        this.player.addListener(this);
        this.player.addAnalyticsListener(new EventLogger(trackSelector, "ExoMediaPlayer"));
        // Preparing does not start playback; start sets playWhenReady to begin it.
        this.player.prepare(source);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (this.eventListener != null) {
            this.eventListener
                .onVideoSize(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
        }

    }

    /**
     * Only the message text is forwarded. With no listener set, errors and state changes are
     * dropped.
     */
    public void onPlayerError(PlaybackException error) {
        if (this.eventListener != null) {
            this.eventListener.onError(error.getMessage());
        }

    }

    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (this.eventListener != null) {
            this.eventListener.onPlayerState(playWhenReady, playbackState);
        }

    }

    public void setEventListener(ExoMediaPlayer.PlayerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void pause() {
        LogTool.error("ExoMediaPlayer", "pause()");
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }

        this.clearKeepScreenOn();
    }

    public void stop() {
        LogTool.error("ExoMediaPlayer", "stop()");
        if (this.player != null) {
            this.player.stop();
        }

        this.clearKeepScreenOn();
    }

    public void start() {
        LogTool.info("ExoMediaPlayer", "start()");
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }

        // The screen is kept on only when the stored state equals 2; any other value leaves the
        // window flags as they are.
        if (this.playbackState == 2) {
            this.keepScreenOn();
        }

    }

    public void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
    }

    public void setSpeed(float speed) {
        PlaybackParameters parameters = new PlaybackParameters(speed);
        // There is no null check here, so this needs a player from setDataSource; a speed of 1.0
        // is normal speed.
        this.player.setPlaybackParameters(parameters);
    }

    public void release() {
        LogTool.error("ExoMediaPlayer", "release()");
        // After this, position and duration read 0 and isPlaying reads false until the next
        // setDataSource.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player.removeListener(this);
            this.player = null;
        }

        this.clearKeepScreenOn();
    }

    public long getCurrentPosition() {
        return this.player != null ? this.player.getCurrentPosition() : 0L;
    }

    /**
     * While the duration is unknown, ExoPlayer returns C.TIME_UNSET here rather than 0.
     */
    public long getDuration() {
        return this.player != null ? this.player.getDuration() : 0L;
    }

    public void seekTo(long position) {
        if (this.player != null) {
            this.player.seekTo(position);
        }

    }

    public final void keepScreenOn() {
        LogTool.error("ExoMediaPlayer", "add FLAG_KEEP_SCREEN_ON");
        if (this.window != null) {
            LogTool.error("ExoMediaPlayer", "mWindow: " + this.window);

            try {
                // Failures are logged, not thrown.
                this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                LogTool.error("ExoMediaPlayer", e.getMessage(), e);
            }
        }

    }

    public final void clearKeepScreenOn() {
        LogTool.error("ExoMediaPlayer", "clear FLAG_KEEP_SCREEN_ON");
        if (this.window != null) {
            LogTool.error("ExoMediaPlayer", "mWindow: " + this.window);

            try {
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                LogTool.error("ExoMediaPlayer", e.getMessage(), e);
            }
        }

    }

    public boolean isPlaying() {
        // This reports the playWhenReady request, not actual rendering, so it is true while
        // buffering too.
        return this.player != null ? this.player.getPlayWhenReady() : false;
    }

    public void setWindow(Window w) {
        this.window = w;
    }

    /**
     * Receives the player's state, size and error callbacks; values pass through unchanged apart
     * from errors, which arrive as message text.
     */
    public interface PlayerEventListener {
        void onPlayerState(boolean playWhenReady, int playbackState);

        void onVideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onError(String message);
    }
}
