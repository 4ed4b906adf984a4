/*
 * Shows a paged list of users for a space, where type 3 selects the focus-list texts and type 4
 * the fans-list texts. initViewModel creates the list view model and observes its list and state;
 * onActivityCreated then sets the view model's type and user, obtains the shared
 * TabCountViewModel, builds the adapter and refresh layout, and loads the first page.
 * handleFanlist either replaces or appends rows depending on isRefreshing, and it publishes the
 * row count for this type to the tab counter. Follow and unfollow events only set needReload, and
 * the list is reloaded on the next onResume.
 */
package com.huawei.android.klt.me.space.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.FanlistBean;
import com.huawei.android.klt.me.databinding.MeSpaceFanlistFragmentBinding;
import com.huawei.android.klt.me.space.adapter.MeFanListAdapter;
import com.huawei.android.klt.me.space.viewmodel.MeSpaceFanlistViewModel;
import com.huawei.android.klt.me.viewmodel.TabCountViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 空间-关注/粉丝列表
 */
public class MeSpaceFanlistFragment extends BaseMvvmFragment {
    /**
     * Only the values 3 and 4 produce an empty message and a page-view event; any other value
     * leaves both out.
     */
    public int type;
    public boolean isHisSpace;
    public String userId;
    public MeFanListAdapter adapter;
    public MeSpaceFanlistFragmentBinding binding;
    public TabCountViewModel tabCountViewModel;
    public MeSpaceFanlistViewModel fanlistViewModel;
    public boolean needReload = false;
    public boolean isRefreshing = false; // 是否初始化或刷新列表

    /**
     * fragment 实例化
     *
     * @param type        用于体判断是粉丝列表还是关注列表
     * @param isHisSpace  是否是他人空间
     * @param userId      用户id
     * @return            MeSpaceFanlistFragment
     */
    public MeSpaceFanlistFragment newInstance(int type, boolean isHisSpace, String userId) {
        // Builds a separate fragment with its fields set directly; the instance this method is
        // called on is left unchanged.
        MeSpaceFanlistFragment fragment = new MeSpaceFanlistFragment();
        fragment.type = type;
        fragment.isHisSpace = isHisSpace;
        fragment.userId = userId;
        return fragment;
    }

    /**
     * Everything here needs fanlistViewModel from initViewModel and binding from onCreateView.
     * Type and userId are set before the loadPage call at the end, so the first request already
     * uses them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fanlistViewModel.setType(type);
        fanlistViewModel.setUserId(userId);
        if (getActivity() != null) {
            // Scoped to the activity when one exists, so every fragment in that activity that uses
            // it shares one counter; otherwise the fragment's own scope is used.
            tabCountViewModel = new ViewModelProvider(getActivity(), new KltViewModelFactory())
                .get(TabCountViewModel.class);
        } else {
            tabCountViewModel = getViewModel(TabCountViewModel.class);
        }
        // The adapter must exist before the first page arrives, because handleFanlist uses it
        // without a check.
        adapter = new MeFanListAdapter(getContext(), new ArrayList<>(), isHisSpace, type);
        binding.fanList.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(this::onLoadMore);
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh);
        binding.loadingView.setRetryListener(this::retryLoad);

        // Each hasMore result ends both the refresh and the load-more animations.
        fanlistViewModel.hasMoreLiveData.observe(this, this::finishRefresh);
        loadPage(true);
    }

    public final void onRefresh(RefreshLayout refreshLayout) {
        refreshList();
    }

    /**
     * Clears isRefreshing so that handleFanlist appends the next page instead of replacing the
     * list.
     */
    private void refreshList() {
        if (fanlistViewModel == null) {
            return;
        }
        isRefreshing = false;
        fanlistViewModel.loadNextPage();
    }

    public final void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(false);
    }

    /**
     * Sets isRefreshing so that handleFanlist clears the adapter before adding rows; showLoading
     * is passed on to the view model's refresh.
     */
    private void loadPage(boolean showLoading) {
        if (fanlistViewModel == null) {
            return;
        }
        isRefreshing = true;
        fanlistViewModel.refresh(showLoading);
    }

    private void finishRefresh(boolean hasMore) {
        binding.refreshLayout.finishRefresh();
        // Ends load-more at once, as a success, with noMoreData set to !hasMore; for example,
        // hasMore false leaves the footer in its no-more-data state.
        binding.refreshLayout.finishLoadMore(0, true, !hasMore);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeSpaceFanlistFragmentBinding.inflate(inflater);
        // Registered when the view is built and unregistered in onDestroy, so events that arrive
        // while the fragment is alive set needReload.
        EventBusHelper.registerIfNeeded(this);
        return binding.getRoot();
    }

    /**
     * Any state other than these four leaves the loading view unchanged.
     */
    private void dispatchState(SimpleStateView.State state) {
        if (state == SimpleStateView.State.NORMAL) {
            showContentState();
        } else if (state == SimpleStateView.State.EMPTY) {
            showEmptyState();
        } else if (state == SimpleStateView.State.LOADING) {
            showLoadingState();
        } else if (state == SimpleStateView.State.ERROR) {
            showErrorState();
        }
    }

    private void showErrorState() {
        binding.loadingView.showNetworkError();
    }

    private void showLoadingState() {
        binding.loadingView.showLoading();
    }

    private void showContentState() {
        binding.loadingView.showNormal();
    }

    private void showEmptyState() {
        // If type is neither 3 nor 4, the loading view gets no empty message.
        if (type == 3) {
            binding.loadingView.showEmptyMessage(
                getString(isHisSpace ? R.string.me_his_focus_empty : R.string.me_my_focus_empty));
        }
        if (type == 4) {
            binding.loadingView.showEmptyMessage(
                getString(isHisSpace ? R.string.me_his_fans_empty : R.string.me_my_fans_empty));
        }
    }

    @Override
    public void initViewModel() {
        fanlistViewModel = getViewModel(MeSpaceFanlistViewModel.class);
        fanlistViewModel.fanlistLiveData.observe(this, this::handleFanlist);
        fanlistViewModel.stateLiveData.observe(this, this::dispatchState);
    }

    /**
     * When isRefreshing is set, the list is cleared even if the response carries no records, so a
     * null data or records field leaves the list empty and the tab count unchanged.
     */
    public final void handleFanlist(FanlistBean fanlistBean) {
        binding.refreshLayout.finishRefresh();
        if (isRefreshing) {
            adapter.clearItems();
        }
        if (fanlistBean.data != null && fanlistBean.data.records != null) {
            adapter.addItems(fanlistBean.data.records);
            // The count is tagged with this fragment's type, so the focus and fans counts are told
            // apart.
            tabCountViewModel.countLiveData.setValue(
                new TabCountViewModel.CountData(type, fanlistBean.data.rowCount));
        }
    }

    public final void retryLoad() {
        loadPage(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * Only the two focus-status actions mark the list as stale, and the reload itself waits for
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData == null) {
            return;
        }
        String action = eventBusData.action;
        if (TextUtils.equals("SPACE_FOCUS_STATUS", action) || TextUtils
            .equals("SPACE_CANCEL_FOCUS_STATUS", action)) {
            needReload = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == 3) {
            Tracker.getInstance().trackPageView("05110302", "MeSpaceFanlistFragment");
        }
        if (type == 4) {
            Tracker.getInstance().trackPageView("05110301", "MeSpaceFanlistFragment");
        }
        // needReload is cleared before reloading, so each event causes at most one reload; if the
        // view model is still null, the flag stays set for a later resume.
        if (!needReload) {
            return;
        }
        if (fanlistViewModel != null) {
            needReload = false;
            loadPage(false);
        }
    }
}
