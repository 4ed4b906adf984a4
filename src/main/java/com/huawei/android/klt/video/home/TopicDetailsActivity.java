/*
 * Shows a two-column grid of short videos that share one topic tag, loaded ten at a time with
 * pull-to-refresh and load-more. Each request serialises the shared TopicDetailsDto to JSON and
 * hands it to TopicDetailsViewModel. The view model's list, total-count and state LiveData then
 * feed back into this screen. The page field tracks the page already shown, while the DTO's page
 * records the page last requested, and the two are brought together when a list arrives. Tapping a
 * video opens TopicStartVideoActivity, and a video-deleted event reloads from page one.
 */
package com.huawei.android.klt.video.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.GsonBuilder;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.core.VideoStateHelper;
import com.huawei.android.klt.video.databinding.VideoActivityTopicDetailsBinding;
import com.huawei.android.klt.video.home.adapter.TopicDetailsAdapter;
import com.huawei.android.klt.video.http.dto.TopicDetailsDto;
import com.huawei.android.klt.widget.takephoto.view.GridSpacingItemDecoration;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题页面
 */
public class TopicDetailsActivity extends BaseMvvmActivity {

    private VideoActivityTopicDetailsBinding binding;
    private TopicDetailsAdapter topicAdapter;
    private TopicDetailsViewModel viewModel;
    /**
     * Reused for every request; its page field holds the page last requested and is read by both
     * the list and state observers to tell a first-page load from a load-more.
     */
    private TopicDetailsDto topicDetailsDto;
    /**
     * Raw tag from the launching intent; it is sent as the only request tag, shown as the header
     * and forwarded to the player.
     */
    private String topicTitle;
    private String topicStatus;

    /**
     * 由于是分页加载，依据分页加载顺序值
     */
    private int page = 1;

    @Override
    public void initView() {
        // Must exist before any request or state change, since requestTopicList writes into it and
        // onStateChanged reads its page.
        topicDetailsDto = new TopicDetailsDto();
        viewModel = getViewModel(TopicDetailsViewModel.class);
        viewModel.topicListLiveData.observe(this, this::onTopicListChanged);
        viewModel.totalCountLiveData.observe(this, this::showVideoNumber);
        viewModel.stateLiveData.observe(this, this::onStateChanged);
    }

    private void showVideoNumber(Integer integer) {
        // The number is the server's totalCount for the whole topic, not the count of items loaded
        // so far.
        binding.topicVideoCountText.setText(getResources().getString(R.string.video_topic_number_video, integer));
    }

    private void onTopicListChanged(List<SmallVideoDataDto> topicList) {
        binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
        // Stops both spinners, whichever of refresh or load-more produced this list.
        resetRefresh();
        if (topicList != null) {
            // Adopts the requested page only once data arrives. This must come before
            // showTopicData because setupRecyclerView clears the grid when page is 1.
            page = topicDetailsDto.page;
            showTopicData(topicList);
        }
    }

    private void onStateChanged(Integer state) {
        // Results for page 2 and beyond never switch the full-screen state view, so an empty or
        // failed later page leaves the loaded grid visible.
        if (topicDetailsDto.page > 1) {
            return;
        }
        VideoStateHelper.updateStateWithRefresh(binding.simpleStateView, binding.smartRefreshLayout, state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1.️注册EventBus
        EventBusHelper.registerIfNeeded(this);
        binding = VideoActivityTopicDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Opaque title bar while loading; onTopicListChanged makes it transparent once a list
        // arrives.
        binding.titleBar.setBackgroundColor(Color.parseColor("#FF001C46"));
        binding.simpleStateView.showLoading();
        // Reads the extras before the first request, because requestTopicList builds its tag list
        // from topicTitle.
        initIntentData();
        setListeners();
    }

    private void initIntentData() {
        topicTitle = getIntent().getStringExtra("video_home_topic_title");
        topicStatus = getIntent().getStringExtra("video_home_topic_status");
        requestTopicList();
    }

    private void setListeners() {
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onLeftClick);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.simpleStateView.setRetryListener(this::onRetry);
    }

    private void onLeftClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 fetches the first page and, when it arrives, makes setupRecyclerView
        // replace the grid instead of appending to it.
        page = 1;
        requestTopicList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The DTO sent carries the next page number, but page itself only advances when that page
        // arrives.
        page += 1;
        // Example: with page 2 shown, the DTO is sent with page 3 and page drops back to 2;
        // onTopicListChanged later sets it to 3.
        requestTopicList();
        page -= 1;
    }

    private void onRetry() {
        binding.simpleStateView.showLoading();
        requestTopicList();
    }

    /**
     * 请求话题列表
     */
    private void requestTopicList() {
        // Ten items per page, the fixed sorting code and one tag. Gson is built without HTML
        // escaping so characters such as < or = in the title are sent literally, not as unicode
        // escapes.
        topicDetailsDto.limit = 10;
        topicDetailsDto.page = page;
        topicDetailsDto.sorting = "1D";
        ArrayList<String> tags = new ArrayList<>();
        tags.add(topicTitle);
        topicDetailsDto.tags = tags;
        String dtoStr = new GsonBuilder().disableHtmlEscaping().create().toJson(topicDetailsDto);
        viewModel.requestTopicList(dtoStr);
    }

    private void showTopicData(List<SmallVideoDataDto> topicList) {
        binding.simpleStateView.hide();
        binding.titleBar.getRightImageButton().setVisibility(View.GONE);
        if (!StringUtils.isEmpty(topicTitle)) {
            // Strips hash marks from the tag: "#travel#" splits to ["", "travel"] and shows "#
            // travel"; a plain "travel" gives one element and shows the same.
            String[] split = topicTitle.split("#");
            String title;
            if (split.length > 1) {
                title = split[1];
            } else {
                title = split[0];
            }
            String topicText = "# " + title;
            binding.topicTitleText.setText(topicText);
        }
        // Refresh and load-more gestures are enabled again on every list that arrives.
        binding.smartRefreshLayout.setEnabled(true);
        binding.smartRefreshLayout.setEnableRefresh(true);
        binding.smartRefreshLayout.setEnableLoadMore(true);
        setupRecyclerView(topicList);
    }

    private void resetRefresh() {
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    private void setupRecyclerView(List<SmallVideoDataDto> topicList) {
        // The first list creates the grid, its 16dp spacing decoration and the adapter; later
        // lists reuse the adapter, so the decoration is added only once.
        if (topicAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            GridSpacingItemDecoration divider =
                new GridSpacingItemDecoration(2, dpToPx(16f), true);
            binding.recyclerView.addItemDecoration(divider);
            topicAdapter = new TopicDetailsAdapter(this, topicList);
            binding.recyclerView.setAdapter(topicAdapter);
        } else {
            // Page 1, after a refresh or a deletion event, replaces the items; higher pages
            // append.
            if (page == 1) {
                topicAdapter.clearData();
            }
            topicAdapter.addData(topicList);
        }
        // 设置item点击事件
        topicAdapter.setOnItemClickListener((view1, value) -> openVideoAt(value));
    }

    /**
     * 开启视频播放器
     *
     * @param position 视频位置
     */
    private void openVideoAt(int position) {
        Intent intent = new Intent(this, TopicStartVideoActivity.class);
        // The position travels as a String, and the id is looked up in the adapter's current data,
        // so the position must index that list. TopicStartVideoActivity reads these same four
        // keys.
        intent.putExtra("video_home_topic_position", String.valueOf(position));
        intent.putExtra("video_home_topic_video_id",
            topicAdapter.getData().get(position).getId());
        intent.putExtra("video_home_topic_is_topic_detail", true);
        intent.putExtra("video_home_topic_tag", topicTitle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 2.️注销EventBus
        EventBusHelper.unregisterIfNeeded(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // A deleted video reloads from the first page so both the grid and the count drop it; a
        // publish update closes this screen instead.
        if ("video_deleted_success".equals(event.action)) {
            page = 1;
            requestTopicList();
        } else if ("SMALL_VIDEO_PUBLISH_UPDATE_ALL_LIST".equals(event.action)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume with the short-video module, including when returning from the
        // player.
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }
}
