/*
 * Shows a paged list of study maps with pull-to-refresh, automatic load-more and a state view for
 * empty, loading and error. onCreate sets the layout, binds views, creates the adapter and
 * requests the first page; results return through view-model LiveData observed in initViewModel.
 * The records list is shared state: while it is empty the next result is treated as a first page
 * and replaces the adapter contents, otherwise results are appended. loadData clears it before
 * refreshing so the next result starts over.
 */
package com.huawei.android.klt.center.studymap.ui;

import com.huawei.android.klt.center.R;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.center.bean.MapListBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.center.studymap.adapter.LearningMapAdapter;
import com.huawei.android.klt.center.studymap.viewmodel.MapListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StudyMapListActivity extends BaseMvvmActivity {
    public LearningMapAdapter adapter;
    public MapListViewModel viewModel;
    public KltTitleBar titleBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SimpleStateView stateView;
    public List<MapListBean.DataBean.RecordsBean> records = new ArrayList<>();

    @Override
    public void initViewModel() {
        viewModel = getViewModel(MapListViewModel.class);

        // A false value reaches finishRefresh and marks the list as having no more data to load.
        viewModel.hasMoreData.observe(this, this::finishRefresh);

        // The title shows the total task count formatted into the string resource.
        viewModel.totalData.observe(this, integer ->
                titleBar.getCenterTextView().setText(String.format(getString(R.string.center_study_task_count), integer)));

        viewModel.listData.observe(this, bean -> {
            if (bean != null) {
                if (bean.data != null) {
                    // An empty records list marks this result as a first page rather than a
                    // further one.
                    if (records.size() == 0) {
                        records.addAll(bean.data.records);
                        adapter.submitList(records);
                        // An empty first page leaves stateData as it was, so the empty view is shown here.
                        if (records.isEmpty()) {
                            stateView.showEmpty();
                        }
                    } else {
                        adapter.appendItems(bean.data.records);
                    }
                    // Redraws the whole list after either the first-page or the append path.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.stateData.observe(this, state -> {
            // Every state change ends a running pull-to-refresh indicator.
            refreshLayout.finishRefresh();
            if (state == SimpleStateView.State.NORMAL) {
                stateView.showNormal();
            } else if (state == SimpleStateView.State.EMPTY) {
                stateView.showEmpty();
            } else if (state == SimpleStateView.State.LOADING) {
                stateView.showLoading();
            } else if (state == SimpleStateView.State.ERROR) {
                stateView.showError();
            }
        });
    }

    public final void initAdapter() {
        adapter = new LearningMapAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void initView() {
        titleBar = (KltTitleBar) findViewById(R.id.title_bar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_study_map_list);
        stateView = (SimpleStateView) findViewById(R.id.loadingView);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData(false));
        // Load-more passes the same 0, 2 and empty-string arguments as refresh, so later pages
        // continue the same query.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadNextDefaultPage(0, 2, ""));

        stateView.setRetryListener(new SimpleStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry before the view model exists does nothing.
                if (viewModel == null) return;
                loadData(true);
            }
        });
    }

    public void loadData(boolean showLoading) {
        // Clearing makes the next listData result replace the list instead of appending to it.
        if (records.size() > 0) records.clear();
        viewModel.refreshDefaultList(showLoading, 0, 2, "");
    }

    public final void finishRefresh(boolean isRefresh) {
        refreshLayout.finishRefresh();
        // Reports success; the third argument is the no-more-data flag, so isRefresh false stops
        // further load-more.
        refreshLayout.finishLoadMore(0, true, !isRefresh);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_study_map_list_activity);

        initView();

        initAdapter();

        // The initial load shows loading without clearing records, which are still empty at this
        // point.
        viewModel.refreshDefaultList(true, 0, 2, "");
    }
}
