/*
 * Shows one tab of a user's works, passing the tab type and space id to SpaceWorksViewModel and
 * using a refresh layout and a state view found by id. The root view is inflated once and then
 * reused. onViewCreated rewires the listeners and requests the first page each time the view is
 * attached. Pages arrive through listLiveData: the first non-null list creates the adapter and
 * later lists are appended. loadData empties the adapter before each refresh, so the refreshed
 * page replaces the old rows.
 */
package com.huawei.android.klt.me.space.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.space.adapter.MeSpaceWorksAdapter;
import com.huawei.android.klt.me.space.viewmodel.SpaceWorksViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 个人空间的作品列表
 */
public class SpaceWorksListFragment extends BaseMvvmFragment {

    public View rootView;
    public SpaceWorksViewModel viewModel;
    public MeSpaceWorksAdapter adapter;
    public String userId;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SimpleStateView stateView;
    /**
     * The tab type, passed to both the view model and the adapter; only newInstance sets it.
     */
    public int worksType;

    public static SpaceWorksListFragment newInstance(int worksType, String userId) {
        SpaceWorksListFragment fragment = new SpaceWorksListFragment();
        fragment.worksType = worksType;
        fragment.userId = userId;
        return fragment;
    }

    @Override
    public void initViewModel() {
        // Tab type and space id are given to the view model before any load is requested, and
        // loadData still passes userId with each refresh.
        viewModel = getViewModel(SpaceWorksViewModel.class);
        viewModel.setTabType(worksType);
        viewModel.setSpaceId(userId);
        viewModel.stateLiveData.observe(this, this::onStateChanged);
        viewModel.listLiveData.observe(this, this::onWorksLoaded);
    }

    public final void onWorksLoaded(List list) {
        // A null list is skipped and leaves the refresh header running.
        if (list == null) {
            return;
        }
        if (adapter == null) {
            // The first non-null list becomes the adapter's initial data. The adapter is held by
            // the fragment, so it survives view recreation together with the cached rootView.
            adapter = new MeSpaceWorksAdapter(getContext(), worksType, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addItems(list);
            // Appending is followed by a full rebind, so every row is redrawn.
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 根视图只创建一次，之后复用
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_space_works_list, container, false);
            // The child views are looked up only once. These fields stay valid because the same
            // rootView is returned on every later call.
            refreshLayout = rootView.findViewById(R.id.refresh_layout);
            recyclerView = rootView.findViewById(R.id.rcv_works);
            stateView = rootView.findViewById(R.id.loadingView);
        }
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the listeners are set again on the reused views and a
        // fresh first page is requested.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The pull-down header calls onLoadMore, which reloads through loadData(false). The footer
        // calls onRefresh, which asks for the next page.
        refreshLayout.setOnRefreshListener(this::onLoadMore);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        stateView.setRetryListener(this::retryLoad);
        // Closes header and footer from hasMoreLiveData. With the view lifecycle owner, the
        // observer is removed along with each view.
        viewModel.hasMoreLiveData.observe(getViewLifecycleOwner(), this::finishRefreshing);

        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    private void retryLoad() {
        loadData(true);
    }

    private void reloadData() {
        // Asks for the next page without clearing the adapter, so onWorksLoaded appends the
        // result.
        if (viewModel != null) {
            viewModel.loadNextPage(userId);
        }
    }

    private void loadData(boolean refresh) {
        if (viewModel != null) {
            // Rows are cleared before the request, so the list is empty until the new page
            // arrives. The adapter itself is kept, and later pages go through addItems.
            if (adapter != null) {
                adapter.clearItems();
            }
            viewModel.refresh(refresh, userId);
        }
    }

    private void finishRefreshing(boolean hasMore) {
        refreshLayout.finishRefresh();
        // A false hasMore marks the footer as having no more data.
        refreshLayout.finishLoadMore(0, true, !hasMore);
    }

    private void onStateChanged(SimpleStateView.State state) {
        if (state == SimpleStateView.State.NORMAL) {
            stateView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            // A null or empty userId, or one equal to the logged-in id, gets the own-works
            // message; any other userId gets the other-user text.
            boolean isOtherUser =
                !LoginManager.getInstance().getUserId().equals(userId) && !TextUtils.isEmpty(userId);
            stateView.showEmptyMessage(getString(isOtherUser ? R.string.me_ready_to_go : R.string.me_no_works));
        } else if (state == SimpleStateView.State.LOADING) {
            stateView.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            // The pull-down header is stopped before the network error is shown.
            refreshLayout.finishRefresh();
            stateView.showNetworkError();
        }
    }
}
