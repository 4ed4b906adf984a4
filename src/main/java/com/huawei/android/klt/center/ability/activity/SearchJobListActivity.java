/*
 * Lists job positions returned by SearchJobViewModel, with a recommendation block and a paged list
 * in a pull-to-refresh layout. The view model's state, hasMore and positionData LiveData drive the
 * state view, the refresh footer and the list contents. The isRefresh flag is set before each
 * request and read when data arrives: true replaces the list, false appends to it. The first load
 * starts in onCreate with the loading view shown.
 */
package com.huawei.android.klt.center.ability.activity;

import com.huawei.android.klt.center.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.center.ability.adapter.MoreJobListAdapter;
import com.huawei.android.klt.center.ability.viewmodel.SearchJobViewModel;
import com.huawei.android.klt.center.bean.PositionListBean;
import com.huawei.android.klt.center.databinding.ActivityCenterSearchJobBinding;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

@Deprecated
public class SearchJobListActivity extends BaseMvvmActivity {
    public ActivityCenterSearchJobBinding binding;
    public SearchJobViewModel searchJobViewModel;
    public MoreJobListAdapter moreJobListAdapter;
    /**
     * Set just before a request is made; showSearchResult reads it to decide between replacing and
     * appending.
     */
    public boolean isRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCenterSearchJobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initRecyclerView();

        bindRefreshListeners();

        // Does nothing if searchJobViewModel is still null at this point, because loadJobs checks
        // for that.
        loadJobs(true);
    }

    @Override
    public void initViewModel() {
        searchJobViewModel = getViewModel(SearchJobViewModel.class);
        searchJobViewModel.state.observe(this, this::updateStateView);
        searchJobViewModel.hasMore.observe(this, this::finishLoad);
        searchJobViewModel.positionData.observe(this, this::showSearchResult);
    }

    public final void bindRefreshListeners() {
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh goes to onLoadMore, which reloads the first page, and the load-more
        // gesture goes to onRefresh, which requests the next page.
        binding.refreshLayout.setOnRefreshListener(this::onLoadMore);
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh);
        // The retry button on the error view reloads the first page with the loading view shown.
        binding.stateView.setRetryListener(this::onRetry);
    }

    public final void initRecyclerView() {
        moreJobListAdapter = new MoreJobListAdapter(this, new ArrayList<>());

        int divideHeight = getResources().getDimensionPixelSize(R.dimen.center_ability_list_divider_height);
        XVerticalDecoration decoration = new XVerticalDecoration().setDividerHeight(divideHeight).setDividerColor(Color.TRANSPARENT);
        binding.recyclerView.addItemDecoration(decoration);

        binding.recyclerView.setAdapter(moreJobListAdapter);

        binding.recyclerView.canScrollVertically(0);
    }

    // 刷新，加载数据
    public final void loadJobs(boolean isShowLoading) {
        if (searchJobViewModel != null) {
            // Marked as a refresh so the arriving first page clears the old rows.
            isRefresh = true;
            searchJobViewModel.refresh(isShowLoading);
        }
    }

    // 重新加载第一页，结果替换列表
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadJobs(false);
    }

    public final void finishLoad(boolean hasMore) {
        binding.refreshLayout.finishRefresh();
        // Stops the footer with no delay and success, and sets the no-more-data state when hasMore
        // is false.
        binding.refreshLayout.finishLoadMore(0, true, !hasMore);
    }

    // 加载下一页
    private void onRefresh(RefreshLayout refreshLayout) {
        resetAndSearch();
    }

    // 重新加载
    private void onRetry() {
        loadJobs(true);
    }

    private void showSearchResult(PositionListBean result) {
        // Nothing changes unless the result, its data and the recommend list are all non-null,
        // even if position records are present.
        if (result != null && result.data != null && result.data.recommendList != null) {

            // An empty recommend list leaves the recommendation views as they were.
            if (result.data.recommendList.size() > 0) {
                binding.recommendTitle.setVisibility(View.VISIBLE);
                binding.recommendLayout.setVisibility(View.VISIBLE);
                binding.recommendView.setData(this, result);

                // 获取推荐列表第一个作为最佳匹配
                String matchName = result.data.recommendList.get(0).positionName;
                if (!TextUtils.isEmpty(matchName)) {
                    binding.bestMatchText.setText(matchName);
                }
            }

            if (result.data.positionsResDto != null && result.data.positionsResDto.records != null) {
                // A refresh clears the adapter before adding, while a next-page result is appended
                // to the rows already shown.
                if (isRefresh) {
                    moreJobListAdapter.clear();
                }
                moreJobListAdapter.addData(result.data.positionsResDto.records);
            }
        }
    }

    // 加载下一页，结果追加到列表
    public final void resetAndSearch() {
        if (searchJobViewModel != null) {
            // Cleared so the next page is appended rather than replacing the list.
            isRefresh = false;
            searchJobViewModel.loadNextPage();
        }
    }

    public final void updateStateView(SimpleStateView.State state) {
        // The refresh spinner is stopped for every state, including errors and empty results.
        this.binding.refreshLayout.finishRefresh();
        if (state == SimpleStateView.State.NORMAL) {
            binding.stateView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            binding.stateView.showEmpty();
        } else if (state == SimpleStateView.State.LOADING) {
            binding.stateView.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            binding.stateView.showError();
        } else {
            binding.stateView.setState(state);
        }
    }
}
