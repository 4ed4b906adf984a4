/*
 * Shows the topic items of one home-page card as a vertical, pull-to-refresh list. onCreate
 * inflates the views, reads the intent extras, then builds the title bar and adapter and starts
 * the first load. Every load goes through loadData. If updateType is "手动更新" it takes the
 * manual-update request, otherwise the category request. Both requests move the shared pageIndex
 * and send items to submitList on refresh or addItems on load-more. Their failure callback chooses
 * between the full-screen state view (ssvEmpty) and the paging footer.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.ActivityAllTopicLearningBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeTopicAdapter;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主要用于所有主题资源板块跳转落地页
 */
public class AllTopicLearningActivity extends BaseMvvmActivity {
    public ActivityAllTopicLearningBinding binding;
    public HomeBaseViewModel viewModel;
    public HomeTopicAdapter topicAdapter;
    public String pageId;
    public String cardId;
    public String cardName;
    public String updateType;
    public String orderBy;
    public HomePageBean.DataBean.PageDetailsBean plateItem;
    public HomePlateAdapter.PlateStatus plateStatus;
    public String category;// 目标分类
    /**
     * Read from the intent with a default of false and passed only to loadTopicData.
     */
    public boolean visibleSwitch = false;
    public String source;

    /**
     * This is the 1-based page number sent with each request. A refresh resets it to 1 and a
     * load-more raises it before the request goes out. A failed load-more lowers it again,
     * so the next load-more asks for the same page.
     */
    public int pageIndex = 1;
    public HomeCommonTitleBarBinding titleBarBinding;
    /**
     * The value "studyResource" turns on page-view tracking in setupViews. It is also handed to
     * HomeTopicAdapter and to loadTopicData.
     */
    public String cardType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllTopicLearningBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());
        readIntentExtras();
        setupViews();
    }

    /**
     * getStringExtra gives null for an absent key, so any of these fields can be null. The loaders
     * check plateItem and plateStatus for null before reading them.
     */
    private void readIntentExtras() {
        pageId = getIntent().getStringExtra("pageId");
        cardId = getIntent().getStringExtra("cardId");
        cardName = getIntent().getStringExtra("cardName");
        updateType = getIntent().getStringExtra("updateType");
        orderBy = getIntent().getStringExtra("orderBy");
        category = getIntent().getStringExtra("category");
        visibleSwitch = getIntent().getBooleanExtra("visibleSwitch", false);
        source = getIntent().getStringExtra("source");
        cardType = getIntent().getStringExtra("cardType");
        plateItem = (HomePageBean.DataBean.PageDetailsBean) IntentUtils.getExtra(getIntent(), "plateItem");
        plateStatus = (HomePlateAdapter.PlateStatus) IntentUtils.getExtra(getIntent(), "plateStatus");

        // A missing or empty category falls back to "1,2,4,5", so loadByCategory always sends a
        // non-empty category list.
        if (TextUtils.isEmpty(category)) {
            category = "1,2,4,5";
        }
    }

    @Override
    public void initView() {
        // Every loader calls through viewModel, so it must be set before setupViews triggers
        // loadData.
        viewModel = getViewModel(HomeBaseViewModel.class);
    }

    private void setupViews() {
        if (TextUtils.equals(cardType, "studyResource")) {
            // 埋点
            Tracker.getInstance().trackPageView(BuildConfig.trackCode010408Page.first, getClass().getSimpleName());
        }

        setupTitleBar();

        // The adapter is attached before loadData(true), so the first submitList has a list to
        // fill.
        topicAdapter = new HomeTopicAdapter(false, cardType);
        topicAdapter.setOnItemClickListener((view, position, itemType, itemData) -> {
            onItemClick(view, position, itemType, itemData);
        });
        binding.homeAllRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This gives 20dp above the first item, 16dp between items, 16dp on both sides and no
        // bottom gap.
        binding.homeAllRecyclerView.addItemDecoration(new VerticalDecoration().setIncludeEdge(false)
            .setTopSpace(dpToPx(20f))
            .setDividerHeight(dpToPx(16f))
            .setStartSpace(dpToPx(16f))
            .setEndSpace(dpToPx(16f))
            .setBottomSpace(0));
        binding.homeAllRecyclerView.setAdapter(topicAdapter);
        loadData(true);

        binding.ssvEmpty.showLoading();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.ssvEmpty.setRetryListener(this::onRetry);
    }

    /**
     * The cast below requires the centre custom view to sit inside a RelativeLayout. Any other
     * parent throws ClassCastException.
     */
    private void setupTitleBar() {
        // 设置标题栏view
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(
            1) instanceof RelativeLayout) {
            ((RelativeLayout) binding.titleBar.getChildAt(1)).getLayoutParams().height =
                ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        ViewGroup.LayoutParams lp = binding.titleBar.getCenterCustomView().getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // A null or empty cardName leaves the title blank.
        titleBarBinding.titleText.setText(TextUtils.isEmpty(cardName) ? "" : cardName);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * This handler only records tracking and does no navigation itself. Rapid repeat clicks are
     * dropped, and a click is tracked only when itemData has a "clickType" key.
     */
    public static void onItemClick(View view, int position, String itemType, Map itemData) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }

        if (itemData != null && itemData.containsKey("clickType")) {
            // 埋点
            Tracker.getInstance().trackClick(BuildConfig.trackCode01043801.first, view);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    public final void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    public final void onRetry() {
        binding.ssvEmpty.showLoading();
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        if (TextUtils.equals(updateType, "手动更新")) {
            loadPageDetails(pageId, cardId, isRefresh);
        } else {
            loadByCategory(isRefresh, category);
        }
    }

    /**
     * Example: a refresh sets pageIndex to 1 and a load-more requests page 2. If that fails,
     * pageIndex drops back to 1, so the next load-more asks for page 2 again. Each request asks
     * for 10 items.
     */
    private void loadPageDetails(String pageId, String cardId, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String moduleId = null;
        if (plateItem != null) {
            moduleId = plateItem.moduleId;
        }

        String categoryId = null;
        if (plateStatus != null && plateStatus.selectCategory != null) {
            categoryId = plateStatus.selectCategory.id;
        }
        // The first consumer gets a Pair in which first is true for a failure and false for an
        // empty result, with second as the message. The second consumer gets the loaded items.
        viewModel.loadManualUpdateItems(pageId, cardId, moduleId, categoryId, pageIndex, 10,
            bindUntilEvent(ActivityEvent.DESTROY), new BaseConsumer<Pair<Boolean, String>>() {
                @Override
                public void accept(Pair<Boolean, String> p) {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // On refresh a failure replaces the list with the error view. On load-more it
                    // only rolls back pageIndex, and the list stays as it is.
                    if (p.first) {
                        if (isRefresh) {
                            binding.ssvEmpty.showErrorMessage(p.second);
                        } else {
                            pageIndex--;
                        }
                    } else {
                        if (isRefresh) {
                            binding.ssvEmpty.showEmptyMessage(p.second);
                        } else {
                            // 没有更多数据
                            topicAdapter.addItems(new ArrayList<>());
                            binding.refreshLayout.finishLoadMore();
                            binding.refreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }, new BaseConsumer<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
                @Override
                public void accept(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> itemInfos) {
                    binding.ssvEmpty.showNormal();
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh();
                        topicAdapter.submitList(itemInfos);
                    } else {
                        binding.refreshLayout.finishLoadMore();
                        topicAdapter.addItems(itemInfos);
                    }
                }
            });
    }

    /**
     * Paging matches loadPageDetails: refresh resets pageIndex to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    public final void loadByCategory(boolean isRefresh, String category) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String moduleId = null;
        if (plateItem != null) {
            moduleId = plateItem.moduleId;
        }

        String categoryId = null;
        if (plateStatus != null && plateStatus.selectCategory != null) {
            categoryId = plateStatus.selectCategory.id;
        }

        // This request sends pageIndex, category, visibleSwitch, orderBy, source, cardType,
        // moduleId and categoryId. moduleId and categoryId stay null when plateItem or the
        // selected category is absent.
        viewModel.loadTopicData(pageIndex,
            category,
            bindUntilEvent(ActivityEvent.DESTROY),
            new BaseConsumer<Pair<Boolean, String>>() {
                @Override
                public void accept(Pair<Boolean, String> p) {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                    if (p.first) {
                        if (isRefresh) {
                            binding.ssvEmpty.showErrorMessage(p.second);
                        } else {
                            pageIndex--;
                        }
                    } else {
                        if (isRefresh) {
                            binding.ssvEmpty.showEmptyMessage(p.second);
                        } else {
                            // 没有更多数据
                            topicAdapter.addItems(new ArrayList<>());
                            binding.refreshLayout.setNoMoreData(true);
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                }
            },
            new BaseConsumer<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
                @Override
                public void accept(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> itemInfos) {
                    // A short page ends paging. Seven items set no-more-data, while exactly 10
                    // allow another load-more, which may come back through the empty callback.
                    binding.refreshLayout.setNoMoreData(itemInfos.size() < 10);
                    binding.ssvEmpty.showNormal();
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh();
                        topicAdapter.submitList(itemInfos);
                    } else {
                        binding.refreshLayout.finishLoadMore();
                        topicAdapter.addItems(itemInfos);
                    }
                }
            }, visibleSwitch, orderBy, source, cardType, moduleId, categoryId);
    }
}
