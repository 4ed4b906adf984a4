/*
 * Plays a live stream or a playback list through a video view and mirrors player state onto a
 * status-tag overlay. bindViews sets up the binding and render view; initViews then installs the
 * prepared, error, info and completion listeners. Lifecycle events arriving through onStateChanged
 * pause, restart or release the player. Sources load through setData or playUrl, which point the
 * video view at videoUrl and start it, and completion advances playingIndex through playingList
 * via playNext. A tick loop from the hosting activity drives updateProgress, which either advances
 * live elapsed time or copies the playback position into progressData for InPlayingListener.
 */
package com.huawei.android.klt.live.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.databinding.LivePlayerViewLayoutBinding;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.player.util.LivePlayerShortcutData;
import com.huawei.android.klt.live.player.util.LiveTimeUtil;
import com.huawei.android.klt.live.player.util.LiveTypeModel;
import com.huawei.android.klt.live.player.util.PlayingListData;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.viewmodel.LiveIntroduceViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.watermark.Watermark;
import com.ixtavik.yaguplayer.video.widget.media.MuduVideoView;
import com.ixtavik.yaguplayer.video.widget.media.TextureRenderView;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

/**
 * bindViews must run before initViews, because initViews dereferences binding and videoView, which
 * bindViews assigns. Many paths cast the context to LiveMainActivity, so those paths require that
 * host.
 */
public class LivePlayerView extends BaseConstraintLayout implements EnLivePlayingAction {
    public static final String TAG = "LivePlayerView";

    /**
     * Playback position in milliseconds, copied from the video view on each playing tick.
     * afterPrepared and onErrorStop seek back to it, and it is reset to 0 whenever the item
     * changes.
     */
    public long playbackPosition;
    /**
     * Length of the current item from the same tick. It provides the upper bound in the 10000 ms
     * margin checks of afterPrepared and onErrorStop.
     */
    public long playbackDuration;
    /**
     * A single instance that every playback tick mutates and hands to the listener. Its
     * totalLength decides whether seekToPosition seeks or skips to the next item.
     */
    public LiveProgressData progressData = new LiveProgressData();
    public MuduVideoView videoView;
    public TextureRenderView renderView;
    /**
     * Its type string is compared with PlayingTypeCon.LIVE or VOD to choose behaviour throughout.
     * bindViews replaces it with the host's model when the host is a LiveBaseActivity.
     */
    public LiveTypeModel liveTypeModel = new LiveTypeModel();
    /**
     * The URL currently loaded. setPlayingUrl and setPlayingItem compare against it to skip
     * reloading the same source, and playNext clears it to empty so the next set always reloads.
     */
    public String videoUrl = "";
    /**
     * Counts live error retries. It is reset to 0 when rendering starts (info 3) or in
     * onErrorStop, and retrying stops once it reaches maxRetryCount.
     */
    public int retryCount;
    public int maxRetryCount = 5000;
    /**
     * While true, every player listener returns at once, so callbacks from the stopped, hidden
     * player do not change state.
     */
    public boolean hangUp = false;
    /**
     * Set true on render start and on each progress tick; it is set false only when onErrorStop
     * handles a live stop.
     */
    public boolean playGoing;
    /**
     * 播放列表
     */
    public List<PlayingListData> playingList = new ArrayList<PlayingListData>();
    /**
     * 当前播放视频的索引
     */
    public int playingIndex = 0;
    /**
     * Set when playNext runs past the end without looping. updatePlayState then resumes instead of
     * toggling, and the flag is cleared on prepare and render start.
     */
    public boolean playlistEnded;
    // 是否循环播放
    public boolean loopPlaylist = true;

    /**
     * Pause flag set by markPaused and cleared by startPlayback. ON_RESUME and reattachRenderView
     * read it to pause again after restarting the player.
     */
    public boolean paused = false;
    public boolean resumed;
    public int seekPosition;
    public InPlayingListener inPlayingListener;

    /**
     * 网络缓冲时长阈值（超过此值判定为网络连接不好）
     */
    public int networkThreshold = 15 * 1000;
    public boolean networkSlow;

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    public void setFillScreen() {
        // setDefaultAspectRatio restores ratio 0.
        videoView.setAspectRatio(1);
    }

    @Override
    public void bindViews(View root) {
        // The screenshot path is derived from the log directory.
        screenshotPath = LogTool.getLogDir() + "/shot";
        binding = LivePlayerViewLayoutBinding.bind(root);
        // Only a LiveBaseActivity host supplies a shared type model; otherwise the field keeps its
        // own fresh instance.
        if (getContext() instanceof LiveBaseActivity) {
            liveTypeModel = ((LiveBaseActivity) getContext()).getLiveTypeModel();

        }
        // Registration lets onEventMainThread receive bus events.
        LiveEventBusObserveManager.getInstance().registerEvent(this);
        videoView = binding.videoView;
        videoView.setBackgroundColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_black));
        videoView.setTranslucent(false, null);
        // A fresh TextureRenderView is attached here. Later reloads swap it out through
        // createRenderView, so each new source gets a new surface.
        renderView = new TextureRenderView(getContext());
        videoView.setRenderView(renderView);
        setDefaultAspectRatio();
        // The container itself neither takes focus nor consumes clicks.
        setFocusableInTouchMode(false);
        setFocusable(false);
        setClickable(false);
    }

    public void setDefaultAspectRatio() {
        videoView.setAspectRatio(0);
    }

    /**
     * 暂停
     */
    public final void pausePlayer() {
        // Does nothing before bindViews assigns videoView, and any exception from the player is
        // swallowed so callers continue.
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (Exception ignored) {

            }
        }
    }

    public final void stopPlayer() {
        if (videoView != null) {
            try {
                videoView.stopPlayback();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 设置缓冲状态
     */
    public void setBufferingState(boolean state) {
        binding.statusTagLayout.updateNetworkTip(state);
    }

    /**
     * 设置控制器状态
     */
    public void updateControllerState(boolean visible, boolean isLandMode) {
        binding.statusTagLayout.updateNetworkTip(visible);
    }

    /**
     * 设置控制器布局
     *
     * @param padding 内边距
     */
    public void setControlsLayout(boolean isLive, boolean isLinkMode, int containerId, int padding) {
        // Link mode selects margin mode 1, otherwise 0. The same padding is applied to all four
        // sides of the video view.
        binding.statusTagLayout.resetMargin(isLinkMode ? 1 : 0);
        binding.videoView.setPadding(padding, padding, padding, padding);
    }


    public LivePlayerViewLayoutBinding binding;
    public long liveProgressTime;
    public long pauseTimestamp;
    public long pausedLiveProgress;
    public long liveStartMillis;
    public String currentLiveTime;
    public String screenshotPath;

    public LivePlayerViewLayoutBinding getBinding() {
        return binding;
    }

    public void getCurrentPlayingTime() {
        // Starts the host view model's tick loop, bound to the activity's DESTROY event, which
        // calls updateProgress on each tick. Hosts other than LiveMainActivity get no ticks.
        if (getContext() instanceof LiveMainActivity) {
            ((LiveMainActivity) getContext()).viewModel.createTickLoop(
                    ((LiveMainActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY),
                    this::updateProgress);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.live_player_view_layout;
    }

    public int getVideoPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    public String getmVideoPath() {
        return videoUrl;
    }

    public void releasePlayer() {
        if (videoView != null) {
            // Pause and stop come first. All four listeners are then detached so teardown fires no
            // callbacks, and exceptions are ignored so ON_DESTROY cleanup still finishes.
            pausePlayer();
            stopPlayer();
            try {
                videoView.setOnInfoListener(null);
                videoView.setOnCompletionListener(null);
                videoView.setOnPreparedListener(null);
                videoView.setOnErrorListener(null);
                videoView.release();
                videoView.releaseWithoutStop();
                videoView.setVisibility(GONE);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 创建TextureRenderView实例
     */
    public final TextureRenderView createRenderView() {
        // Replacing the field keeps getRenderViewBitmap reading the surface that is currently
        // attached.
        renderView = null;
        renderView = new TextureRenderView(getContext());
        return renderView;
    }

    /**
     * 停止画面显示，回看时移除控制器，直播时显示结束状态
     */
    public void handleLiveStop() {
        // Playback removes the status overlay entirely. Live switches the overlay to not-playing,
        // shows the end status, and hides the network tip 1000 ms later through resetController.
        if (PlayingTypeCon.VOD.equals(liveTypeModel.getType())) {
            binding.contentFrame.removeView(binding.statusTagLayout);
        } else if (PlayingTypeCon.LIVE.equals(liveTypeModel.getType())) {
            binding.statusTagLayout.setPlayingType(false);
            binding.statusTagLayout.showEndStatus();
            postDelayed(this::resetController, 1000);
        }
    }

    public final void resetController() {
        binding.statusTagLayout.updateNetworkTip(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        // Reacts only to "live_online_action" carrying true. Outside link mode, a stopped player
        // is then resumed according to the overlay status.
        if (busData.data != null && TextUtils.equals(busData.action, "live_online_action")) {
            if ((Boolean) busData.data) {
                if (!((LiveMainActivity) getContext()).isInLinkMode()
                        && videoView != null
                        && !videoView.isPlaying()) {
                    resumeByStatus();
                }
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        LogTool.info(TAG, "onStateChanged: " + event.name());
        switch (event) {
            case ON_RESUME:
                // Live time is updated first so the time spent in the background is counted.
                resumed = true;
                updateLiveTimeOnResume();
                if (!((LiveMainActivity) getContext()).isInLinkMode()) {
                    // Outside link mode a new render view is attached before starting, since
                    // ON_STOP drops the old reference for non-live types.
                    videoView.setRenderView(createRenderView());
                    videoView.start();
                    // If the user had paused, the player is paused again 100 ms after starting,
                    // and the playback status timer is skipped.
                    if (paused) {
                        postDelayed(this::updatePlayStateDelayed, 100);
                        break;
                    }
                    // 回看模式下启动计时器
                    if (PlayingTypeCon.VOD.equals(liveTypeModel.getType())) {
                        ((LiveMainActivity) getContext()).startStatusTimer();
                    }
                }
                break;
            case ON_PAUSE:
                resumed = false;
                // Wall clock and live progress are recorded here so updateLiveTimeOnResume can add
                // the gap later.
                pauseTimestamp = System.currentTimeMillis();
                pausedLiveProgress = liveProgressTime;
                break;
            case ON_STOP:
                // 直播时恢复播放器，其他情况暂停
                if (PlayingTypeCon.LIVE.equals(liveTypeModel.getType())) {
                    if (videoView != null) {
                        videoView.resume();
                    }
                } else {
                    pausePlayer();
                    if (renderView != null) {
                        renderView = null;
                    }
                    ((LiveMainActivity) getContext()).stopStatusTimer(false);
                }
                break;
            case ON_DESTROY:
                // Clears the URL, start time and progress before releasing, so a later
                // setPlayingUrl with any non-empty URL reloads.
                networkSlow = false;
                videoUrl = "";
                liveStartMillis = 0L;
                liveProgressTime = 0L;
                releasePlayer();
                break;
            default:
                break;
        }
    }

    public void updatePlayState(boolean play) {
        // After the playlist has ended, any call resumes playback. Otherwise true calls
        // startPlayback, which clears paused, and false calls markPaused.
        if (playlistEnded) {
            resumePlayback();
            return;
        }
        if (play) {
            startPlayback();
        } else {
            markPaused();
        }
    }

    /**
     * Posted with a 100 ms delay from onStateChanged; it always pauses.
     */
    public final void updatePlayStateDelayed() {
        updatePlayState(false);
    }

    /**
     * Posted with a 100 ms delay from reattachRenderView; it always pauses.
     */
    public final void updatePlayStateLater() {
        updatePlayState(false);
    }

    public void setCoverData(String data) {
        binding.statusTagLayout.setCoverData(data);
    }

    public void setData(String url) {
        // An empty URL is logged and ignored, so videoUrl keeps its old value.
        if (TextUtils.isEmpty(url)) {
            LogTool.warn(TAG, "setData: no url set to play......");
            return;
        }
        LogTool.info(TAG, "setData 0: ");
        // The network tip stays visible until prepare or render start clears it.
        binding.statusTagLayout.updateNetworkTip(true);
        videoUrl = url;
        LogTool.info(TAG, "setData 1: ");
        // The current source is paused before the new URL is set and started.
        pausePlayer();
        LogTool.info(TAG, "setData 2: ");
        videoView.setUrl(videoUrl);
        LogTool.info(TAG, "setData 4: ");
        videoView.start();
        LogTool.info(TAG, "setData: " + videoUrl);
    }

    public void setHangUp(boolean hangUp) {
        // The field is stored even when videoView is null. True pauses, stops and hides the
        // player; false shows it and starts it.
        this.hangUp = hangUp;
        if (videoView != null) {
            if (hangUp) {
                pausePlayer();
                stopPlayer();
                videoView.setVisibility(GONE);
            } else {
                videoView.setVisibility(VISIBLE);
                videoView.start();
            }
        }
    }

    public void setInPlayingListener(InPlayingListener inPlayingListener) {
        this.inPlayingListener = inPlayingListener;
    }

    /**
     * 设置直播开始时间
     */
    public void setLiveStartTime(String startTime) {
        // The time is parsed in the default time zone. Expired is true when the start lies before
        // now; a start 1000 ms ago gives -1000 < 0. A parse failure is logged and liveStartMillis
        // keeps its value.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            liveStartMillis = formatter.parse(startTime).getTime();
            binding.statusTagLayout.setBoolExpired(liveStartMillis - System.currentTimeMillis() < 0);
        } catch (ParseException e) {
            LogTool.warn(TAG, e.getMessage());
        }
    }

    /**
     * 设置直播进度，传入值单位为秒
     */
    public void setLiveStartTimeNew(String startTime) {
        if (!TextUtils.isEmpty(startTime)) {
            // Seconds become milliseconds, so "90" gives 90000. Non-numeric text throws
            // NumberFormatException to the caller, and empty text leaves the value unchanged.
            liveProgressTime = Long.parseLong(startTime) * 1000;
        }
    }

    public void markPaused() {
        paused = true;
        pausePlayer();
    }

    public void setPlayGoing(boolean playGoing) {
        this.playGoing = playGoing;
    }

    public void setPlayStatus(String status) {
        binding.statusTagLayout.setStatus(status);
    }

    public void setPlayingList(List<PlayingListData> playData) {
        playingList = playData;
    }

    public boolean isPlaylistEnded() {
        return playlistEnded;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlayGoing() {
        return playGoing;
    }

    public void setPlayingUrl(String videoUrl, String liveType) {
        // The type is always updated, but the source reloads only when the URL differs, so the
        // same URL keeps playing under the new type.
        liveTypeModel.setType(liveType);
        if (!TextUtils.equals(this.videoUrl, videoUrl)) {
            this.videoUrl = videoUrl;
            setData(videoUrl);
        }
    }

    public void setSpeed(float arg) {
        if (videoView != null) {
            videoView.setSpeed(arg);
        }
    }

    /**
     * 准备完成后更新控制器状态，回看时恢复到上次的播放位置
     */
    public void afterPrepared() {
        // Hides the cover, note and network tip and marks the overlay as playing. It then stops
        // the host's link-in timer and hides its loading view.
        binding.statusTagLayout.updateCover(false);
        binding.statusTagLayout.showNoteView(false);
        binding.statusTagLayout.setPlayingType(true);
        binding.statusTagLayout.updateNetworkTip(false);
        setBufferingState(false);
        ((LiveMainActivity) getContext()).stopLinkInTimer(false);
        ((LiveMainActivity) getContext()).baseBinding.liveLoadingView.requestHide();
        if (TextUtils.equals(liveTypeModel.getType(), PlayingTypeCon.VOD) && videoView != null) {
            // Restores the position only when it is at least 10 s in and at least 10 s before the
            // end. With a 600000 ms duration: 5000 is skipped, 300000 seeks, and 595000 is above
            // 590000 and is skipped.
            if (playbackPosition >= 10000 && playbackPosition <= playbackDuration - 10000) {
                videoView.resume();
                videoView.seekTo((int) playbackPosition);
            }
        }
    }

    public void startPlayback() {
        paused = false;
        videoView.start();
    }

    public void resumePlayback() {
        if (videoView != null) {
            // resume() is called before start().
            videoView.resume();
            videoView.start();
        }
    }

    /**
     * 根据播放状态播放
     */
    public void resumeByStatus() {
        LogTool.info(TAG, "resumePlayer: ");

        // The listed statuses resume playback; any other status, such as "ended", leaves the
        // player as it is.
        switch (binding.statusTagLayout.getStatus()) {
            case "beginning":
            case "ongoing":
            case "expired":
            case "expiredDisplayable":
            case "notStart":
                resumePlayback();
                break;
            default:
                break;
        }
    }


    /**
     * 通过索引设置播放视频
     *
     * @param index
     * @param url
     * @param liveType 直播类型   回看 live
     */
    public void setPlayingItem(int index, String url, String liveType) {
        // The index and type are updated and the position is cleared even for the same URL. Only a
        // different URL reloads, pausing first and attaching a fresh render view.
        playingIndex = index;
        liveTypeModel.setType(liveType);
        playbackPosition = 0;
        if (!TextUtils.equals(videoUrl, url)) {
            this.videoUrl = url;
            if (videoView != null) {
                pausePlayer();
                videoView.setRenderView(createRenderView());
            }
            setData(videoUrl);
        }
    }


    /**
     * 跳转到指定位置（回看）
     *
     * @param seekToPlayingPosition 播放位置
     */
    public void seekToPosition(int seekToPlayingPosition) {
        seekPosition = seekToPlayingPosition;
        if (videoView != null) {
            LogTool.info(TAG, "seekToPlayingPosition: " + seekPosition + " " + this.toString());
            // totalLength comes from the last playback tick, so it is 0 before the first tick. At
            // that point seekToPosition(0) fails 0 < 0 and jumps to the next item.
            if (seekToPlayingPosition < progressData.totalLength) {
                binding.statusTagLayout.updateNetworkTip(true);
                videoView.seekTo(seekPosition);
            } else {
                playNext();
            }
        }
    }

    @Override
    public void initViews() {
        LogTool.info(TAG, "initListener: ");
        // Gives the status layout a back-reference to this view.
        binding.statusTagLayout.setPlayerView(this);
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                LogTool.info(TAG, "onPrepared: ");
                if (hangUp) {
                    return;
                }
                // A successful prepare clears the ended flag.
                playlistEnded = false;
                afterPrepared();
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                LogTool.info(TAG, "onError: " + what + "   i1: " + extra + "  retryCount: " + retryCount);
                if (hangUp) {
                    return false;
                }

                // Only what == -10000 is handled; every other error code returns false with no
                // action.
                if (what == -10000) {
                    if ("ended".equals(binding.statusTagLayout.getStatus())) {
                        onErrorStop();
                        return false;
                    }
                    // Live retries up to maxRetryCount times. With status "ongoing" and a
                    // LiveMainActivity host it starts the link-in timer; otherwise it replays
                    // videoUrl. Reaching the limit, or a non-live type, falls through to
                    // onErrorStop.
                    if (retryCount < maxRetryCount && TextUtils.equals(liveTypeModel.getType(), PlayingTypeCon.LIVE)) {
                        updateControllerState(true, true);
                        binding.statusTagLayout.updateNetworkTip(true);
                        if ("ongoing".equals(binding.statusTagLayout.getStatus()) && getContext() instanceof LiveMainActivity) {
                            ((LiveMainActivity) getContext()).startLinkInTimer();
                        } else {
                            playUrl(videoUrl);
                        }
                        retryCount++;
                        return false;
                    }
                    onErrorStop();
                }
                return false;
            }
        });
        observeLiveDetail();
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (hangUp) {
                    return false;
                }
                switch (what) {
                    // 播放出错时提示
                    case -10000:
                    case -1010:
                    case -1007:
                    case -1004:
                    case -110:
                    case 1:
                    case 100:
                    case 200:
                        KltToast.makeText(getContext(), getResources().getString(R.string.live_playback_playing_error)).show();
                        break;

                    // 开始渲染画面
                    case 3:
                        // Resetting retryCount here gives later failures a full retry budget. The
                        // tick loop starts and the listener receives "start".
                        playGoing = true;
                        playlistEnded = false;
                        binding.statusTagLayout.updateCover(false);
                        binding.statusTagLayout.showNoteView(false);
                        binding.statusTagLayout.setPlayingType(true);
                        binding.statusTagLayout.updateNetworkTip(false);
                        getCurrentPlayingTime();
                        notifyListenerState("start");
                        retryCount = 0;
                        break;

                    // 开始缓冲
                    case 701:
                        binding.statusTagLayout.updateNetworkTip(true);
                        break;

                    // 缓冲结束
                    case 702:
                    case 10008:
                        binding.statusTagLayout.updateNetworkTip(false);
                        break;

                    // 缓冲时长更新
                    case 707:
                        // For example, extra 20000 against the 15000 threshold sets networkSlow
                        // true; 8000 sets it false.
                        networkSlow = extra >= networkThreshold;
                        break;

                    case 10001:
                    case 10003:
                    case 10004:
                        // These codes only mark playback as going.
                        playGoing = true;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                LogTool.info(TAG, "onCompletion: " + iMediaPlayer.isPlaying());
                if (hangUp) {
                    return;
                }
                // Completion advances the playlist unless the player is hung up.
                playNext();
            }
        });
    }

    // 监听直播详情
    public final void observeLiveDetail() {
        // Runs only in a LiveMainActivity that supplies the view model. The observer is bound to
        // that activity's lifecycle.
        if (!(getContext() instanceof LiveMainActivity)) {
            return;
        }
        LiveIntroduceViewModel viewModel = ((LiveMainActivity) getContext()).getViewModel(LiveIntroduceViewModel.class);
        if (viewModel == null) {
            return;
        }
        viewModel.introduceLiveData.observe(((LiveMainActivity) getContext()), new Observer<LiveIntroduceDetailBean>() {
            @Override
            public void onChanged(LiveIntroduceDetailBean liveDetailBeanForRetry) {
                if (liveDetailBeanForRetry != null && liveDetailBeanForRetry.getData() != null) {
                    LogTool.info(TAG, "liveDetailBeanForRetry status = " + liveDetailBeanForRetry.getData().status);
                    // Status "ongoing" restarts playback and any other status ends it. A null bean
                    // or data is treated as transient and restarts.
                    if ("ongoing".equals(liveDetailBeanForRetry.getData().status)) {
                        restartPlayback();
                    } else {
                        onErrorStop();
                    }
                } else {
                    LogTool.info(TAG, "liveDetailBeanForRetry null to retry...");
                    restartPlayback();
                }
            }
        });
    }

    public final void restartPlayback() {
        // Outside link mode this reloads the same URL; in link mode the host refetches link-in
        // users instead.
        if (!((LiveMainActivity) getContext()).isInLinkMode()) {
            playUrl(videoUrl);
        } else {
            ((LiveMainActivity) getContext()).fetchLinkInUsers();
        }
    }

    public final void onErrorStop() {
        LogTool.info(TAG, "onErrorStop: ");
        if (TextUtils.equals(liveTypeModel.getType(), PlayingTypeCon.LIVE)) {
            retryCount = 0;
            // With no position data, 0 <= 0 - 10000 is false, so the live stop path runs. Either
            // way the player is then released, marked "ended" and the host is notified.
            if (videoView != null && playbackPosition <= playbackDuration - 10000) {
                videoView.resume();
                videoView.seekTo((int) playbackPosition);
            } else {
                handleLiveStop();
                playGoing = false;
            }
            releasePlayer();
            setPlayStatus("ended");
            if (getContext() instanceof LiveMainActivity) {
                ((LiveMainActivity) getContext()).onLiveEnded();
            }
        } else {
            // For non-live types the status is marked ended, buffering is cleared, the player is
            // paused and an error toast is shown, without releasing.
            setPlayStatus("ended");
            setBufferingState(false);
            markPaused();
            KltToast.makeText(getContext(), getResources().getString(R.string.live_video_playback_error)).show();
        }
    }

    private void playUrl(String url) {
        // Unlike setData, this does not check for an empty URL or show the network tip. It pauses,
        // attaches a new render view, then sets the URL and starts.
        this.videoUrl = url;
        pausePlayer();
        videoView.setRenderView(createRenderView());
        videoView.setUrl(url);
        videoView.start();
    }

    public final void playNext() {
        ((LiveMainActivity) getContext()).onProgressSync(videoView.getDuration());
        videoUrl = "";
        playbackPosition = 0;
        playingIndex++;
        // A next index inside the list plays only when that entry's URL is non-empty; otherwise
        // the call logs and returns with the index already advanced.
        if (playingIndex <= playingList.size() - 1) {
            if (playingList.size() > 1 && !TextUtils.isEmpty(playingList.get(playingIndex).url)) {
                playUrl(playingList.get(playingIndex).url);
                ((LiveMainActivity) getContext()).setVideoIdAndRefresh(String.valueOf(playingList.get(playingIndex).videoId));
                return;
            }
            LogTool.warn(TAG, "playing list is empty....");
            return;
        }
        // Past the end the index wraps to 0. Size 3 at index 2 becomes 3, wraps and plays item 0,
        // and a one-item list replays itself. Looping off, an empty list or an empty first URL
        // sends "end" and sets playlistEnded.
        if (playingIndex > playingList.size() - 1) {
            playingIndex = 0;
            if (!loopPlaylist || playingList.isEmpty() || TextUtils.isEmpty(playingList.get(playingIndex).url)) {
                notifyListenerState("end");
                playlistEnded = true;
                return;
            }
            playUrl(playingList.get(playingIndex).url);
            ((LiveMainActivity) getContext()).setVideoIdAndRefresh(String.valueOf(playingList.get(playingIndex).videoId));
        }
    }

    /**
     * States sent are "start" on render start and "end" when the playlist stops.
     */
    public final void notifyListenerState(String state) {
        if (inPlayingListener != null) {
            inPlayingListener.onPlayingState(state);
        }
    }

    public final void updateProgress(Long time) {
        if (PlayingTypeCon.LIVE.equals(liveTypeModel.getType())) {
            playGoing = true;
            // Live time advances only after setLiveStartTimeNew gives a positive value, adding
            // 1000 per tick; 90000 becomes 91000. The time argument is only logged.
            if (liveProgressTime > 0) {
                liveProgressTime = liveProgressTime + 1000;
                currentLiveTime = LiveTimeUtil.formatDuration(liveProgressTime);
                if (inPlayingListener != null) {
                    inPlayingListener.onLiveTime(currentLiveTime);
                }

                binding.statusTagLayout.updateCover(false);
                LogTool.info(TAG, "live progress updating: " + liveTypeModel.getType() + "  time：" + time + "  going:" + liveProgressTime);
            }

        } else if (PlayingTypeCon.VOD.equals(liveTypeModel.getType())) {
            // Playback copies position and duration only while playing. The joined progress string
            // is used only for logging.
            if (videoView.isPlaying()) {
                playGoing = true;
                String currentProgress = LiveTimeUtil.formatDuration(videoView.getCurrentPosition());
                String totalDuration = LiveTimeUtil.formatDuration(videoView.getDuration());
                String progress = currentProgress + File.separator + totalDuration;
                LogTool.info(TAG, "getCurrentPosition: " + progress);
                progressData.currentPosition = currentProgress;
                progressData.totalDuration = totalDuration;
                progressData.goingPosition = videoView.getCurrentPosition();
                progressData.totalLength = videoView.getDuration();
                progressData.playingIndex = playingIndex;
                progressData.playingUrl = videoUrl;
                playbackPosition = videoView.getCurrentPosition();
                playbackDuration = videoView.getDuration();
                if (inPlayingListener != null) {
                    inPlayingListener.onPlayProgress(progressData);
                }
                binding.statusTagLayout.updateCover(false);
                LogTool.info(TAG, "playback playing: " + liveTypeModel.getType());
            }
        }
    }

    public final void updateLiveTimeOnResume() {
        // Skips when no pause has been recorded or there is no live progress.
        if (pauseTimestamp < 1000 || liveProgressTime <= 0) {
            return;
        }
        long resumeTimestamp = System.currentTimeMillis();
        if (PlayingTypeCon.LIVE.equals(liveTypeModel.getType())) {
            // The gap is truncated to whole seconds. Paused at 60000 with a 4500 ms gap gives
            // 4000, so the result is 64000. It is applied only when larger, so ticks already
            // counted are not rolled back.
            long progressPassed = (resumeTimestamp - pauseTimestamp) / 1000 * 1000;
            long progressCalculated = pausedLiveProgress + progressPassed;
            if (progressCalculated > liveProgressTime) {
                liveProgressTime = progressCalculated;
            }
        }
    }

    public void reattachRenderView() {
        // Outside link mode a fresh render view is attached. A paused player is started and then
        // paused again 100 ms later.
        if (!((LiveMainActivity) getContext()).isInLinkMode() && videoView != null) {
            videoView.setRenderView(createRenderView());
        }
        if (paused && !((LiveMainActivity) getContext()).isInLinkMode()) {
            videoView.start();
            if (paused) {
                postDelayed(this::updatePlayStateLater, 100);
            }
        }
    }

    /**
     * 截取当前画面并添加水印后回调
     * callback 截屏回调
     */
    public void captureShortcut(ShortcutDataCallBack callBack) {
        LivePlayerShortcutData liveShortcut = new LivePlayerShortcutData();
        // Position fields are filled according to type: progressData for playback, live time for
        // live.
        if (PlayingTypeCon.VOD.equals(liveTypeModel.getType())) {
            liveShortcut.playCurrentTime = progressData.goingPosition;
            liveShortcut.playingTime = progressData.currentPosition;
        } else if (PlayingTypeCon.LIVE.equals(liveTypeModel.getType())) {
            liveShortcut.liveGoingPosition = liveProgressTime;
            liveShortcut.liveGoingTime = currentLiveTime;
        }
        Bitmap bitmap = null;
        // In link mode the frame comes from the list view's drawing cache, with the host logo
        // overlaid when available.
        if (((LiveMainActivity) getContext()).isInLinkMode()) {
            View surfaceView = binding.recyclerView;
            // 通过绘制缓存获取画面
            if (surfaceView != null) {
                surfaceView.invalidate();
                surfaceView.setDrawingCacheEnabled(true);
                surfaceView.buildDrawingCache();
                bitmap = surfaceView.getDrawingCache();
            }
            if (bitmap != null) {
                Bitmap logoBitmap = ((LiveMainActivity) getContext()).getLogoBitmap();
                if (logoBitmap != null) {
                    bitmap = BitmapUtils.overlay(bitmap, logoBitmap);
                }
            }
        } else {
            // Outside link mode the bitmap is taken from the video view only while it is visible.
            bitmap = binding.videoView.getVisibility() == View.VISIBLE ?
                    BitmapUtils.createViewBitmap(binding.videoView) : null;
        }
        liveShortcut.shortcutDate = Calendar.getInstance().getTime();
        if (bitmap != null) {
            // The callback runs from the watermark completion with the watermarked bitmap.
            Watermark.addWatermark(getContext(), bitmap, "LIVE_WATERMARK_SWITCH", watermarkedBitmap -> {
                liveShortcut.shortcutBitMap = watermarkedBitmap;
                callBack.onShortcutData(liveShortcut);
            });
        } else {
            // Without a bitmap, the video view's screen image is requested. A null result falls
            // back to the render view bitmap; if that is also null, the callback gets no bitmap
            // and no watermark.
            videoView.getScreenImage(new MuduVideoView.IScreenImageCallBack() {

                @Override
                public void onResult(Bitmap bitmap) {
                    if (bitmap != null) {
                        liveShortcut.shortcutBitMap = bitmap;
                    } else {
                        // 尝试获取渲染视图的位图
                        liveShortcut.shortcutBitMap = getRenderViewBitmap();
                    }
                    if (liveShortcut.shortcutBitMap == null) {
                        callBack.onShortcutData(liveShortcut);
                    } else {
                        Watermark.addWatermark(getContext(), liveShortcut.shortcutBitMap, "LIVE_WATERMARK_SWITCH", watermarkedBitmap -> {
                            liveShortcut.shortcutBitMap = watermarkedBitmap;
                            callBack.onShortcutData(liveShortcut);
                        });
                    }
                }
            });
        }
    }

    private Bitmap getRenderViewBitmap() {
        // Returns null once ON_STOP has dropped the render view reference.
        if (renderView == null) {
            return null;
        }
        if (renderView instanceof TextureRenderView) {
            return renderView.getBitmap();
        }
        return null;
    }

    /**
     * The string values are compared with liveTypeModel's type.
     */
    public static class PlayingTypeCon {
        public static final String LIVE = "live";
        public static final String VOD = "playback";
    }

    /**
     * onPlayingState receives "start" or "end", onPlayProgress receives each playback tick, and
     * onLiveTime receives the formatted live time.
     */
    public interface InPlayingListener {
        void onPlayingState(String state);

        void onPlayProgress(LiveProgressData arg);

        void onLiveTime(String time);
    }
}
