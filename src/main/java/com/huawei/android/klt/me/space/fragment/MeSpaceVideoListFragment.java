/*
 * Shows one user's videos in a three-column grid with pull-to-refresh, paging, a video-set strip
 * and a loading, empty or error state view, all fed by MeVideoListViewModel. initViewModel reads
 * the user id from the arguments and subscribes to the view model's detail, list, set and state
 * LiveData. onViewCreated then builds the adapter and grid, wires the refresh layout, and requests
 * the video set and the first page. The shared refreshing flag decides whether an arriving page
 * replaces the grid or is appended: loadData sets it and doRefresh clears it. On every resume the
 * selected video's detail is reloaded and patched into the adapter, and EventBus pull-up events
 * trigger a reload while the fragment is visible.
 */
package com.huawei.android.klt.me.space.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.VideoListBean;
import com.huawei.android.klt.me.bean.VideoSetBean;
import com.huawei.android.klt.me.databinding.MeSpaceVideoListFragmentBinding;
import com.huawei.android.klt.me.space.adapter.MeSpaceVideoListAdapter;
import com.huawei.android.klt.me.space.adapter.VideoSetAdapter;
import com.huawei.android.klt.me.space.viewmodel.MeVideoListViewModel;
import com.huawei.android.klt.me.utils.KltMePageHelping;
import com.huawei.android.klt.widget.takephoto.view.GridSpacingItemDecoration;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的视频列表
 */
public class MeSpaceVideoListFragment extends BaseMvvmFragment {

    /**
     * Set by loadData and cleared by doRefresh; while it is true, onVideoListLoaded empties the
     * adapter before adding the new page, so the page replaces the grid instead of extending it.
     */
    public boolean refreshing = false;
    public MeVideoListViewModel viewModel;
    public MeSpaceVideoListFragmentBinding binding;
    public MeSpaceVideoListAdapter adapter;
    public String userId;
    /**
     * The grid adapter reads this only in onViewCreated, so setSelfSpace has to run before then
     * for manage mode to follow it; the video-set adapter reads it on each set response.
     */
    public boolean isSelfSpace = false;

    /**
     * The user id is kept in a field and in the arguments Bundle; initViewModel restores it from
     * the arguments and hands it to the view model.
     */
    public static MeSpaceVideoListFragment newInstance(String userUuid) {
        Bundle args = new Bundle();
        args.putString("user_uuid", userUuid);
        MeSpaceVideoListFragment fragment = new MeSpaceVideoListFragment();
        fragment.setArguments(args);
        fragment.userId = userUuid;
        return fragment;
    }

    @Override
    public void initViewModel() {
        // The argument takes precedence over the field set by newInstance, so the id survives when
        // the system recreates the fragment from its arguments, where the field starts out null.
        viewModel = getViewModel(MeVideoListViewModel.class);
        if (getArguments() != null && getArguments().containsKey("user_uuid")) {
            userId = getArguments().getString("user_uuid");
        }
        viewModel.setUserId(userId);
        // These observers are bound to the fragment's own lifecycle, not the view's, so they stay
        // registered across view recreation; their callbacks use binding and adapter, which
        // onCreateView and onViewCreated set up.
        viewModel.videoDetailLiveData.observe(this, this::addVideo);
        viewModel.videoListLiveData.observe(this, this::onVideoListLoaded);
        viewModel.videoSetLiveData.observe(this, this::onVideoSetLoaded);
        viewModel.stateLiveData.observe(this, this::updateStateView);
    }

    /**
     * Receives the detail requested by updateSelection and hands it to the adapter; it is ignored
     * before onViewCreated has created the adapter or when the detail is null.
     */
    public final void addVideo(VideoListBean.DataBeanX.DataBean dataBean) {
        if (adapter != null && dataBean != null) {
            adapter.updateVideo(dataBean);
        }
    }

    private void updateStateView(SimpleStateView.State state) {
        // The background is made visible first and hidden only in the NORMAL branch, so EMPTY,
        // LOADING and ERROR all draw over it.
        binding.viewLoadingBg.setVisibility(View.VISIBLE);
        if (state == SimpleStateView.State.NORMAL) {
            binding.viewLoadingBg.setVisibility(View.GONE);
            binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            // The message depends on whose space this is: with logged-in id "a" and userId "b" the
            // other-user text me_ready_to_go is shown, while an equal, null or empty userId shows
            // me_no_works.
            boolean isOtherUser = !LoginManager.getInstance().getUserId().equals(userId)
                    && !TextUtils.isEmpty(userId);
            binding.loadingView
                    .showEmptyMessage(getString(isOtherUser ? R.string.me_ready_to_go : R.string.me_no_works));
        } else if (state == SimpleStateView.State.LOADING) {
            binding.loadingView.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            binding.loadingView.showNetworkError();
        }
    }

    public final void onVideoListLoaded(VideoListBean videoListBean) {
        // A response without data leaves both the grid and the pull-down header untouched.
        if (videoListBean.data == null) {
            return;
        }
        if (refreshing) {
            adapter.clearItems();
        }
        adapter.addItems(videoListBean.data.data);
        // This stops the pull-down header once a page arrives; the footer is closed separately by
        // finishRefreshing through hasMoreLiveData.
        binding.refreshLayout.finishRefresh();
    }

    public final void onVideoSetLoaded(VideoSetBean videoSetBean) {
        if (videoSetBean == null || videoSetBean.data == null || videoSetBean.data.data == null || videoSetBean.data.data
                .size() <= 0) {
            binding.videoSet.setVisibility(View.GONE);
        } else {
            // A fresh adapter is built for each non-empty response. Click tracking is enabled only
            // in the user's own space.
            VideoSetAdapter videoSetAdapter = new VideoSetAdapter(videoSetBean.data.data);
            videoSetAdapter.setClickTrackEnabled(isSelfSpace);
            binding.videoSet.setAdapter(videoSetAdapter);
        }
    }

    public void setSelfSpace(boolean selfSpace) {
        isSelfSpace = selfSpace;
    }

    public final void openHelpPage(View v) {
        KltMePageHelping.openOffShelf(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeSpaceVideoListFragmentBinding.inflate(inflater);
        // Registered for each view and unregistered in onDestroyView, so events are handled only
        // while binding belongs to a live view.
        EventBusHelper.registerIfNeeded(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (event == null || event.action == null) {
            return;
        }
        // This acts only while the fragment is visible. loadData(false) sets refreshing, so the
        // page that comes back replaces the current grid.
        if (TextUtils.equals("action_pull_up_refresh", event.action) && isVisible()) {
            loadData(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first; updateSelection returns early while the
        // adapter is missing or nothing is selected.
        updateSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel must already have been set by initViewModel at this point, or this line
        // throws.
        viewModel.loadVideoSet("");

        adapter = new MeSpaceVideoListAdapter(getActivity(), new ArrayList<>());
        // Manage mode and source page are fixed when the adapter is built; later changes to
        // isSelfSpace or userId do not reach it.
        adapter.setManageMode(isSelfSpace);
        adapter.setSourcePage(userId);
        // The grid uses three columns with 2 dp spacing. The decoration gets the same column count
        // so that the gaps line up with the columns.
        binding.videoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.videoList.addItemDecoration(new GridSpacingItemDecoration(3,
                DisplayUtils.dp2pxWithContext(getActivity(), 2), false));
        binding.videoList.setAdapter(adapter);

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);

        // The pull-down header calls onLoadMore, which runs loadData(false) and replaces the grid.
        // The footer calls onRefresh, which runs doRefresh and appends the next page.
        binding.refreshLayout.setOnRefreshListener(this::onLoadMore);
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh);
        binding.loadingView.setRetryListener(this::reloadData);

        binding.btnLower.setOnClickListener(this::openHelpPage);
        // Bound to the view lifecycle, so the observer is dropped with each view and only closes
        // header and footer on the current binding.
        viewModel.hasMoreLiveData.observe(getViewLifecycleOwner(), this::finishRefreshing);

        // The initial load passes refresh true. Because refreshing is set, the first page also
        // clears the adapter before filling it.
        loadData(true);

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        doRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void reloadData() {
        loadData(true);
    }

    /**
     * refreshing is cleared before the next page is requested, so the result is appended to what
     * is already shown instead of replacing it.
     */
    private void doRefresh() {
        if (viewModel != null) {
            refreshing = false;
            viewModel.loadNextPage();
        }
    }

    private void loadData(boolean refresh) {
        if (viewModel != null) {
            refreshing = true;
            viewModel.refresh(refresh);
        }
    }

    /**
     * Closes both header and footer. When hasMore is false, the third argument marks the footer as
     * having no more data, and it stays that way until a later call passes hasMore true.
     */
    private void finishRefreshing(boolean hasMore) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore(0, true, !hasMore);
    }

    /**
     * 重新加载所选视频的详情
     */
    private void updateSelection() {
        // There is nothing to reload before the adapter exists or while no video is selected.
        // Otherwise the detail arrives through videoDetailLiveData into addVideo.
        if (adapter == null) {
            return;
        }
        String selectedVideoId = adapter.getSelectedVideoId();
        if (TextUtils.isEmpty(selectedVideoId)) {
            return;
        }
        viewModel.loadVideoDetail(selectedVideoId);
    }
}
