/*
 * Shows a paged list of learning-map entries for one card, requested through LearningMapViewModel
 * with intent parameters that include an integer mode. onCreate builds the views. initContentView
 * reads the extras into requestBean and wires retry, refresh and load-more. loadData then sets
 * searchKeyword to "ended" and asks for the first page. Results arrive through mapData into
 * onDataChanged and handleData. Those two methods choose the empty state, work out whether more
 * pages exist from the server's total, and append rows to items. pageNum, pageSize and loadType
 * are read from or written to the shared view model.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.LearningMapBean;
import com.huawei.android.klt.home.data.bean.RequestManualUpdateBean;
import com.huawei.android.klt.home.databinding.ActivityLearningMapBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeLearningMapAdapter;
import com.huawei.android.klt.home.index.viewmodel.LearningMapViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LearningMapActivity extends BaseMvvmActivity {
    public ActivityLearningMapBinding binding;
    public LearningMapViewModel viewModel;
    public HomeLearningMapAdapter adapter;
    /**
     * Read from the "mode" extra (0 when absent) and copied into requestBean.mode.
     */
    public int mode;
    public RequestManualUpdateBean requestBean;

    public HomeCommonTitleBarBinding titleBarBinding;

    /**
     * Accumulates entries across pages; handleData appends to it, and onRefresh clears it.
     */
    public List items = new ArrayList<>();

    public String updateType, cardId, pageDetailsUuid, orderBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLearningMapBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());

        Tracker.getInstance().trackPageView(BuildConfig.trackCode010460Page.first, getClass().getSimpleName());
        // Created before initContentView, whose initIntentData fills it from the intent.
        requestBean = new RequestManualUpdateBean();
        initContentView();
        initExtraView();
        loadData();
    }

    public void loadData() {
        // Both lines look the view model up through getViewModel instead of the field. The boolean
        // passed to loadData is false here and in retryLoad, and true in onRefresh and onLoadMore.
        getViewModel(LearningMapViewModel.class).searchKeyword = "ended"; // 已结束
        getViewModel(LearningMapViewModel.class).loadData(false, requestBean);
    }

    public void initExtraView() {

    }

    private void initIntentData() {
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            RelativeLayout customRL = (RelativeLayout) binding.titleBar.getChildAt(1);
            customRL.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        RelativeLayout.LayoutParams centerViewParams =
            (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView().getLayoutParams();
        centerViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        centerViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        centerViewParams.setMarginStart(0);
        centerViewParams.setMarginEnd(0);
        centerViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

        String name = getIntent().getStringExtra("name");
        updateType = getIntent().getStringExtra("updateType");
        cardId = getIntent().getStringExtra("cardId");
        pageDetailsUuid = getIntent().getStringExtra("pageDetailsUuid");
        orderBy = getIntent().getStringExtra("orderBy");
        // getIntExtra falls back to 0 when the launching intent has no "mode" value.
        mode = getIntent().getIntExtra("mode", 0);
        requestBean.cardId = cardId;
        requestBean.updateType = updateType;
        requestBean.pageDetailsUuid = pageDetailsUuid;
        requestBean.orderBy = orderBy;
        requestBean.mode = mode;
        titleBarBinding.titleText.setText(name);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Re-sends the request without resetting pageNum, items or loadType, so it repeats the page
     * and mode of the last attempt.
     */
    private void retryLoad() {
        viewModel.loadData(false, requestBean);
    }

    /**
     * Back to page one with items cleared; loadType 1 marks a pull-to-refresh for handleData.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.pageNum = 1;
        items.clear();
        viewModel.loadType = 1;
        viewModel.loadData(true, requestBean);
    }

    /**
     * Advances the page and keeps items, so handleData appends the next page to what is shown.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.pageNum++;
        viewModel.loadType = 2;
        viewModel.loadData(true, requestBean);
    }

    /**
     * 数据变更事件
     */
    private void onDataChanged(LearningMapBean boutiqueLiveBean) {
        // A response without data is given an empty DataBean; both refresh animations are stopped
        // and the empty state is shown, while items and the adapter are left as they were.
        if (boutiqueLiveBean.data != null) {
            handleData(boutiqueLiveBean);
        } else {
            boutiqueLiveBean.data = new LearningMapBean.DataBean();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            onStateChanged(SimpleStateView.State.EMPTY);
        }
    }

    /**
     * 根据不同情况处理页面
     */
    private void handleData(LearningMapBean boutiqueLiveBean) {
        // Example: pageNum 2 with pageSize 10 gives 20; a total of 20 makes this the last page,
        // and a total of 25 leaves more to load.
        boolean isLastPage = viewModel.pageNum * viewModel.pageSize >= boutiqueLiveBean.data.total;
        // A missing list counts as empty, just like a list with no entries.
        boolean isEmptyGoingLives =
            boutiqueLiveBean.data.getData() == null ? true : boutiqueLiveBean.data.getData().isEmpty();

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Only an empty first page shows the empty state; an empty later page takes the other
        // branch.
        if (viewModel.pageNum == 1 && isEmptyGoingLives) {
            onStateChanged(SimpleStateView.State.EMPTY);
        } else {
            // 0: first load, 1: pull-to-refresh, 2: load more
            if (viewModel.loadType == 0 || viewModel.loadType == 1) {
                binding.loadingView.showNormal();
                binding.refreshLayout.setNoMoreData(isLastPage);
            } else if (viewModel.loadType == 2) {
                binding.refreshLayout.setNoMoreData(isLastPage);
            }
            // The same items instance is appended to and handed to the adapter each time.
            items.addAll(boutiqueLiveBean.data.getData());
            adapter.submitList(items);
        }
    }

    /**
     * 页面状态变更事件
     */
    public void onStateChanged(SimpleStateView.State state) {
        // Maps view model states to the loading view; ERROR is shown as SERVER_ERROR with the home
        // service-error message.
        switch (state) {
            case ERROR:
                binding.loadingView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR,
                    getString(com.huawei.android.klt.home.R.string.home_service_error));
                break;
            case EMPTY:
                binding.loadingView.showEmpty();
                break;
            case LOADING:
                binding.loadingView.showLoading();
                break;
            case NORMAL:
                binding.loadingView.showNormal();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // mapData drives onDataChanged and viewState drives onStateChanged; both observers are
        // tied to this activity's lifecycle.
        viewModel = getViewModel(LearningMapViewModel.class);
        viewModel.mapData.observe(this, this::onDataChanged);
        viewModel.viewState.observe(this, this::onStateChanged);
    }

    public void initContentView() {
        // Runs first so requestBean holds the intent parameters before any request can be made.
        initIntentData();
        binding.recyclerBoutiqueLive.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerBoutiqueLive.addItemDecoration(
            new VerticalDecoration()
                .setDividerHeight(dpToPx(16))
                .setDividerColor(SystemUtil.getAppContext().getResources().getColor(R.color.host_transparent)));
        adapter = new HomeLearningMapAdapter(0, "0", false);
        binding.recyclerBoutiqueLive.setAdapter(adapter);

        binding.loadingView.setRetryListener(this::retryLoad);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Sends a page-view event with a different tracking code from the one sent in onCreate.
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010428Page.first, getClass().getSimpleName());
    }
}
