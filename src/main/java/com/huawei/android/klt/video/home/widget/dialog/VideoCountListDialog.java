/*
 * Shows who viewed a video as a paged list with pull-to-refresh, load-more, and follow or unfollow
 * on each row. onCreate gets VideoCountViewModel and observes its four LiveData streams,
 * onCreateView binds the layout and listeners, and onActivityCreated requests the first page. That
 * order matters because loadData needs both viewModel and binding. Results come back through
 * onDataLoaded and onLoadState, which use pageIndex to tell the first page from later ones, and
 * follow results update matching rows and are posted on the event bus.
 */
package com.huawei.android.klt.video.home.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.core.VideoStateHelper;
import com.huawei.android.klt.video.databinding.VideoDialogViewCountBinding;
import com.huawei.android.klt.video.home.widget.dialog.bean.VideoCountDataBean;
import com.huawei.android.klt.video.home.widget.dialog.bean.VideoCountList;
import com.huawei.android.klt.video.home.widget.dialog.bean.VideoCountUpDataEventBean;
import com.huawei.android.klt.video.home.widget.dialog.viewmodel.VideoCountViewModel;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 视频主页浏览列表
 */
public class VideoCountListDialog extends KltCommonResponsiveDialogFragment {

    public VideoCountListAdapter adapter;
    public VideoDialogViewCountBinding binding;
    /**
     * Also passed to the adapter, where it serves as the avatar timestamp key.
     */
    public String logTag = VideoCountListDialog.class.getSimpleName();
    public String videoId;
    /**
     * The count known to the caller. The header never shows less than this value.
     */
    public long initialCount;
    public IVideoCountRefresh refreshListener;
    /**
     * The 1-based page number of the last request. Every request asks for 10 records.
     */
    public int pageIndex = 1;
    public VideoCountViewModel viewModel;
    public ViewModelProvider viewModelProvider;

    /**
     * Used on recreation; videoId and initialCount then come back from the saved state in
     * onCreate.
     */
    public VideoCountListDialog() {
        setWidth(DisplayUtils.dp2pxInt(480f));
        fullHeight = true;
        height = DisplayUtils.dp2pxInt(560F);
    }

    public VideoCountListDialog(String videoId, long initialCount) {
        this.videoId = videoId;
        this.initialCount = initialCount;
        setWidth(DisplayUtils.dp2pxInt(480f));
        fullHeight = true;
        height = DisplayUtils.dp2pxInt(560F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and read by observeViewModel after it.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("videoId");
            initialCount = savedInstanceState.getLong("initialCount");
        }
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoId", videoId);
        outState.putLong("initialCount", initialCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_dialog_view_count, container);
        binding = VideoDialogViewCountBinding.bind(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 拉取数据
        loadData();
    }

    private void setListData(List<VideoCountList> records) {
        if (adapter == null) {
            // The first page's list is handed to the new adapter. Later pages are appended, and a
            // page 1 that comes from a refresh clears the old rows first.
            adapter = new VideoCountListAdapter(getContext(), records, logTag);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerview.setAdapter(adapter);
        } else {
            if (pageIndex == 1) {
                adapter.clearData();
            }
            adapter.addData(records);
        }
        // The follow listener is set again on every call.
        adapter.setFollowListener(this::onItemFollowClick);
    }

    /**
     * 拉取后端数据
     */
    private void loadData() {
        binding.simpleStateView.showLoading();
        viewModel.loadViewRecords(videoId, pageIndex, 10);
    }

    private void bindListeners() {
        binding.ivPop.setOnClickListener(this::onCloseClick);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 关闭弹窗
     *
     * @param view view
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    private void onRefresh(RefreshLayout layout) {
        // Refresh restarts at page 1, which makes setListData clear the old rows.
        pageIndex = 1;
        viewModel.loadViewRecords(videoId, pageIndex, 10);
    }

    private void onLoadMore(RefreshLayout layout) {
        // For example, after pages 1 and 2 have loaded, load-more requests page 3 with a page size
        // of 10.
        pageIndex++;
        viewModel.loadViewRecords(videoId, pageIndex, 10);
    }

    private void onLoadState(Integer state) {
        // Only the first page drives the state view; later pages return here so that loading more
        // never replaces the list with a loading or empty view. State 3 also shows the no-data
        // message.
        if (pageIndex > 1) {
            return;
        }
        VideoStateHelper.updateSimpleStateWithRefresh(binding.simpleStateView, binding.smartRefreshLayout, state);
        if (state == 3) {
            binding.simpleStateView.showEmptyMessage(getString(R.string.video_simple_state_not_data));
        }
    }

    public final void onItemFollowClick(VideoCountList data) {
        // Repeated fast taps are ignored. Only states 1 and 2 send a request, so visitors and
        // unknown values do nothing.
        if (FastClickUtils.isFastClick()) return;
        // 1：已关注，2：未关注
        int followState = data.getFollow();
        switch (followState) {
            case 1:
                viewModel.cancelFocus(data.getId());
                break;
            case 2:
                viewModel.addFocus(data.getId());
                break;
            default:
                break;
        }
    }

    public final void onDataLoaded(VideoCountDataBean bean) {
        binding.smartRefreshLayout.finishRefresh();

        List<VideoCountList> records = bean.getData();
        // For example, a totalCount of 8 with an initialCount of 12 shows 12 and reports 12 to the
        // listener.
        long total = Math.max(bean.getTotalCount(), initialCount);
        binding.tvCount.setText(NumUtils.formatLargeCount(total) + getString(R.string.video_share_the_video_count));

        if (refreshListener != null) {
            refreshListener.onCountChanged(total);
        }
        // An empty later page passes false, which calls finishLoadMore with noMoreData set to
        // true. Anything else, including an empty first page, passes true and leaves load-more
        // enabled.
        if (pageIndex > 1 && records != null && records.isEmpty()) {
            updateRefreshState(false);
        } else {
            updateRefreshState(true);
        }
        // Null or empty records leave the list and the state view as they are, so the empty state
        // comes from onLoadState.
        if (records != null && !records.isEmpty()) {
            binding.simpleStateView.showNormal();
            setListData(records);
        }
    }

    public final void onFollowed(String followUserId) {
        updateFollowState(followUserId, 1, true);
    }

    private void onUnfollowed(String followUserId) {
        updateFollowState(followUserId, 2, false);
    }

    /**
     * Sets the follow value on every row whose id matches, then redraws the whole list. The
     * VIDEO_COUNT_LIST_UP_DATA event is posted even when the id is empty.
     */
    public final void updateFollowState(String followUserId, int newState, boolean isFollowed) {
        if (!StringUtils.isEmpty(followUserId)) {
            for (VideoCountList record : adapter.getData()) {
                if (followUserId.equals(record.getId())) {
                    record.setFollow(newState);
                }
            }
            adapter.notifyDataSetChanged();
        }
        VideoCountUpDataEventBean bean = new VideoCountUpDataEventBean();
        bean.setFollowUserId(followUserId);
        bean.setFollow(isFollowed);
        EventBusData eventBusData = new EventBusData("VIDEO_COUNT_LIST_UP_DATA", bean);
        EventBusHelper.post(eventBusData);
    }

    private void observeViewModel() {
        viewModel = viewModelProvider.get(VideoCountViewModel.class);
        viewModel.countData.observe(this, this::onDataLoaded);
        viewModel.loadState.observe(this, this::onLoadState);
        viewModel.addedFocus.observe(this, this::onFollowed);
        viewModel.cancelledFocus.observe(this, this::onUnfollowed);
    }

    /**
     * When isFinished is true more pages may follow. noMoreData is its opposite, and the footer
     * follows the content only when there is no more data.
     */
    private void updateRefreshState(boolean isFinished) {
        binding.smartRefreshLayout.finishRefresh();
        // Finishes load-more at once, with no delay, and marks it as successful.
        binding.smartRefreshLayout.finishLoadMore(0, true, !isFinished);
        binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(!isFinished);
    }

    public void setRefreshListener(IVideoCountRefresh listener) {
        refreshListener = listener;
    }

    public interface IVideoCountRefresh {
        void onCountChanged(long total);
    }

}
