/*
 * Plays one video of a series at full size in a KltVideoView. initListener reads the series, the
 * video and its index from the arguments, registers a connectivity receiver, wires the player
 * callbacks, pushes the series list into SmallVideoViewModel and starts playback, which also
 * reports a play count. When playback completes, the video starts again. The video pauses on
 * pause, on stop, and on network loss, where a toast is also shown. A tap on the root forwards to
 * a parent SeriesVideoMainFragment, and onDestroy releases the receiver, player, audio focus and
 * EventBus registration.
 */
package com.huawei.android.klt.video.home.series;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.base.VBaseFragment;
import com.huawei.android.klt.video.databinding.VideoSeriesFragmentBinding;
import com.huawei.android.klt.video.home.SmallVideoViewModel;
import com.huawei.android.klt.video.home.widget.KltVideoView;
import com.huawei.android.klt.video.http.dto.VideoPlayCount;
import com.huawei.android.klt.widget.broadcast.KltNetworkBroadcast;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.player.IjkVideoView;
import com.huawei.android.klt.widget.player.MediaPlayHelper;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeriesVideoItemFragment extends VBaseFragment {
    public VideoSeriesFragmentBinding binding;
    public SmallVideoDataDto currentVideo;
    public VideoSeriesDataDto seriesData;
    public KltVideoView videoView;
    /**
     * Mirrors onHiddenChanged; checked when the player becomes prepared so that a hidden fragment
     * pauses.
     */
    public boolean hidden;
    public AudioManager audioManager;
    public SmallVideoViewModel viewModel;
    public String TAG = "SeriesVideoItemFragment";
    public int position;
    /**
     * Set in onStop and cleared in onResume, or by delayedPlayCheck after it pauses, so a video
     * prepared while stopped stays paused.
     */
    public boolean pausedOnStop;
    public KltNetworkBroadcast networkReceiver;

    public SeriesVideoItemFragment() {
        LogTool.e("SeriesVideoItemFragment-->");
    }

    public static void onPlayingChanged(boolean isMute, int state) {

    }

    /**
     * Returns false for any player and error code, as does onPlayErrorFallback.
     */
    public static boolean onPlayError(MediaPlayHelper netVideoPlayer, int what) {
        return false;
    }

    public static boolean onPlayErrorFallback(MediaPlayHelper netVideoPlayer, int what) {
        return false;
    }

    /**
     * These keys match the ones initListener reads and the ones the play activities receive in
     * their intents.
     */
    public static SeriesVideoItemFragment newInstance(VideoSeriesDataDto seriesData, SmallVideoDataDto smallVideoDataDto, int position) {
        Bundle args = new Bundle();
        args.putSerializable("SERIES_VIDEO", seriesData);
        args.putSerializable("SERIES_VIDEO_ORIGN", smallVideoDataDto);
        args.putInt("SERIES_POSITION", position);
        SeriesVideoItemFragment fragment = new SeriesVideoItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = VideoSeriesFragmentBinding.inflateAttached(layoutInflater, viewGroup, false);
        setRootView(binding.getRoot());
        // Unregistered in onDestroy.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SmallVideoViewModel.class);
        // Updates to the list are ignored here; the list is only held in the view model.
        viewModel.videoList.observe(this, new Observer<List<SmallVideoDataDto>>() {
            @Override
            public void onChanged(List<SmallVideoDataDto> videoAllDataDtos) {

            }
        });
    }

    /**
     * Needs arguments that carry a video, since currentVideo is used for the cover and for
     * playback.
     */
    @Override
    public void initListener() {
        registerNetworkReceiver();
        Bundle arguments = getArguments();
        if (arguments != null) {
            seriesData = (VideoSeriesDataDto) arguments.getSerializable("SERIES_VIDEO");
            currentVideo = (SmallVideoDataDto) arguments.getSerializable("SERIES_VIDEO_ORIGN");
            position = arguments.getInt("SERIES_POSITION");
        }
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        videoView = binding.videoView;
        // The first frame is shown as a cover until shortly after the player is prepared.
        ImageLoader.getInstance().loadPath(currentVideo.getFirstFrameUrl()).withContext(getContext()).into(binding.ivCover);
        videoView.setOnCompletionListener(this::onPlaybackCompleted);
        // Each layout pass rechecks which video in an enclosing RecyclerView should play.
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
        videoView.setOnErrorListener(SeriesVideoItemFragment::onPlayError);
        videoView.setOnErrorListener(SeriesVideoItemFragment::onPlayErrorFallback);
        videoView.setPlayingListener(SeriesVideoItemFragment::onPlayingChanged);
        videoView.setBackgroundColor(Color.rgb(0, 0, 0));
        // Posting the list and load state 1 gives view-model observers the series without a
        // network request.
        if (this.seriesData != null) {
            viewModel.videoList.postValue(this.seriesData.videoData);
            viewModel.loadState.postValue(1);
        }
        StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
        // Playback starts at once; delayedPlayCheck pauses it if the fragment is hidden or stopped
        // by the time the player is prepared.
        playVideo();
    }

    /**
     * The receiver is registered with the activity and unregistered in onDestroy.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new KltNetworkBroadcast();
        getActivity().registerReceiver(networkReceiver, filter);
        networkReceiver.setNetworkListener(this::onNetworkChanged);
    }

    //ijk 播放视频
    public final void playVideo() {
        // Stops any current stream, then plays the video url. It falls back to the original url,
        // and to an empty path when both are empty. Every call reports one play, including each
        // restart after completion.
        SmallVideoDataDto video = currentVideo;
        if (videoView == null) {
            return;
        }
        videoView.stopPlayback();
        videoView.setVideoPath(StringUtils.isEmpty(video.getVideoUrl())
                ? StringUtils.isEmpty(video.getOriginalUrl()) ? "" : video.getOriginalUrl() : video.getVideoUrl());
        videoView.start();
        VideoPlayCount count = new VideoPlayCount();
        count.module_id = "KNOWLEDGE";
        count.resource_type = "smallVideo";
        count.owner_id = video.getAuthorId();
        count.resource_id = video.getId();
        viewModel.reportPlayCount(count);
        // The prepared listener decides whether playback continues and hides the cover.
        videoView.setOnPreparedListener(this::delayedPlayCheck);
    }

    /**
     * Runs when the player is prepared. If the fragment is hidden or stopped, it pauses the video
     * and clears pausedOnStop, so only this one prepare is paused. In every case the cover is
     * hidden 200 ms later.
     */
    public final void delayedPlayCheck(MediaPlayHelper mp) {
        if (this.hidden || this.pausedOnStop) {
            this.videoView.pause();
            this.pausedOnStop = false;
        }
        // hide the cover shortly after the video is prepared
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                getBinding(SeriesVideoItemFragment.this).ivCover.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Lets the anonymous timer reach this fragment's binding.
     */
    public static VideoSeriesFragmentBinding getBinding(SeriesVideoItemFragment fragment) {
        return fragment.binding;
    }

    //播放完成
    public final void onPlaybackCompleted(MediaPlayHelper mp) {
        // Releases the player, reattaches the view and starts the same video again, so a finished
        // video loops from the start.
        mp.release2();
        resetVideoView();
        playVideo();
    }

    /**
     * Removes all of the root's children, leaving the video view as its only direct child, sized
     * to fill it.
     */
    private void resetVideoView() {
        binding.getRoot().removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().addView(videoView, lp);
    }

    public final void onGlobalLayout() {
        observeRecyclerScroll();
    }

    @Override
    public void initData() {
        // Calls sendSelectPositionAndFinish when the parent is a SeriesVideoMainFragment;
        // otherwise the tap does nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() instanceof SeriesVideoMainFragment ) {
                    SeriesVideoMainFragment content = (SeriesVideoMainFragment) getParentFragment();
                    content.sendSelectPositionAndFinish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(networkReceiver);
        }
        videoView.stopPlayback();
        audioManager.abandonAudioFocus(null);
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears pausedOnStop so a later prepare does not pause, then resumes playback.
        this.pausedOnStop = false;
        videoView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.pausedOnStop = true;
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * On loss, a playing video is paused and a no-network toast is shown. On return, a paused
     * video is restarted only through the RecyclerView visibility check, so a view outside a list
     * is not restarted here.
     */
    public final void onNetworkChanged(boolean isAvailable) {
        if (!isAvailable) {
            IjkVideoView netVideoPlayer = videoView;
            if (netVideoPlayer != null && netVideoPlayer.isPlaying()) {
                videoView.pause();
                KltToast.makeText(getActivity(), getActivity().getResources().getString(
                        R.string.video_small_no_net_work)).show();
                return;
            }
        }
        if (isAvailable) {
            IjkVideoView netVideoPlayer2 = videoView;
            if (netVideoPlayer2 != null && !netVideoPlayer2.isPlaying()) {
                observeRecyclerScroll();
            }
        }
    }

    /**
     * For each list child, its KltVideoView with id videoView plays when its visible rect starts
     * at top 0 and pauses otherwise, and playing a different view pauses this fragment's own view.
     * For example, a child with its top 120 px clipped gets top 120 and pauses.
     */
    public final void onListScrolled(RecyclerView recyclerView) {
        Rect visibleRect = new Rect();
        videoView.getLocalVisibleRect(visibleRect);
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                KltVideoView videoView = (KltVideoView) recyclerView.getChildAt(i).
                        findViewById(R.id.videoView);
                videoView.getLocalVisibleRect(visibleRect);
                if (visibleRect.top == 0) {
                    videoView.start();
                    if (this.videoView.hashCode() != videoView.hashCode()) {
                        this.videoView.pause();
                    }
                } else {
                    videoView.pause();
                }
            }
        }
    }

    //ijk 播放监听
    public final void observeRecyclerScroll() {
        // Walks up to the nearest RecyclerView ancestor; with none the method returns, so outside
        // a list nothing is started or paused.
        ViewParent parent = videoView.getParent();
        while (!(parent instanceof RecyclerView)) {
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent == null) {
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) parent;
        onListScrolled(recyclerView);
    }

    /**
     * Empty handler. EventBus requires at least one subscriber method for the registration in
     * createView to succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
    }
}
