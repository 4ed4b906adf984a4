/*
 * Shows a vertical, paged list of items for one card, requested through KnowledgeAllViewModel with
 * parameters taken from the launching intent. onCreate inflates the views. initContentView then
 * copies the intent extras into requestBean and wires retry, pull-to-refresh and load-more, and
 * loadData sends the first request. Paging state (pageNum and loadType) lives on the view model,
 * and the activity sets it before each request. Results come back through four LiveData observers
 * registered in initView. The items list builds up across pages and is cleared only when loading
 * restarts from page one.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.RequestManualUpdateBean;
import com.huawei.android.klt.home.data.bean.SearchBean;
import com.huawei.android.klt.home.databinding.ActivityKnowledgeAllBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.KnowledgeAllAdapter;
import com.huawei.android.klt.home.index.viewmodel.KnowledgeAllViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeAllActivity extends BaseMvvmActivity {
    public ActivityKnowledgeAllBinding binding;
    public KnowledgeAllViewModel viewModel;
    public KnowledgeAllAdapter adapter;
    public RequestManualUpdateBean requestBean;
    public HomeCommonTitleBarBinding titleBarBinding;

    /**
     * Rows from every loaded page so far; onDataLoaded appends to it and hands this same instance
     * to the adapter, and refreshData and onRefresh clear it before reloading page one.
     */
    public List items = new ArrayList<>();

    /**
     * Filled from intent extras in initTitleBar; updateType "1" makes onDataLoaded read
     * getContents instead of getData, and cardId is also passed to the adapter.
     */
    public String updateType, cardId, pageDetailsUuid, orderBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar's center custom view is bound as HomeCommonTitleBarBinding, so the title
        // text and back button come from that layout.
        binding = ActivityKnowledgeAllBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());
        // requestBean must exist before initContentView, because initTitleBar writes the intent
        // values into it and loadData sends it.
        requestBean = new RequestManualUpdateBean();
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010434Page.first, getClass().getSimpleName());

        initContentView();
        initExtraView();
        // loadData dereferences the viewModel field, so initView must already have assigned it by
        // this point.
        loadData();
    }

    public void loadData() {
        // Sends requestBean with whatever pageNum and loadType the view model currently holds; on
        // the first call these are the view model's own starting values.
        viewModel.loadData(requestBean);
    }

    public void initExtraView() {

    }

    private void initTitleBar() {
        // If the title bar's second child is a RelativeLayout, it is switched to wrap its content,
        // so the bar can grow to fit the custom center view.
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            RelativeLayout customRL = (RelativeLayout) binding.titleBar.getChildAt(1);
            customRL.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The cast assumes the center view sits in a RelativeLayout; any other parent type would
        // throw ClassCastException here.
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
        requestBean.cardId = cardId;
        requestBean.updateType = updateType;
        requestBean.pageDetailsUuid = pageDetailsUuid;
        requestBean.orderBy = orderBy;
        titleBarBinding.titleText.setText(name);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Retry handler: it goes back to page one and clears items, so the retried result replaces old
     * rows instead of being appended, and loadType 0 makes onLoadingChanged restore the state
     * view.
     */
    private void refreshData() {
        viewModel.pageNum = 1;
        items.clear();
        // 0: first load / retry, 1: pull-to-refresh, 2: load more
        viewModel.loadType = 0;
        viewModel.loadData(requestBean);
    }

    /**
     * Same reset as a retry, but loadType 1 makes onLoadingChanged close the pull-to-refresh
     * header instead of switching the state view.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.pageNum = 1;
        items.clear();
        viewModel.loadType = 1;
        viewModel.loadData(requestBean);
    }

    /**
     * Keeps items so the next page is appended; loadType 2 marks this as a load-more request.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.pageNum++;
        viewModel.loadType = 2;
        viewModel.loadData(requestBean);
    }

    /**
     * 页面状态监听事件
     */
    public final void onStateChanged(SimpleStateView.State state) {
        // Maps the view model's state to the loading view; ERROR is shown as SERVER_ERROR with the
        // service-error message.
        switch (state) {
            case ERROR:
                binding.loadingView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR,
                    getString(R.string.home_service_error));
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

    /**
     * 页面是否显示加载更多数据
     */
    public final void onLoadingChanged(Boolean loadingEnable) {
        // On a first load or retry the state view was showing, so it is switched back to normal;
        // otherwise the refresh header is closed. The flag goes straight to setNoMoreData, so true
        // stops further load-more.
        if (viewModel.loadType == 0) {
            binding.loadingView.showNormal();
        } else {
            binding.refreshLayout.finishRefresh();
        }
        binding.refreshLayout.setNoMoreData(loadingEnable);
    }

    /**
     * 更新刷新状态
     */
    private void updateLoadMoreState(Boolean loadingEnable) {
        // Load-more counterpart of onLoadingChanged: it ends the footer animation, then applies
        // the same no-more-data flag.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setNoMoreData(loadingEnable);
    }

    /**
     * 监听数据
     */
    public final void onDataLoaded(SearchBean searchBean) {
        // "1".equals also handles a null updateType, which falls to getData like any other value.
        if ("1".equals(updateType)) {
            items.addAll(searchBean.data.getContents());
        } else {
            items.addAll(searchBean.data.getData());
        }
        // items holds every page so far, so the empty state appears only when nothing has been
        // loaded at all.
        if (items.size() == 0) {
            binding.loadingView.showEmpty();
        }
        // Example: a first page returning 8 rows gives size 8, which is at most 10, so load-more
        // is turned off; with 12 rows the view model's flags decide instead.
        if (viewModel.pageNum == 1 && items.size() <= 10) {
            binding.refreshLayout.setNoMoreData(true); // 设置默认全部加载完毕
        }

        adapter.submitList(items);
        // Publishes the whole SearchBean under the key "update_all_classes_title" for any EventBus
        // subscriber.
        EventBusHelper.post(new EventBusData("update_all_classes_title", searchBean));
    }

    @Override
    public void initView() {
        // hasMoreCourses feeds onLoadingChanged (first load and refresh) and hasMoreTasks feeds
        // updateLoadMoreState (load more); all observers are tied to this activity's lifecycle.
        viewModel = getViewModel(KnowledgeAllViewModel.class);
        viewModel.viewState.observe(this, this::onStateChanged);
        viewModel.hasMoreCourses.observe(this, this::onLoadingChanged);
        viewModel.hasMoreTasks.observe(this, this::updateLoadMoreState);
        viewModel.searchResult.observe(this, this::onDataLoaded);
    }

    public void initContentView() {
        // 初始化title
        initTitleBar();
        binding.recyclerBoutiqueLive.setBackgroundColor(Color.WHITE);
        binding.recyclerBoutiqueLive.setLayoutManager(
            new LinearLayoutManager(binding.recyclerBoutiqueLive.getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerBoutiqueLive.addItemDecoration(
            new VerticalDecoration().setDividerHeight(dpToPx(16)).setDividerColor(Color.TRANSPARENT));
        // With clipping off, rows stay visible while scrolling across the 18dp side padding set
        // next.
        binding.recyclerBoutiqueLive.setClipToPadding(false);
        binding.recyclerBoutiqueLive.setPaddingRelative(dpToPx(18), 0, dpToPx(18), 0);
        adapter = new KnowledgeAllAdapter(0, cardId);
        binding.recyclerBoutiqueLive.setAdapter(adapter);

        binding.loadingView.setRetryListener(this::refreshData);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // A second page-view event, with a different tracking code from the one sent in onCreate.
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010428Page.first, getClass().getSimpleName());
    }
}
