/*
 * Shows one video series as a two-column grid with its name, play count and the author of its
 * first video. Each onResume needs the intent extra isRequestSeries to read true, otherwise the
 * activity closes; it then asks SeriesViewModel for the series by seriesId and userId. The result
 * arrives through seriesLiveData in onSeriesLoaded, which fills the header and grid and only then
 * binds the item and retry listeners, while stateLiveData drives the loading and error views.
 * Tapping a grid item opens PlaySeriesDetailsActivity, and EventBus events replace the series or
 * update a video's top flag.
 */
package com.huawei.android.klt.video.home.series;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.VideoRouter;
import com.huawei.android.klt.video.core.VideoStateHelper;
import com.huawei.android.klt.video.databinding.VideoActivitySeriesBinding;
import com.huawei.android.klt.video.home.adapter.SeriesGridAdapter;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeriesActivity extends BaseMvvmActivity {
    public String seriesId;
    public String userId;

    public VideoActivitySeriesBinding binding;
    public SeriesViewModel viewModel;

    public SeriesGridAdapter adapter;

    public SmallVideoDataDto currentVideo;
    public VideoSeriesDataDto seriesData;

    /**
     * Both observers are tied to this activity's lifecycle; viewModel must be set here before
     * onResume or onRetryClick send a request.
     */
    @Override
    public void initView() {
        viewModel = getViewModel(SeriesViewModel.class);
        viewModel.seriesLiveData.observe(this, this::onSeriesLoaded);
        viewModel.stateLiveData.observe(this, this::onVideoStateChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoActivitySeriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Kept registered until onDestroy, so refresh events are received even while the activity
        // is in the background.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    /**
     * Fills the header and grid from seriesData and currentVideo, and closes the activity when
     * either is null. The adapter is created on the first call and only refilled on later calls,
     * so the grid keeps the same adapter instance.
     */
    private void refreshView() {
        binding.titleBar.getRightImageButton().setVisibility(View.GONE);
        if (seriesData == null || currentVideo == null) {
            finish();
            return;
        }
        if (null == seriesData) {
            finish();
            return;
        }
        // An empty set name or author leaves the text the layout already shows.
        if (!StringUtils.isEmpty(seriesData.getSetName())) {
            binding.seriesName.setText(seriesData.getSetName());
        }
        if (!StringUtils.isEmpty(currentVideo.getAuthor())) {
            binding.tvNickname.setText(currentVideo.getAuthor());
        }
        // orgFlag 1 marks an organization account, here and in the click handlers; for it the
        // nickname loses its drawables.
        if (currentVideo.getOrgFlag() == 1) {
            binding.tvNickname.setCompoundDrawables(null, null, null, null);
        }
        binding.playCount.setText(NumUtils.formatLargeCount(seriesData.getViewCount())
                + getString(R.string.video_share_the_video_count));
        ImageLoader.getInstance().loadPath(currentVideo.getAvatarUrl())
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar).withCircleCrop(true)
                .withContext(this).into(binding.ivHead);
        binding.smartRefreshLayout.setEnabled(false);
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableLoadMore(false);

        // A new two-column layout manager is set on every refresh.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (adapter == null) {
            adapter = new SeriesGridAdapter(this, seriesData.getVideoData());
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.clearData();
            adapter.addData(seriesData.getVideoData());
        }
        // The number shown is the size of the series' current video list.
        binding.seriesMore.setText(getString(R.string.video_series_update, seriesData.getVideoData().size()));

        // When the signed-in user wrote the first video, the follow button, avatar and name are
        // hidden and no profile click is bound.
        if (LoginManager.getInstance().getUserId().equals(currentVideo.getAuthorId())) {
            binding.favorBtn.setVisibility(View.GONE);
            binding.ivHead.setVisibility(View.GONE);
            binding.tvNickname.setVisibility(View.GONE);
        } else {
            binding.ivHead.setOnClickListener(this::onAvatarClick);
            binding.tvNickname.setOnClickListener(this::onNameClick);
        }
    }

    /**
     * Set by the avatar and name handlers just before opening the user space: 0 when orgFlag is 1,
     * otherwise 1.
     */
    public int authorType; //1-用户，0机构

    /**
     * Needs adapter, so it is called only after refreshView has created it.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener(this::onItemClick);
        binding.simpleStateView.setRetryListener(this::onRetryClick);
    }

    /**
     * Debounced by FastClickUtils; a guest is sent to login instead of the profile. onNameClick
     * takes the same path and differs only in the view it tracks.
     */
    public final void onAvatarClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("100119", binding.ivHead);
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(this, null);
            return;
        }
        if (currentVideo.getOrgFlag() == 1) {
            authorType = 0;
        } else {
            authorType = 1;
        }
        VideoRouter.openUserSpace(view.getContext(), currentVideo.getAuthorId(), authorType);
    }

    public final void onNameClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("100119", binding.tvNickname);
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(this, null);
            return;
        }
        if (currentVideo.getOrgFlag() == 1) {
            authorType = 0;
        } else {
            authorType = 1;
        }
        VideoRouter.openUserSpace(view.getContext(), currentVideo.getAuthorId(), authorType);
    }

    //startActivity跳转详情页
    public final void startDetailsActivity(SmallVideoDataDto smallVideoDataDto, VideoSeriesDataDto seriesData, int position) {
        // The extra keys must match the ones PlaySeriesDetailsActivity reads.
        Intent intent = new Intent(this, PlaySeriesDetailsActivity.class);
        intent.putExtra("SERIES_VIDEO", seriesData);
        intent.putExtra("SERIES_VIDEO_ORIGN", smallVideoDataDto);
        intent.putExtra("SERIES_POSITION", position);
        startActivity(intent);
    }

    /**
     * series_video_refresh replaces the whole series and rebuilds the view.
     * SERIES_VIDEO_TOP_DATA_REFRESH copies the top flag onto the matching entries of the current
     * list.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        if ("series_video_refresh".equals(data.action)) {
            seriesData = (VideoSeriesDataDto) data.data;
            adapter.clearData();
            adapter.addData(seriesData.videoData);
            refreshView();
        } else if ("SERIES_VIDEO_TOP_DATA_REFRESH".equals(data.action)) {
            SmallVideoDataDto smallVideoDataDto = (SmallVideoDataDto) data.data;
            List<SmallVideoDataDto> videoDataList = seriesData.getVideoData();
            // Matches by id, so an event for id 42 updates every entry whose id is 42.
            for (SmallVideoDataDto videoAllDataDto : videoDataList) {
                if (videoAllDataDto.getId().equals(smallVideoDataDto.getId())) {
                    videoAllDataDto.setIsTop(smallVideoDataDto.getIsTop());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Tracker.getInstance().trackPageViewExit("100701", "SeriesActivity", null);
    }

    /**
     * The request runs on every resume, so coming back from the details screen reloads the series.
     * The extra is parsed case-insensitively: "true" or "TRUE" passes, while an absent, empty or
     * "yes" value closes the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        String isRequestSeries = getIntent().getStringExtra("isRequestSeries");
        if (!StringUtils.isEmpty(isRequestSeries) && Boolean.parseBoolean(isRequestSeries)) {
            seriesId = getIntent().getStringExtra("seriesId");
            userId = getIntent().getStringExtra("userId");
            binding.simpleStateView.showLoading();
            // A missing or non-numeric seriesId makes Long.parseLong throw; the error is logged
            // and no request is sent.
            try {
                viewModel.requestSeriesDetails(Long.parseLong(seriesId), userId);
            } catch (Exception e) {
                LogTool.error(getClass().getSimpleName(), e.getMessage());
            }
        } else {
            finish();
            return;
        }

        // Reached only when a request was started, because the finish branch returns before
        // tracking.
        Tracker.getInstance().trackPageView("100701", "SeriesActivity");
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }

    /**
     * Ignores positions outside the adapter's list, such as position 5 with 5 items, and null
     * entries.
     */
    public final void onItemClick(View view, int position) {
        if (adapter.getData() == null || adapter.getData().size() <= 0 || adapter.getData().size() <= position) {
            return;
        }
        SmallVideoDataDto data = adapter.getData().get(position);
        if (null != data) {
            startDetailsActivity(data, seriesData, position);
        }
    }

    /**
     * Repeats the request with the seriesId and userId stored by the last onResume; a parse
     * failure is logged the same way.
     */
    public final void onRetryClick() {
        binding.simpleStateView.showLoading();
        try {
            viewModel.requestSeriesDetails(Long.parseLong(seriesId), userId);
        } catch (Exception e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * A null series or one with no videos is ignored. The first video supplies the author shown in
     * the header.
     */
    public final void onSeriesLoaded(VideoSeriesDataDto data) {
        if (null != data && !data.getVideoData().isEmpty()) {
            seriesData = data;
            currentVideo = data.getVideoData().get(0);
            refreshView();
            bindListeners();
        }
    }

    /**
     * Every state change repaints the title bar and status bar with a fixed color and hides the
     * right button before VideoStateHelper switches the state and refresh views.
     */
    public final void onVideoStateChanged(Integer state) {
        binding.titleBar.statusBarView.setBackgroundColor(Color.parseColor("#FF001C46"));
        binding.titleBar.setBackgroundColor(Color.parseColor("#FF001C46"));
        binding.titleBar.getRightImageButton().setVisibility(View.GONE);
        VideoStateHelper.updateStateWithRefresh(binding.simpleStateView, binding.smartRefreshLayout, state);
    }
}
