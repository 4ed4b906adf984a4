/*
 * A video layer that owns at most one MuduVideoView inside playerContainer and drives it. setData
 * tears down any previous view, creates a fresh one for the URL, and attaches info, completion and
 * error listeners. The info events toggle a loading indicator and report the start of rendering to
 * a PlayerStateListener. The pause, resume, seek, speed and release wrappers all act on the
 * current mVideoView. When registered as a lifecycle observer, it either releases playback or
 * moves it to the background on destroy.
 */
package com.huawei.android.klt.home.index.widget.course.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CourseLivePlayerViewLayoutBinding;
import com.huawei.android.klt.home.index.widget.course.player.listener.PlayerStateListener;
import com.ixtavik.yaguplayer.video.widget.media.MuduVideoView;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

/**
 * 描述 : 视频播放器层
 */
public class LivePlayerView extends BaseConstraintLayout implements LifecycleEventObserver {
    public static final String TAG = LivePlayerView.class.getSimpleName();
    public CourseLivePlayerViewLayoutBinding mBinding;
    public PlayerStateListener playerStateListener;
    public MuduVideoView mVideoView;
    /**
     * Assigned only after the super constructor returns, so it is still null inside the base class
     * callbacks. It is used only for the toast in the info listener.
     */
    public Context mContext;

    public LivePlayerView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {

    }

    @Override
    public void initListener() {
        Log.i(TAG, "initListener: ");


    }

    @Override
    public void bindView(View view) {
        mBinding = CourseLivePlayerViewLayoutBinding.bind(view);
    }


    /**
     * Replaces mVideoView without releasing the previous view; setData does that release before
     * calling here. removeAllViews keeps only the new player in the container, and it fills the
     * container in both directions.
     */
    public final MuduVideoView createVideoView() {
        mVideoView = new MuduVideoView(mBinding.getRoot().getContext());
        mVideoView.setBackgroundColor(Color.BLACK);
        mBinding.playerContainer.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBinding.playerContainer.addView(mVideoView, lp);
        return mVideoView;
    }

    /**
     * This wrapper and the ones below it call mVideoView directly, so they throw a
     * NullPointerException until setData has been called with a non-empty URL.
     */
    public void pausePlayback() {
        mVideoView.pause();
    }

    /**
     * Pauses, stops playback and background play, releases, then suspends. mVideoView stays
     * non-null afterwards, so a later wrapper call still reaches the released view.
     */
    public void releasePlayer() {
        mVideoView.pause();
        mVideoView.stopPlayback();
        mVideoView.stopBackgroundPlay();
        mVideoView.release(true);
        mVideoView.suspend();
    }

    public void resumePlayback() {
        mVideoView.resume();
    }

    public void seekToPosition(int position) {
        mVideoView.seekTo(position);
    }

    public void startPlayback() {
        mVideoView.start();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
    }

    /**
     * 0 until setData has made the video view (VideoPlayerView.setVideoTime asks before playback).
     */
    public int getDuration() {
        return mVideoView == null ? 0 : mVideoView.getDuration();
    }

    @Override
    public int getLayout() {
        return R.layout.course_live_player_view_layout;
    }

    public int getVideoPostion(){

        // Unlike getDuration, this has no null guard.
        return mVideoView.getCurrentPosition();
    }

    /**
     * Only ON_DESTROY is handled. Which teardown path runs depends on mVideoView.isBackgroundPlayEnabled(), and
     * nothing runs while mVideoView is null.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Log.i(TAG, "onStateChanged: " + event.name());
        switch (event) {
            case ON_DESTROY:
                if (mVideoView == null) {
                    break;
                }
                // With background play off, playback is stopped and released; with it on, the view
                // is only moved to the background and is not released.
                if (!mVideoView.isBackgroundPlayEnabled()) {
                    mVideoView.stopPlayback();
                    mVideoView.release(true);
                    mVideoView.stopBackgroundPlay();
                } else {
                    mVideoView.enterBackground();
                }


                break;
            default:
                break;
        }
    }

    /**
     * A null or empty url returns early and leaves the current view as it is. Otherwise the old
     * view gets release(true) and is dropped, and a fresh one is created, so the listeners below attach
     * only to the new view.
     */
    public void setData(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "mVideoPath == null return!");
            return;
        }
        if (mVideoView != null) {
            mVideoView.release(true);
            mVideoView = null;
        }
        createVideoView();

        // The path is set before the listeners are attached.
        mVideoView.setVideoPath(url);
        // Only some codes change the loading indicator: 10100, 701 and 10009 show it, and 3, 10008
        // and 902 hide it. The code logged as buffering end does not hide it. Code 3 also calls
        // playerStateListener, which has no null check, so setOnPlayeringChangeStateLister must
        // run before playback starts.
        mVideoView.setOnInfoListener((iMediaPlayer, what, extra) -> {
            Log.e("mVideoView", what + "  " + extra);
            switch (what) {
                case 3: {
                    Log.e(TAG, "MEDIA_INFO_VIDEO_RENDERING_START  ");
                    mBinding.loading.setVisibility(View.GONE);
                    playerStateListener.onRenderingStart();
                    break;
                }

                case 10100: {
                    // 显示加载中
                    mBinding.loading.setVisibility(View.VISIBLE);
                    break;
                }

                case 700: {
                    Log.e(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                }

                case 701: {
                    Log.e(TAG, "MEDIA_INFO_BUFFERING_START:");
                    mBinding.loading.setVisibility(View.VISIBLE);
                    break;
                }

                case 702: {
                    Log.e(TAG, "MEDIA_INFO_BUFFERING_END:");
                    break;
                }

                case 703: {
                    Log.e(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: arg1" + what + "  arg2: " + extra);
                    break;
                }

                case 800:
                    Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case 801: {
                    Log.e(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                }
                case 802: {
                    Log.e(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                }

                case 901: {
                    Log.e(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                }
                case 902: {
                    Log.e(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");

                    // The toast uses mContext, which is set once the constructor finishes.
                    Toast.makeText(mContext, "网络请求超时", Toast.LENGTH_SHORT).show();
                    mBinding.loading.setVisibility(View.GONE);

                    break;
                }
                case 10002: {
                    Log.e(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                }
                case 707: {
                    Log.e(TAG, "Test MEDIA_INFO_CONNECT_TIME = " + extra);
                    break;
                }
                case 706: {
                    Log.e(TAG, "Test MEDIA_INFO_DOMAINANALYTIC_TIME = " + extra);
                    break;
                }
                case 10001: {
                    Log.e(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    break;
                }
                case 10008: {
                    // 隐藏加载中
                    mBinding.loading.setVisibility(View.GONE);
                    break;
                }
                case 10009: {
                    // 显示加载中
                    mBinding.loading.setVisibility(View.VISIBLE);
                    break;
                }
                case 704: {
                    Log.e(TAG, " getmessage MEDIA_INFO_PLAY_DISCONTINUOUS time = ");
                    break;
                }
                default:
                    break;
            }
            return false;
        });
        // Forwards completion without a null check, so it needs the same listener as code 3.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                playerStateListener.onCompletion(iMediaPlayer);
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Errors are only logged; the loading indicator and the state listener are left
                // unchanged.
                Log.w("mVideoView", "error i = " + what + ",i1=" + extra);
               return false;
            }
        });
        Log.w(TAG, "url = " + url);

    }

    public void setOnPlayeringChangeStateLister(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    /**
     * Like the other wrappers, this needs a video view created by setData.
     */
    public void setSpeed(float speed){
        mVideoView.setSpeed(speed);
    }
}
