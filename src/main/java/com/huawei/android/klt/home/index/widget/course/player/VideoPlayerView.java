/*
 * Shows a course video with a play button, a title bar, a bottom seek controller and chapter,
 * clarity and speed popups, and keeps them in step with the player. togglePlay loads the URL on
 * its first use, then starts or pauses playback. When rendering starts, a java.util.Timer task
 * posts message 0 to PlayerHandler on the handler's thread, which moves the seekbar time to the
 * current position. The controller overlay hides itself 3 s after it is shown, through
 * HideControllerTask. setTabList and setPlayPostion must run before setVideoData, because
 * updateClarity reads tree and currentNode. isPause and isStop are written here and read by the
 * timer thread.
 */
package com.huawei.android.klt.home.index.widget.course.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CoursePlayerViewStageLayoutBinding;
import com.huawei.android.klt.home.index.screen.OrientationUtils;
import com.huawei.android.klt.home.index.utils.MathUtils;
import com.huawei.android.klt.home.index.widget.course.player.listener.InFullScreenTitleBarListener;
import com.huawei.android.klt.home.index.widget.course.player.listener.OnVideoPlayerViewListener;
import com.huawei.android.klt.home.index.widget.course.player.listener.OrientationChangeListener;
import com.huawei.android.klt.home.index.widget.course.player.listener.PlayerStateListener;
import com.huawei.android.klt.home.index.widget.course.player.popup.ChapterPopupWindow;
import com.huawei.android.klt.home.index.widget.course.player.popup.ClarityPopupWindow;
import com.huawei.android.klt.home.index.widget.course.player.popup.SpeedPopupWindow;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.pdfplayer.BaseRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

public class VideoPlayerView extends BaseRelativeLayout implements OrientationChangeListener,
        PlayerStateListener, InFullScreenTitleBarListener, View.OnClickListener {
    /**
     * Static, so it is shared by every instance. Its default of 0 makes the first progress tick
     * run as soon as the task is scheduled.
     */
    public static int timerDelay;
    /**
     * Gap in milliseconds between progress ticks. schedule(task, delay, period) measures each gap
     * from the end of the previous run.
     */
    public static int timerPeriod = 1000;
    public CoursePlayerViewStageLayoutBinding binding;
    public ChapterPopupWindow chapterPopup;
    public ClarityPopupWindow clarityPopup;
    public TreeNode<Childern> currentNode;
    public Timer progressTimer = null;
    /**
     * Index into definitions, which is the reversed quality list, not into mediaQualityList.
     */
    public int qualityidx = 0;
    public SpeedPopupWindow speedPopup;
    public TreeNode<Childern> treeNode;
    public List<TreeNode<Childern>> tree = null;
    public OnVideoPlayerViewListener onVideoPlayerViewLister = null;
    public PlayerHandler handler = null;
    public HideControllerTask hideControllerTask = null;
    /**
     * Labels for the speed popup. The popup's index is also used on weekSpeed, so the two are
     * expected to line up position by position.
     */
    public List<String> speedVal = new ArrayList();
    public List<String> definitions = new ArrayList();
    public LiveVideoPlaybackBottomControllerWidget playerViewStageSeekbarController = null;
    public CoursePlayerLandTitleBarWidget playerViewStageHeader = null;
    public TimerTask progressTimerTask = null;
    /**
     * Playback rates picked by weekidx. The default index 3 selects 1.0f.
     */
    public float[] weekSpeed = {2.0f, 1.5f, 1.25f, 1.0f, 0.5f};
    public int weekidx = 3;
    /**
     * Both start true, so the timer task only logs until startPlay clears them. The timer thread
     * reads them.
     */
    public boolean isPause = true;
    public boolean isStop = true;
    public String videoUrl = null;
    public boolean isPlaying = false;
    /**
     * While true, togglePlay loads videoUrl and seeks to the saved progress before playing, then
     * clears this flag.
     */
    public boolean firstStart = true;
    /**
     * Set when the total time is not yet known. onRenderingStart then fills in the duration from
     * the player and clears it.
     */
    public boolean isPlaydurationTime = false;

    public void hidePopupsAndTitleBar() {
        dismissPopups();
        this.binding.playerViewStageHeader.setFullScreenMode(false);
    }

    /**
     * Maps a quality code to its display label. Any code other than the four listed gives an empty
     * string, which then shows as an empty clarity label.
     */
    public String getClarityName(String quality) {
        return "270P".equals(quality) ? "流畅" : "480P".equals(quality) ? "标清" : "720P".equals(quality) ? "高清" : "1080P".equals(quality) ? "超清 1080P" : "";
    }

    /**
     * Runs from the constructor. It dereferences binding, so bindViews must already have run. The
     * no-argument Handler binds to the Looper of the constructing thread, so progress messages are
     * handled there.
     */
    public void init() {
        this.handler = new PlayerHandler(this);
        this.speedVal.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.video_play_speend)));
        this.hideControllerTask = new HideControllerTask(this);
        stopProgressTimer();
        this.binding.playerViewStagePlay.setImageResource(R.drawable.course_common_video_play);
    }

    /**
     * tree must be set before this is called. With no current node the previous definitions stay.
     * Qualities are listed in reverse of mediaQualityList order, and the clarity label is updated
     * from the default index.
     */
    public void updateClarity() {
        if (this.tree.size() <= 0) {
            return;
        }
        TreeNode<Childern> node = this.currentNode;
        if (node != null) {
            Childern.DefinitionsBean definitionsBean = node.getValue().definitions;
            if (definitionsBean != null && definitionsBean.mediaQualityList != null) {
                this.definitions.clear();
                for (Childern.DefinitionsBean.MediaQualityListBean mediaQualityListBean : definitionsBean.mediaQualityList) {
                    this.definitions.add(mediaQualityListBean.quality);
                }
                // After reversal, index i in definitions matches mediaQualityList entry size-1-i,
                // which is the mapping onClarityChanged relies on. For example, [270P, 480P, 720P]
                // becomes [720P, 480P, 270P].
                Collections.reverse(this.definitions);
                this.qualityidx = ClarityPopupWindow.getDefaultIndex(this.definitions);
                this.binding.playerViewStageHeader.setClarityVisable(true);
            } else {
                this.binding.playerViewStageHeader.setClarityVisable(false);
            }
        }
        // This also runs when currentNode is null, labelling from the definitions left over from
        // earlier. A negative default index leaves the label unchanged.
        if (this.definitions.size() > 0) {
            int index = this.qualityidx;
            if (index >= 0) {
                setClarityText(getClarityName(this.definitions.get(index)));
            }
        }
    }

    public boolean getIsPlaying() {
        return this.isPlaying;
    }

    @Override
    public int getLayout() {
        return R.layout.course_player_view_stage_layout;
    }

    /**
     * Milliseconds, since PlayerHandler divides it by 1000 to get seconds.
     */
    public int getVideoPostion() {
        return this.binding.playerViewStageVideo.getVideoPostion();
    }

    /**
     * Returns true if any of the three popups is showing. A popup that was never created counts as
     * not showing.
     */
    public boolean isPopupShowing() {
        ClarityPopupWindow clarity = this.clarityPopup;
        if (clarity == null || !clarity.isShowing()) {
            SpeedPopupWindow speed = this.speedPopup;
            if (speed == null || !speed.isShowing()) {
                ChapterPopupWindow chapter = this.chapterPopup;
                return chapter != null && chapter.isShowing();
            }
        }
        return true;
    }

    @Override
    public void initViews() {
        // Makes this view the seek controller's orientation listener and the title bar's listener,
        // so full-screen changes and title-bar buttons come back to the methods below.
        this.playerViewStageSeekbarController = this.binding.playerViewStageSeekbarController;
        this.playerViewStageSeekbarController.setInScreenOrientationChangeListener(this);
        this.playerViewStageHeader = this.binding.playerViewStageHeader;
        this.binding.playerViewStagePlay.setOnClickListener(view -> togglePlay());
        // A tap on the video surface goes to onClick, which either closes popups or toggles the
        // controller.
        this.binding.playerViewStageVideo.setOnClickListener(this);
        this.binding.playerViewStageVideo.setOnPlayeringChangeStateLister(this);
        this.binding.playerViewStageHeader.setInFullScreenTitleBarListener(this);
        showController();
    }

    public void resumePlay() {
        this.binding.playerViewStageVideo.resumePlayback();
    }

    public void releasePlay() {
        this.binding.playerViewStageVideo.releasePlayer();
    }

    /** Seeks to the progress (in percent) saved for the current video. */
    public void seekToProgress() {
        try {
            // progress is a percentage. duration is parsed as whole seconds, because seekTo takes
            // seconds.
            int progress = this.treeNode.getValue().progress;
            int parseInt = Integer.parseInt(this.treeNode.getValue().definitions.duration);
            // For example, progress 40 with duration "300" seeks to 120 s. At 100 or more, no seek
            // is made, so playback starts from the beginning. A null node or a non-numeric
            // duration lands in the catch and is only logged.
            if (progress < 100) {
                seekTo((progress * parseInt) / 100);
            }
        } catch (Exception exception) {
            LogTool.error(VideoPlayerView.class.getSimpleName(), exception.getMessage());
        }
    }

    /**
     * Called from the timer thread. The message is handled on the handler's Looper thread, where
     * it is allowed to touch views.
     */
    public void sendHandlerMessage(int what) {
        Message obtain = Message.obtain(this.handler, what);
        this.handler.sendMessage(obtain);
    }

    public void toggleController() {
        // Any pending hide is cancelled first so an earlier task cannot cut the new 3 s window
        // short.
        this.binding.playerViewStageController.removeCallbacks(this.hideControllerTask);
        if (this.binding.playerViewStageController.getVisibility() == View.GONE) {
            this.binding.playerViewStageController.setVisibility(View.VISIBLE);
            this.binding.playerViewStageController.postDelayed(this.hideControllerTask, 3000L);
            return;
        }
        // The hide task was removed above, so nothing stays posted once the controller is hidden.
        this.binding.playerViewStageController.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (isPopupShowing()) {
            dismissPopups();
        } else {
            toggleController();
        }
    }

    @Override
    public void onBackClick() {
        OrientationUtils.setFullScreen(false);
        this.binding.playerViewStageHeader.setFullScreenMode(false);
        showController();
        hidePopupsAndTitleBar();
        setFull(false);
    }

    /**
     * Unlike toggleController, this always ends with the controller visible and the 3 s hide
     * window restarted.
     */
    public void showController() {
        this.binding.playerViewStageController.removeCallbacks(this.hideControllerTask);
        this.binding.playerViewStageController.setVisibility(View.VISIBLE);
        this.binding.playerViewStageController.postDelayed(this.hideControllerTask, 3000L);
    }

    /**
     * With isPause true, a timer task that has already ticked keeps sleeping in its loop, and
     * later runs only log.
     */
    public void pausePlay() {
        this.binding.playerViewStageVideo.pausePlayback();
        this.isPause = true;
    }

    public void togglePlay() {
        // An empty or null URL skips the lazy load and leaves firstStart set, so a later call with
        // a URL still loads it.
        if (this.firstStart && !TextUtils.isEmpty(this.videoUrl)) {
            setLoadUrl(this.videoUrl);
            seekToProgress();
            this.firstStart = false;
        }
        // isPlaying is flipped before acting, so callers that want playback to begin set it to
        // false first, as setVideoData does.
        this.isPlaying = !this.isPlaying;
        if (this.isPlaying) {
            startPlay();
            this.binding.playerViewStagePlay.setImageResource(R.drawable.common_video_play);
            this.binding.playerViewStageSeekbarController.setPlayerIcon(R.drawable.course_common_video_pause);
        } else {
            pausePlay();
            showPausedState();
        }
        showController();
    }

    public void showPausedState() {
        this.binding.playerViewStagePlay.setImageResource(R.drawable.common_back_support_play_combination);
        this.binding.playerViewStageSeekbarController.setPlayerIcon(R.drawable.course_common_video_play);
    }

    /**
     * Reads currentNode, so setPlayPostion must have been called first. Autoplay happens only when
     * NetworkUtils.getNetworkType returns 1 and autoPlay is true. isPlaying is forced to false so
     * that togglePlay flips it to true and starts playback.
     */
    public void setVideoData(String videoUrl, TreeNode<Childern> node, boolean autoPlay) {
        updateClarity();
        this.binding.playerViewStageHeader.setVideoTitle(this.currentNode.getValue().definitions.displayName);
        this.videoUrl = videoUrl;
        this.treeNode = node;
        if (1 == NetworkUtils.getNetworkType(getContext()) && autoPlay) {
            this.isPlaying = false;
            togglePlay();
            seekToProgress();
        }
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    /**
     * Always cancels any previous timer first. A cancelled java.util.Timer cannot take new tasks,
     * so a fresh Timer and TimerTask are built each time.
     */
    public final void startProgressTimer() {
        if (this.progressTimer != null) {
            stopProgressTimer();
        }
        if (this.progressTimer == null) {
            this.progressTimer = new Timer();
        }
        if (this.progressTimerTask == null) {
            this.progressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick posts one update and then blocks the single timer thread for at
                    // least 1 s, and for as long as isPause stays true. That delays the following
                    // ticks instead of letting them pile up.
                    if (!VideoPlayerView.this.isPause && !VideoPlayerView.this.isStop) {
                        VideoPlayerView.this.sendHandlerMessage(0);
                        // Hold this tick while playback is paused
                        do {
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException interruptedException) {
                            }
                        } while (VideoPlayerView.this.isPause);
                        return;
                    }
                    Log.w("VideoPlayerView", "isPause =" + VideoPlayerView.this.isPause + ",isStop="
                            + VideoPlayerView.this.isStop);
                }
            };
        }
        Timer timer = this.progressTimer;
        // After the steps above both are non-null, so this return is reached only if they were
        // cleared in between.
        if (timer == null || this.progressTimerTask == null) {
            return;
        }
        timer.schedule(this.progressTimerTask, timerDelay, timerPeriod);
    }

    @Override
    public void seekTo(int seconds) {
        Log.w("VideoPlayerView", "seekto =" + seconds);
        this.binding.playerViewStageVideo.seekToPosition(seconds * 1000);
        setVideoPostionTime(seconds);
    }

    public void setClarityText(String clarityText) {
        this.binding.playerViewStageHeader.setClarityText(clarityText);
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    /**
     * Switches only the bottom seek controller between full-screen and normal mode.
     */
    public void setFull(boolean full) {
        this.playerViewStageSeekbarController.setIsFull(full);
    }

    /**
     * Sets the data source and shows the playing icons before playback has actually started.
     */
    public void setLoadUrl(String url) {
        this.binding.playerViewStageVideo.setData(url);
        this.binding.playerViewStagePlay.setImageResource(R.drawable.common_video_play);
        this.binding.playerViewStageSeekbarController.setPlayerIcon(R.drawable.course_common_video_pause);
    }

    public void setOnVideoPlayerViewLister(OnVideoPlayerViewListener listener) {
        this.onVideoPlayerViewLister = listener;
    }

    /**
     * Must come before setVideoData and updateClarity, which read currentNode.
     */
    public void setPlayPostion(TreeNode<Childern> node) {
        this.currentNode = node;
        this.binding.playerViewStageHeader.setVideoTitle(node.getValue().definitions.displayName);
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public void setTabList(List<TreeNode<Childern>> list) {
        this.tree = list;
    }

    /**
     * Shows the cover image with a placeholder while it loads. onRenderingStart hides it once
     * frames appear.
     */
    public void setVideoCoverPlay(String coverUrl) {
        ImageView playerCover;
        CoursePlayerViewStageLayoutBinding layoutBinding = this.binding;
        if (layoutBinding != null && (playerCover = layoutBinding.playerCover) != null) {
            playerCover.setVisibility(View.VISIBLE);
            LoaderOptions request = ImageLoader.getInstance().loadPath(coverUrl);
            request.withPlaceholder(R.drawable.common_placeholder);
            request.withContext(getContext());
            request.into(this.binding.playerCover);
            return;
        }
        Log.w("VideoPlayerView", "setVideoCoverPlay playerViewStageLayoutBinding or playerViewStageLayoutBinding.playerCover ==null return");
    }

    public void setVideoPostionTime(int seconds) {
        this.binding.playerViewStageSeekbarController.setVideoPosttionTime(seconds);
    }

    /**
     * A negative value defers the total time to onRenderingStart. Zero falls back to the player
     * duration: for example, getDuration() of 95000 ms shows 95. If that is still 0 or less, it
     * shows 0 and defers.
     */
    public void setVideoTime(int seconds) {
        if (seconds < 0) {
            this.isPlaydurationTime = true;
            return;
        }
        if (seconds == 0 && (seconds = getDuration() / 1000) <= 0) {
            this.isPlaydurationTime = true;
            seconds = 0;
        }
        this.binding.playerViewStageSeekbarController.setVideoAllTime(seconds);
    }

    @Override
    public void onMenuClick() {
        this.chapterPopup = new ChapterPopupWindow(getContext(), this.tree);
        this.chapterPopup.setOnChapterClickListener(node -> {
            stopProgressTimer();
            this.currentNode = node;
            this.onVideoPlayerViewLister.onChapterChanged(node);
            updateClarity();
            this.chapterPopup.dismiss();
        });
        this.chapterPopup.show(this);
    }

    @Override
    public void onClarityClick() {
        this.clarityPopup = new ClarityPopupWindow(getContext(), this.definitions, this.qualityidx);
        this.clarityPopup.setOnClarityChangeListener(new ClarityPopupWindow.OnClarityChangeListener() {
            @Override
            public void onClarityChanged(int index) {
                VideoPlayerView.this.qualityidx = index;
                TreeNode<Childern> node = VideoPlayerView.this.currentNode;
                if (node != null) {
                    Childern.DefinitionsBean definitionsBean = node.getValue().definitions;
                    // Reload the new quality at the same position and speed
                    int videoPostion = VideoPlayerView.this.binding.playerViewStageVideo.getVideoPostion();
                    VideoPlayerView.this.binding.playerViewStageVideo.stopPlayback();
                    // Maps the reversed index back: with three qualities, index 0 loads
                    // mediaQualityList entry 2.
                    VideoPlayerView.this.setLoadUrl(definitionsBean.mediaQualityList.get(definitionsBean.mediaQualityList.size() - 1 - index).videoUrl);
                    VideoPlayerView.this.binding.playerViewStageVideo.seekToPosition(videoPostion);
                    // The reloaded stream does not keep the earlier rate, so the chosen weekSpeed
                    // entry is applied again.
                    VideoPlayerView.this.binding.playerViewStageVideo.setSpeed(VideoPlayerView.this.weekSpeed[VideoPlayerView.this.weekidx]);
                    VideoPlayerView videoPlayerView = VideoPlayerView.this;
                    videoPlayerView.setClarityText(videoPlayerView.getClarityName(videoPlayerView.definitions.get(index)));
                }
            }
        });
        this.clarityPopup.show(this);
    }

    @Override
    public void onSpeedClick() {
        if (this.speedPopup == null) {
            this.speedPopup = new SpeedPopupWindow(getContext(), this.speedVal, this.weekidx);
            this.speedPopup.setOnSpeedChangeListener(index -> {
                this.weekidx = index;
                this.binding.playerViewStageVideo.setSpeed(this.weekSpeed[index]);
            });
        }
        this.speedPopup.show(this);
    }

    @Override
    public void onAudioClick() {
        KltToast.makeTextWithPrompt(getContext(), "功能正在开发中", Prompt.NORMAL).show();
    }

    @Override
    public void onShareClick() {
        KltToast.makeTextWithPrompt(getContext(), "功能正在开发中", Prompt.NORMAL).show();
    }

    @Override
    public void onPlayClick() {
        togglePlay();
    }

    /**
     * Closes each of the three popups that exists and is showing. The others are left untouched.
     */
    public void dismissPopups() {
        PopupWindow clarity = this.clarityPopup;
        if (clarity != null && clarity.isShowing()) {
            this.clarityPopup.dismiss();
        }
        PopupWindow speed = this.speedPopup;
        if (speed != null && speed.isShowing()) {
            this.speedPopup.dismiss();
        }
        PopupWindow chapter = this.chapterPopup;
        if (chapter != null && chapter.isShowing()) {
            this.chapterPopup.dismiss();
        }
    }

    /**
     * Both references are nulled so that startProgressTimer builds new ones. Timer.cancel lets a
     * task that is already running finish its current run.
     */
    public void stopProgressTimer() {
        Timer timer = this.progressTimer;
        if (timer != null) {
            timer.cancel();
            this.progressTimer = null;
        }
        TimerTask timerTask = this.progressTimerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.progressTimerTask = null;
        }
    }

    /**
     * Passes -1 as the style attribute to the three-argument constructor.
     */
    public VideoPlayerView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        stopProgressTimer();
        OnVideoPlayerViewListener listener = this.onVideoPlayerViewLister;
        if (listener != null) {
            listener.onPlayComplete();
        }
        CoursePlayerViewStageLayoutBinding layoutBinding = this.binding;
        if (layoutBinding != null) {
            LiveVideoPlaybackBottomControllerWidget controller = layoutBinding.playerViewStageSeekbarController;
            if (controller != null) {
                controller.syncProgress();
            }
        }
        this.isPlaying = false;
    }

    /**
     * Holds the view only through a WeakReference, so queued messages do not keep it reachable. A
     * collected view makes messages no-ops.
     */
    public static class PlayerHandler extends Handler {
        public WeakReference<VideoPlayerView> reference;

        public PlayerHandler(VideoPlayerView videoPlayerView) {
            this.reference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void handleMessage(Message message) {
            WeakReference<VideoPlayerView> weakReference = this.reference;
            if (weakReference == null) {
                return;
            }
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView == null) {
                return;
            }
            // Converts the position from milliseconds to seconds, rounded with Math.rint, and
            // moves the seekbar time to it. Any other what value is ignored.
            if (message.what == 0) {
                int seconds = (int) Math.rint(MathUtils.divide(videoPlayerView.getVideoPostion(), 1000));
                Log.w("VideoPlayerView", "执行了第" + videoPlayerView.getVideoPostion() + "次,sss=" + seconds + ",all =" + videoPlayerView.getDuration());
                videoPlayerView.setVideoPostionTime(seconds);
            }
        }
    }

    /**
     * Milliseconds, as setVideoTime and onRenderingStart divide it by 1000.
     */
    public int getDuration() {
        return this.binding.playerViewStageVideo.getDuration();
    }

    @Override
    public void onRenderingStart() {
        this.isPause = false;
        this.binding.playerViewStagePlay.setImageResource(R.drawable.common_video_play);
        this.binding.playerViewStageSeekbarController.setPlayerIcon(R.drawable.course_common_video_pause);
        startProgressTimer();
        this.binding.playerCover.setVisibility(View.GONE);
        if (this.isPlaydurationTime) {
            int seconds = (int) Math.rint(MathUtils.divide(getDuration(), 1000));
            this.binding.playerViewStageSeekbarController.setVideoAllTime(seconds);
            this.isPlaydurationTime = false;
        }
    }

    @Override
    public void bindViews(View view) {
        this.binding = CoursePlayerViewStageLayoutBinding.bind(view);
    }

    /**
     * Clears both flags so that the progress timer task, once started by onRenderingStart, begins
     * posting updates.
     */
    public void startPlay() {
        this.binding.playerViewStageVideo.startPlayback();
        this.isStop = false;
        this.isPause = false;
    }

    /**
     * Posted with postDelayed on the controller view, and removed by toggleController and
     * showController before they post it again. The weak reference lets a pending post run
     * harmlessly after the view is gone.
     */
    public static class HideControllerTask implements Runnable {
        public WeakReference<VideoPlayerView> reference;

        public HideControllerTask(VideoPlayerView videoPlayerView) {
            this.reference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void run() {
            WeakReference<VideoPlayerView> weakReference = this.reference;
            VideoPlayerView videoPlayerView = weakReference == null ? null : weakReference.get();
            if (videoPlayerView == null) {
                return;
            }
            videoPlayerView.binding.playerViewStageController.setVisibility(View.GONE);
        }
    }

    /**
     * init runs here, after the base constructor, and it needs binding already set by bindViews.
     */
    public VideoPlayerView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
