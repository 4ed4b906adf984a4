/*
 * Shows ended live sessions as replays in a two-column grid. They are loaded through
 * BoutiqueLiveViewModel.refreshBoutique, using the module id from the "plateItem" extra and the
 * category from the "plateStatus" extra. onCreate reads these extras, builds the views, attaches
 * the item click handler and then loads. loadData sets channelId to "ended" before the first
 * request. Results come through boutiqueData into onDataChanged and handleData, which page by
 * endedCount and pageSize7. Tapping a tile routes to the live player in replay mode.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.BoutiqueLiveBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.ActivityLivePlaybackBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeLiveBackAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.ui.home.widget.GridSpacingItemDecoration;
import com.huawei.android.klt.home.index.viewmodel.BoutiqueLiveViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LivePlayBackActivity extends BaseMvvmActivity {
    public ActivityLivePlaybackBinding binding;
    public BoutiqueLiveViewModel viewModel;
    public HomeLiveBackAdapter adapter;
    /**
     * From the "plateItem" extra; when it is absent, requestData sends a null module id.
     */
    public HomePageBean.DataBean.PageDetailsBean pageDetails;
    /**
     * From the "plateStatus" extra; its selected category supplies the category id for requests.
     */
    public HomePlateAdapter.PlateStatus plateStatus;
    public List items = new ArrayList<>();

    public HomeCommonTitleBarBinding titleBarBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLivePlaybackBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());

        // Both extras are read before loadData, because requestData takes its ids from them at
        // request time.
        pageDetails = (HomePageBean.DataBean.PageDetailsBean) IntentUtils.getExtra(getIntent(), "plateItem");
        plateStatus = (HomePlateAdapter.PlateStatus) IntentUtils.getExtra(getIntent(), "plateStatus");
        initContentView();
        // Must follow initContentView, which creates the adapter this listener is set on.
        initItemClickListener();
        loadData();
    }

    public void loadData() {
        // channelId is set to "ended" on the view model before the first request.
        getViewModel(BoutiqueLiveViewModel.class).channelId = "ended"; // 已结束
        requestData(getViewModel(BoutiqueLiveViewModel.class), false);
    }

    public void initItemClickListener() {
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void initTitleBar() {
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

        titleBarBinding.titleText.setText(getString(R.string.home_page_title_play_back));
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Re-requests with the current pageNum, loadMode and items unchanged, and passes false for
     * showLoading.
     */
    private void retryLoad() {
        requestData(viewModel, false);
    }

    /**
     * Restarts from page one with items cleared; loadMode 1 marks a pull-to-refresh for
     * handleData.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.pageNum = 1;
        items.clear();
        viewModel.loadMode = 1;
        requestData(viewModel, true);
    }

    /**
     * Moves to the next page and keeps items, so new tiles are appended; loadMode 2 marks a
     * load-more.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.pageNum++;
        viewModel.loadMode = 2;
        requestData(viewModel, true);
    }

    /**
     * 监听数据变更
     */
    public final void onDataChanged(BoutiqueLiveBean boutiqueLiveBean) {
        // A response without data gets an empty DataBean; both animations are stopped and the
        // empty state is shown, while existing items stay.
        if (boutiqueLiveBean.data != null) {
            handleData(boutiqueLiveBean);
        } else {
            boutiqueLiveBean.data = new BoutiqueLiveBean.DataBean();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            onStateChanged(SimpleStateView.State.EMPTY);
        }
    }

    public final void handleData(BoutiqueLiveBean boutiqueLiveBean) {
        // Example: if pageSize7 were 10 and endedCount 25, page 2 gives 20 and more remain, while
        // page 3 gives 30, so load-more is switched off.
        boolean isLastPage = viewModel.pageNum * viewModel.pageSize7 >= boutiqueLiveBean.data.endedCount;
        // Emptiness is judged by endedCount, not by the returned list, so a count of 0 shows the
        // empty state on any page.
        boolean hasData = boutiqueLiveBean.data.endedCount > 0;
        if (!hasData) {
            onStateChanged(SimpleStateView.State.EMPTY);
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        } else {
            // 0: first load, 1: pull-to-refresh, 2: load more
            if (viewModel.loadMode == 0 || viewModel.loadMode == 1) {
                binding.loadingView.showNormal();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.setNoMoreData(isLastPage);
                binding.refreshLayout.finishLoadMore();
            } else if (viewModel.loadMode == 2) {
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setNoMoreData(isLastPage);
            }
            // A missing list adds nothing, but the adapter is still given items again.
            if (boutiqueLiveBean.data.getData() != null) {
                items.addAll(boutiqueLiveBean.data.getData());
            }
            adapter.submitList(items);
        }
    }

    /**
     * 请求数据
     */
    public final void requestData(BoutiqueLiveViewModel viewModel, boolean showLoading) {
        // Each id becomes null when its source extra or the selected category is missing.
        String moduleId = pageDetails != null ? pageDetails.moduleId : null;
        String categoryId = null;
        if (plateStatus != null && plateStatus.selectCategory != null) {
            categoryId = plateStatus.selectCategory.id;
        }
        viewModel.refreshBoutique(showLoading, moduleId, categoryId);
    }

    public void onStateChanged(SimpleStateView.State state) {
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

    @Override
    public void initView() {
        // boutiqueData drives onDataChanged and stateData drives onStateChanged; both observers
        // are tied to this activity's lifecycle.
        viewModel = getViewModel(BoutiqueLiveViewModel.class);
        viewModel.boutiqueData.observe(this, this::onDataChanged);
        viewModel.stateData.observe(this, this::onStateChanged);
    }

    public void initContentView() {
        initTitleBar();
        binding.recyclerBoutiqueLive.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // Two columns with 16dp spacing and 10dp side padding; with clipping off, tiles stay
        // visible while scrolling across that padding.
        binding.recyclerBoutiqueLive.addItemDecoration(new GridSpacingItemDecoration(this, 2, dpToPx(16)));
        binding.recyclerBoutiqueLive.setClipToPadding(false);
        binding.recyclerBoutiqueLive.setPaddingRelative(dpToPx(10), 0, dpToPx(10), 0);
        adapter = new HomeLiveBackAdapter();
        binding.recyclerBoutiqueLive.setAdapter(adapter);

        binding.loadingView.setRetryListener(this::retryLoad);
        // Replaces the footer with LivePlayBackFooter so the no-more-data hint uses this module's
        // text.
        binding.refreshLayout.setRefreshFooter(new LivePlayBackFooter(this));
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        Tracker.getInstance().trackPageView(BuildConfig.trackCode010428Page.first, getClass().getSimpleName());
    }

    public final void onItemClick(View view, int position, String title, Map map) {
        // The click is tracked before navigation, so it is recorded even if routing then fails.
        Tracker.getInstance().trackClick(BuildConfig.trackCode01042801.first, view);
        String liveId = "";
        if (map != null && map.containsKey("id") && map.containsKey("id")) {
            liveId = (String) map.get("id");
        }
        String cover = "";
        if (map != null && map.containsKey("cover") && map.containsKey("cover")) {
            cover = (String) map.get("cover");
        }
        String livePlayBackPage = "ui://klt.live/LiveMainActivity?id=" + liveId + "&rePlay=1&cover="
            + URLEncoder.encode(cover != null ? cover : "");
        // A routing exception is logged with the class name and otherwise ignored, so the tap has
        // no visible effect.
        try {
            Route.getApi().navigate(this, livePlayBackPage);
        } catch (Exception e) {
            LogTool.logError(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Footer that only swaps in this module's no-more-data string as its hint.
     */
    public static class LivePlayBackFooter extends KltLoadingFooter {
        public LivePlayBackFooter(Context context) {
            super(context);
            noMoreHint = R.string.home_footer_no_more_data;
        }
    }
}
