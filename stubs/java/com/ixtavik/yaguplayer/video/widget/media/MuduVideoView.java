// Stand-in for the Mudu player's video view (com.ixtavik.yaguplayer.video.widget.media.MuduVideoView, an ijkplayer
// fork that no registry serves). It plays the URL with media3 ExoPlayer into its TextureRenderView and reports
// through the ijk-style IMediaPlayer listeners (info 3 = rendering start, 701/702 = buffering, error -1004 = IO).
package com.ixtavik.yaguplayer.video.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

public class MuduVideoView extends FrameLayout implements IMediaPlayer {
    public interface IScreenImageCallBack {
        void onResult(Bitmap bitmap);
    }

    private ExoPlayer player;
    private TextureRenderView renderView;
    private String url;
    private int aspectRatio;
    private float speed = 1.0f;
    private boolean prepared;
    private volatile int position;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    public MuduVideoView(Context context) {
        super(context);
    }

    public MuduVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** 0 fits the video inside the view, 1 fills the view. */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setTranslucent(boolean translucent, Object options) {
        setBackgroundColor(translucent ? 0x00000000 : 0xFF000000);
    }

    public void setRenderView(TextureRenderView view) {
        if (renderView != null) {
            removeView(renderView);
        }
        renderView = view;
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            if (player != null) {
                player.setVideoTextureView(view);
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
        prepared = false;
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
    }

    /** ijk-style open: takes the URL and, when no render view was given, adds one of its own. */
    public void setVideoPath(String path) {
        if (renderView == null) {
            setRenderView(new TextureRenderView(getContext()));
        }
        setUrl(path);
    }

    /** ijk-style release; the stand-in keeps no target state, so the flag changes nothing. */
    public void release(boolean clearTargetState) {
        release();
    }

    /** ijk-style suspend: gives up the player, a later start() builds a new one. */
    public void suspend() {
        release();
    }

    /** The stand-in has no background play service. */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /** Without a background play service, going to the background only pauses. */
    public void enterBackground() {
        pause();
    }

    /** Nothing plays in the background in the stand-in, so there is nothing to stop. */
    public void stopBackgroundPlay() {
    }

    public void start() {
        if (url == null) {
            return;
        }
        ensurePlayer();
        if (player.getMediaItemCount() == 0) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
        }
        player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if (player != null && player.getPlaybackState() == Player.STATE_IDLE && url != null) {
            player.prepare();
        }
    }

    public void seekTo(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        // the SDK's player answers from any thread (the live room's report timer asks from its own); ExoPlayer is
        // read on its own thread only, so other threads get the position it last gave there
        if (player != null && android.os.Looper.myLooper() == player.getApplicationLooper()) {
            position = (int) player.getCurrentPosition();
        }
        return player == null ? 0 : position;
    }

    public int getDuration() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        return duration < 0 ? 0 : (int) duration;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        prepared = false;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /** Releases the player but leaves the last frame on the render view. */
    public void releaseWithoutStop() {
        if (player != null) {
            player.clearVideoTextureView(renderView);
        }
        release();
    }

    public void getScreenImage(IScreenImageCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(renderView != null ? renderView.getBitmap() : null);
        }
    }

    private void ensurePlayer() {
        if (player != null) {
            return;
        }
        player = new ExoPlayer.Builder(getContext()).build();
        player.setPlaybackParameters(new PlaybackParameters(speed));
        if (renderView != null) {
            player.setVideoTextureView(renderView);
        }
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) {
                    info(MEDIA_INFO_BUFFERING_START, 0);
                } else if (state == Player.STATE_READY) {
                    if (!prepared) {
                        prepared = true;
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(MuduVideoView.this);
                        }
                    }
                    info(MEDIA_INFO_BUFFERING_END, 0);
                } else if (state == Player.STATE_ENDED && onCompletionListener != null) {
                    onCompletionListener.onCompletion(MuduVideoView.this);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                info(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (onErrorListener != null) {
                    onErrorListener.onError(MuduVideoView.this, MEDIA_ERROR_IO, error.errorCode);
                }
            }
        });
    }

    private void info(int what, int extra) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, what, extra);
        }
    }
}
