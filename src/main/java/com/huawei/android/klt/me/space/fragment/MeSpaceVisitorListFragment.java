/*
 * Shows the visitors of a user's space in a paged list with pull-to-refresh, a loading, empty or
 * error state view and a sticky no-permission screen, fed by MeSpaceVisitorListViewModel.
 * initViewModel subscribes to the visitor list. onActivityCreated builds the adapter and refresh
 * wiring, starts the first load when the fragment is visible and the user is logged in, and then
 * subscribes to state changes. The refreshing flag chooses between replacing and appending a page:
 * loadData sets it and refreshData clears it. EventBus follow and unfollow events set needRefresh,
 * which onResume consumes with a single reload.
 */
package com.huawei.android.klt.me.space.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.VisitorListBean;
import com.huawei.android.klt.me.databinding.MeSpaceVisitorListFragmentBinding;
import com.huawei.android.klt.me.space.adapter.MeSpaceVisitorAdapter;
import com.huawei.android.klt.me.space.viewmodel.MeSpaceVisitorListViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 - 访客页
 */
public class MeSpaceVisitorListFragment extends BaseMvvmFragment {

    public MeSpaceVisitorListViewModel viewModel;
    /**
     * Set by the follow and cancel-follow events and cleared in onResume, so several such events
     * arriving while the page is in the background lead to only one reload.
     */
    public boolean needRefresh = false;
    /**
     * While this is true, onVisitorListLoaded clears the adapter before appending the new records.
     */
    public boolean refreshing = false;
    public MeSpaceVisitorListFragmentBinding binding;
    public MeSpaceVisitorAdapter adapter;
    /**
     * Once showForbidden sets this, nothing here clears it, so every later state change shows the
     * no-permission screen instead.
     */
    public boolean isForbidden;
    public boolean isSelfSpace = false;
    public String userId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViews creates the adapter and the wiring that loadInitialData and
        // the state observer rely on. viewModel must already exist from initViewModel.
        initViews();
        loadInitialData();
        // Registered after loadInitialData, so the first value delivered is whatever state the
        // view model holds by then.
        viewModel.stateLiveData.observe(this, this::onStateChanged);
    }

    private void initViews() {
        adapter = new MeSpaceVisitorAdapter(getActivity(), new ArrayList<>());
        // The own-space flag is read once here, so setSelfSpace has to run before
        // onActivityCreated to take effect.
        adapter.setFromOwnSpace(isSelfSpace);

        binding.visitorList.setAdapter(adapter);

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        // The pull-down header calls onLoadMore, which runs loadData(false) and replaces the list.
        // The footer calls onRefresh, which appends the next page through refreshData.
        binding.refreshLayout.setOnRefreshListener(this::onLoadMore);
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh);
        binding.loadingView.setRetryListener(this::retryLoad);
        // When hasMore is false, finishRefreshing marks the footer as having no more data.
        viewModel.hasMoreLiveData.observe(getViewLifecycleOwner(), this::finishRefreshing);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void retryLoad() {
        loadData(true);
    }

    private void refreshData() {
        if (viewModel != null) {
            refreshing = false;
            // refreshing is cleared so that the next page of visitors for userId is appended to
            // those already shown.
            viewModel.loadNextPage(userId);
        }
    }

    public static MeSpaceVisitorListFragment newInstance(boolean selfSpace, String userId) {
        MeSpaceVisitorListFragment fragment = new MeSpaceVisitorListFragment();
        // userId is kept only in a field, not in the arguments, so a fragment recreated by the
        // system starts with it null.
        fragment.userId = userId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeSpaceVisitorListFragmentBinding.inflate(inflater);
        // A page view is tracked each time a view is created for this fragment.
        Tracker.getInstance().trackPageView("05110304", getClass().getSimpleName());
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
        if (event == null) {
            return;
        }
        // The pull-up reload happens only while the fragment is visible. The follow-status events
        // below are recorded whether it is visible or not, and they are acted on at the next
        // resume.
        if (TextUtils.equals("action_pull_up_refresh", event.action) && isVisible()) {
            loadData(false);
        }
        if (TextUtils.equals("SPACE_FOCUS_STATUS", event.action) || TextUtils
                .equals("SPACE_CANCEL_FOCUS_STATUS", event.action)) {
            needRefresh = true;
        }
    }

    /**
     * 刷新加载数据
     *
     * @param refresh 是否刷新
     */
    private void loadData(boolean refresh) {
        if (viewModel != null) {
            // Setting refreshing means the page that arrives replaces the list. userId is passed
            // along with every request.
            refreshing = true;
            viewModel.refresh(refresh, userId);
        }
    }

    private void finishRefreshing(boolean hasMore) {
        binding.refreshLayout.finishRefresh();
        // Closes header and footer; a false hasMore marks the footer as having no more data.
        binding.refreshLayout.finishLoadMore(0, true, !hasMore);
    }

    @Override
    public void initViewModel() {
        // The null check keeps an existing view model, but a new list observer is added on every
        // call.
        if (viewModel == null) {
            viewModel = getViewModel(MeSpaceVisitorListViewModel.class);
        }
        viewModel.visitorListLiveData.observe(this, this::onVisitorListLoaded);
    }

    /**
     * 显示无权限页面
     */
    public final void showNoPermission() {
        if (binding != null) {
            // Hides the list and the refresh layout and switches the state view to a FORBIDDEN
            // message. It does nothing before onCreateView has bound the views.
            binding.refreshLayout.setVisibility(View.GONE);
            binding.visitorList.setVisibility(View.GONE);
            binding.viewLoadingBg.setVisibility(View.VISIBLE);
            binding.loadingView
                    .setStateWithMessage(SimpleStateView.State.FORBIDDEN, getString(R.string.me_no_permission));
        }
    }

    public final void onVisitorListLoaded(VisitorListBean visitorListBean) {
        // The response is ignored when it has no data or before initViews has created the adapter.
        if (visitorListBean.data == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (refreshing) {
            adapter.clearItems();
        }
        adapter.appendItems(visitorListBean.data.records);
        // The header is closed after a 1000 ms delay.
        binding.refreshLayout.finishRefresh(1000);
    }

    public final void onStateChanged(SimpleStateView.State state) {
        // The forbidden state overrides every other state, NORMAL included.
        if (isForbidden) {
            showNoPermission();
            return;
        }
        binding.viewLoadingBg.setVisibility(View.VISIBLE);
        if (state == SimpleStateView.State.NORMAL) {
            binding.loadingView.showNormal();
            binding.viewLoadingBg.setVisibility(View.GONE);
        } else if (state == SimpleStateView.State.EMPTY) {
            showEmptyState();
        } else if (state == SimpleStateView.State.LOADING) {
            binding.loadingView.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            // Stops a running pull-down so that the header does not keep spinning over the error
            // view.
            binding.refreshLayout.finishRefresh();
            binding.loadingView.showNetworkError();
        }
        // Runs after every branch, so this colour is the last one applied for each non-forbidden
        // state.
        binding.loadingView.setContainerColor("#00000000");
    }

    public void showForbidden() {
        // Takes effect only while the fragment is visible; a call made while it is hidden neither
        // shows the screen nor sets isForbidden.
        if (!isVisible()) {
            return;
        }
        isForbidden = true;
        showNoPermission();
    }

    public void setSelfSpace(boolean selfSpace) {
        isSelfSpace = selfSpace;
    }

    public void loadInitialData() {
        // Nothing happens while the fragment is not visible. A logged-out user gets a login prompt
        // on a white container instead of a request.
        if (!isVisible()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.loadingView.showPersonView(getString(R.string.me_need_login));
            binding.loadingView.setContainerColor("#FFFFFF");
        } else {
            loadData(true);
        }
    }

    public final void showEmptyState() {
        if (!isVisible()) {
            return;
        }
        // Logged-in users see the no-recent-visitors text, while logged-out users get the same
        // login prompt as in loadInitialData.
        if (LoginManager.getInstance().isLoggedIn()) {
            binding.loadingView.showEmptyMessage(getString(R.string.me_no_visitor_recent));
        } else {
            binding.loadingView.showPersonView(getString(R.string.me_need_login));
            binding.loadingView.setContainerColor("#FFFFFF");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is consumed once: it is cleared before the reload, so the next resume does
            // nothing unless another follow event arrives.
            needRefresh = false;
            loadData(false);
        }
    }
}
