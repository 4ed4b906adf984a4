/*
 * Shows one ranking list from a home-page card. Its data comes either from a list passed in the
 * Intent or from paged loads through HomeBaseViewModel. initViews first sets up an optional single
 * plate row, then the title bar. The title bar step reads pageDetails and rankingType, and
 * everything later depends on those two fields. For non-default rank types, loadData picks api1,
 * api2 or api3 by rankingType and calls requestRanking. requestRanking keeps a 1-based page
 * counter, sends the plate's module and category and the selected sort order, and replaces or
 * appends rows. For the RECOMMEND type, a dropdown popup changes the sort order and reloads from
 * page 1.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.RankingApiType;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.RankingSourceType;
import com.huawei.android.klt.home.databinding.ActivityRankingDetailsBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.HomeRankingAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeConditionFilterDownAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.ui.home.popupwindow.HomeConditionFilterDownPop;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingDetailsActivity extends BaseMvvmActivity {
    public HomeRankingAdapter rankingAdapter;

    public HomeBaseViewModel viewModel;

    public ActivityRankingDetailsBinding rankingBinding;

    public HomeCommonTitleBarBinding titleBarBinding;

    /**
     * The current sort order. It stays null unless the rank type is RECOMMEND, in which case
     * requestRanking sends null as the order.
     */
    public HomeConditionFilterDownAdapter.FilterType selectedFilter;

    public HomeConditionFilterDownPop filterPop;

    /**
     * Index 0, 1 or 2 from the Intent. It selects api1/api2/api3 and the title. Any other value
     * falls through to api3.
     */
    public int rankingType;

    /**
     * The 1-based page sent to the view model. It is reset to 1 on refresh, incremented on
     * load-more, and rolled back when a load-more fails.
     */
    public int page = 1;

    /**
     * Set in initTitleBar. Every use in initViews after that call, and in onCreate, depends on
     * that order.
     */
    public HomePageBean.DataBean.PageDetailsBean pageDetails;

    /**
     * The values "0", "1" and "2" are matched against morePageOrder entries and drive the tracking
     * switch in onFilterSelected.
     */
    public final List<HomeConditionFilterDownAdapter.FilterType> filterTypes = Arrays.asList(
            new HomeConditionFilterDownAdapter.FilterType("0", AppUtils.getStringById(R.string.home_rank_order_newest)),
            new HomeConditionFilterDownAdapter.FilterType("1", AppUtils.getStringById(R.string.home_rank_order_popular)),
            new HomeConditionFilterDownAdapter.FilterType("2", AppUtils.getStringById(R.string.home_rank_order_download))
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankingBinding = ActivityRankingDetailsBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(rankingBinding.titleBar.getCenterCustomView());
        setContentView(rankingBinding.getRoot());
        // initViews assigns pageDetails, so the rank-type check below must come after it.
        initViews();
        if (pageDetails.getRankType() == RankingSourceType.RECOMMEND) {
            Tracker.getInstance().trackPageView(BuildConfig.trackCode010477Page.first, getClass().getSimpleName());
        }
    }

    @Override
    public void initView() {
        // Supplies the view model that requestRanking uses for every load.
        viewModel = getViewModel(HomeBaseViewModel.class);
    }

    private void initViews() {
        // A missing extra becomes an empty list, which the default branch then shows as the empty
        // state.
        List<RankingBean.Data> data = (List<RankingBean.Data>) getIntent().getSerializableExtra("ranking_list_data");
        if (data == null) {
            data = new ArrayList<>();
        }
        HomePageBean.DataBean.PageDetailsBean plateItem = (HomePageBean.DataBean.PageDetailsBean) IntentUtils.getExtra(getIntent(), "ranking_plate_item");
        HomePlateAdapter.PlateStatus plateStatus = (HomePlateAdapter.PlateStatus) IntentUtils.getExtra(getIntent(), "ranking_plate_status");
        // setupPlate runs before initTitleBar because it does not read pageDetails. Its adapter is
        // later read by requestRanking.
        setupPlate(plateItem, plateStatus);
        // Must run before the next lines, which read rankingType and pageDetails.
        initTitleBar();
        rankingBinding.recyclerRanking.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rankingBinding.recyclerRanking.addItemDecoration(
                new VerticalDecoration().setTopSpace(dpToPx(20)).setDividerHeight(
                                dpToPx(12))
                        .setStartSpace(dpToPx(16)).setEndSpace(dpToPx(16)).setBottomSpace(0));
        rankingAdapter = new HomeRankingAdapter();
        // The adapter type from the Intent is kept only for DEFAULT rankings. Every other rank
        // type switches the adapter to type 2 with the card's api value as keyword.
        rankingAdapter.setRankingType(rankingType);
        RankingSourceType rankType = pageDetails.getRankType();
        if (rankType != RankingSourceType.DEFAULT) {
            rankingAdapter.setRankingType(2);
            String plateOrFilterKeyWord;
            if (rankingType == 0) {
                plateOrFilterKeyWord = pageDetails.api1;
            } else if (rankingType == 1) {
                plateOrFilterKeyWord = pageDetails.api2;
            } else {
                plateOrFilterKeyWord = pageDetails.api3;
            }
            rankingAdapter.setSearchKeyword(plateOrFilterKeyWord);
        }
        rankingAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(rankType, plateItem, adapter, view, position));
        rankingBinding.recyclerRanking.setAdapter(rankingAdapter);
        // Only RECOMMEND shows the filter. For example, morePageOrder ["1", "0"] with rankingType
        // 0 yields "1", which selects the popular order. A null value or one matching no filter
        // falls back to the first filter, "0".
        if (pageDetails.getRankType() == RankingSourceType.RECOMMEND) {
            rankingBinding.tvFilterOrder.setVisibility(View.VISIBLE);
            String value = getFilterOrder();
            for (HomeConditionFilterDownAdapter.FilterType filterType : filterTypes) {
                if (TextUtils.equals(value, filterType.getValue())) {
                    selectedFilter = filterType;
                    break;
                }
            }
            if (selectedFilter == null) {
                selectedFilter = filterTypes.get(0);
            }
            setupFilter();
        } else {
            rankingBinding.tvFilterOrder.setVisibility(View.GONE);
        }
        // DEFAULT shows the Intent list as-is, numbered by assignItemTypes. Pull-to-refresh is
        // disabled, and load-more ends immediately with no more data.
        if (rankType == RankingSourceType.DEFAULT) {
            rankingAdapter.setList(assignItemTypes(data));
            rankingBinding.smartRefreshLayout.setEnableRefresh(false);
            rankingBinding.smartRefreshLayout.setOnLoadMoreListener(this::onDefaultRefresh);
            if (data.size() > 0) {
                rankingBinding.loadingView.showNormal();
            } else {
                rankingBinding.loadingView.showEmpty();
            }
        } else {
            // Other types start from a loading state and request page 1. Refresh, load-more and
            // retry all go through loadData.
            rankingBinding.loadingView.showLoading();
            loadData(true);
            rankingBinding.smartRefreshLayout.setOnRefreshListener(this::onRecommendRefresh);
            rankingBinding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
            rankingBinding.loadingView.setRetryListener(this::onRetry);
        }
    }

    private void initTitleBar() {
        // Same title-bar layout adjustment as in the post list: wrap_content height for the second
        // child, and a full-width center view without margins.
        if (rankingBinding.titleBar.getChildCount() >= 2 && rankingBinding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            RelativeLayout container = (RelativeLayout) rankingBinding.titleBar.getChildAt(1);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rankingBinding.titleBar.getCenterCustomView().getLayoutParams();
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        pageDetails = (HomePageBean.DataBean.PageDetailsBean) getIntent().getSerializableExtra("ranking_bean");
        rankingType = getIntent().getIntExtra("ranking_type", 0);
        String title = "";
        // Resource titles serve as defaults. For non-default rank types they are replaced by the
        // card's rankingName for the same index, and an empty or null name shows as blank.
        switch (rankingType) {
            case 0:
                title = getResources().getString(R.string.home_ranking_latest_course);
                break;
            case 1:
                title = getResources().getString(R.string.home_ranking_hot_course);
                break;
            case 2:
                title = getResources().getString(R.string.home_ranking_hot_knowledge);
                break;
            default:
                break;
        }

        if(pageDetails.getRankType() != RankingSourceType.DEFAULT) {
            switch (rankingType) {
                case 0:
                    title = pageDetails.rankingName1;
                    break;
                case 1:
                    title = pageDetails.rankingName2;
                    break;
                case 2:
                    title = pageDetails.rankingName3;
                    break;
                default:
                    break;
            }
        }

        titleBarBinding.titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * setup plate
     *
     * @param plateItem   plate Bean
     * @param plateStatus plate Status
     */
    public final void setupPlate(HomePageBean.DataBean.PageDetailsBean plateItem, HomePlateAdapter.PlateStatus plateStatus) {
        // Shows the plate as a one-item list, with its status restored under the plate's cardId.
        // Without a plate the row is hidden, and requestRanking sends null module and category.
        if (plateItem != null) {
            rankingBinding.rvPlate.setVisibility(View.VISIBLE);
            rankingBinding.rvPlate.setLayoutManager(new LinearLayoutManager(this));
            HomePlateAdapter adapter = new HomePlateAdapter();
            // Whenever the plate reports a change, it is redrawn and the ranking reloads from page
            // 1, so a new category selection takes effect.
            adapter.setUpdateCallback(() -> {
                onPlateUpdated(adapter);
            });
            Map<String, HomePlateAdapter.PlateStatus> map = new HashMap<>();
            map.put(plateItem.cardId, plateStatus);
            adapter.restoreStatuses(map);
            adapter.submitList(Collections.singletonList(plateItem));
            rankingBinding.rvPlate.setAdapter(adapter);
        } else {
            rankingBinding.rvPlate.setVisibility(View.GONE);
        }
    }

    /**
     * setup filter
     */
    public final void setupFilter() {
        // The popup and its dismiss listener are created only once. Later calls only refresh the
        // label and click handler.
        if (filterPop == null) {
            filterPop = new HomeConditionFilterDownPop(this);
            filterPop.setOnDismissListener(this::onFilterDismiss);
        }
        rankingBinding.tvFilterOrder.setText(selectedFilter.getLabel());
        rankingBinding.tvFilterOrder.setOnClickListener(this::onFilterClick);
    }

    public final void onPlateUpdated(HomePlateAdapter adapter) {
        adapter.notifyDataSetChanged();
        rankingBinding.loadingView.showLoading();
        loadData(true);
    }

    /**
     * filter dismiss listener
     */
    public final void onFilterDismiss() {
        // The cover fades from 0.7 to 0 over 100 ms and is set to GONE only when the animation
        // ends, so it stops blocking touches.
        filterPop.clearSelection();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rankingBinding.vCover, "alpha", 0.7f, 0f);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rankingBinding.vCover.setVisibility(View.GONE);
            }
        });
        animator.start();

    }

    /**
     * filter selected listener
     *
     * @param anchor anchor
     * @param itemView   itemView
     * @param item item
     */
    public final void onFilterSelected(View anchor, View itemView, HomeConditionFilterDownAdapter.FilterType item) {
        // The chosen order is shown, tracked under a code picked by its value, and then page 1 is
        // reloaded with it.
        selectedFilter = item;
        rankingBinding.tvFilterOrder.setText(selectedFilter.getLabel());
        switch (selectedFilter.getValue()) {
            case "0":
                Tracker.getInstance().trackClick(BuildConfig.trackCode01047701.first, anchor);
                break;
            case "1":
                Tracker.getInstance().trackClick(BuildConfig.trackCode01047702.first, anchor);
                break;
            case "2":
                Tracker.getInstance().trackClick(BuildConfig.trackCode01047703.first, anchor);
                break;
            default:
                break;
        }
        rankingBinding.loadingView.showLoading();
        loadData(true);
    }

    public final void onFilterClick(View anchor) {
        // Acts as a toggle: a click while the popup is open dismisses it. On open, the cover
        // becomes visible and fades from 0 to 0.7 over 300 ms after a 100 ms delay.
        if (!filterPop.isShowing()){
            filterPop.setData(filterTypes, selectedFilter);
            filterPop.setFilterClickListener((itemView, item) -> onFilterSelected(anchor, itemView, item));
            filterPop.setSelectedView(anchor);
            filterPop.showAsDropDown(anchor);
            rankingBinding.vCover.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(rankingBinding.vCover, "alpha", 0f, 0.7f);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setStartDelay(100);
            animator.start();
        } else {
            filterPop.dismiss();
        }
    }

    public final void onItemClick(RankingSourceType rankType, HomePageBean.DataBean.PageDetailsBean plateItem,
                             BaseQuickAdapter adapter, View view, int position) {
        RankingBean.Data data = (RankingBean.Data) adapter.getData().get(position);
        // Types 0 and 1 open their targets as courses. Any other type opens them as non-course
        // items.
        boolean isCourse = rankingType == 0 || rankingType == 1;
        com.huawei.android.klt.home.index.adapter.home.HomeRankingAdapter.openRankingTarget(this, isCourse, rankType,
                data, plateItem);
    }

    /**
     * Intent-supplied lists have no further pages, so load-more finishes at once and stays
     * disabled.
     */
    private void onDefaultRefresh(RefreshLayout refreshLayout) {
        rankingBinding.smartRefreshLayout.finishLoadMore();
        rankingBinding.smartRefreshLayout.setNoMoreData(true);
    }

    private void onRecommendRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    public final void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    public final void onRetry(){
        rankingBinding.loadingView.showLoading();
        loadData(true);
    }

    /**
     * Uses the same api selection as requestRanking. When RankingApiType reports that the api
     * cannot be shown, no request is made: both indicators stop, no-more-data is set and the empty
     * hint appears.
     */
    private void loadData(final boolean refresh) {
        String api;
        if (rankingType == 0) {
            api = pageDetails.api1;
        } else {
            if (rankingType == 1) {
                api = pageDetails.api2;
            } else {
                api = pageDetails.api3;
            }
        }
        RankingApiType apiRankingType = RankingApiType.findType(api);
        if (RankingApiType.canShowByApi(apiRankingType)) {
            requestRanking(refresh);
        } else {
            rankingBinding.smartRefreshLayout.finishRefresh();
            rankingBinding.smartRefreshLayout.finishLoadMore();
            rankingBinding.smartRefreshLayout.setNoMoreData(true);
            rankingBinding.loadingView.showEmptyMessage(getResources().getString(R.string.home_card_empty_hint));
        }
    }

    public final void requestRanking(final boolean refresh) {
        // For example, a refresh followed by two load-mores requests pages 1, 2 and 3, ten rows
        // each.
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        String pageOrApi;
        if (rankingType == 0) {
            pageOrApi = pageDetails.api1;
        } else {
            if (rankingType == 1) {
                pageOrApi = pageDetails.api2;
            } else {
                pageOrApi = pageDetails.api3;
            }
        }

        String moduleId = null;
        String categoryId = null;
        // Module and category come from the plate row when it exists. The category is set only
        // when the plate status has a selected category.
        if (rankingBinding.rvPlate.getAdapter() != null) {
            HomePlateAdapter adapter = (HomePlateAdapter)rankingBinding.rvPlate.getAdapter();
            List<HomePageBean.DataBean.PageDetailsBean> list = adapter.getItems();
            if (!list.isEmpty()) {
                moduleId = list.get(0).moduleId;
            }
            HomePlateAdapter.PlateStatus plateStatus = adapter.getFirstStatus();
            if (plateStatus != null && plateStatus.selectCategory != null) {
                categoryId = plateStatus.selectCategory.id;
            }
        }
        // The Pair consumer stops both indicators and passes the result to handleResult. The list
        // consumer receives rows. bindUntilEvent ends the subscription when the activity is
        // destroyed.
        viewModel.loadExamResources(selectedFilter != null ? selectedFilter.getValue() : null, pageOrApi, moduleId, categoryId, page, 10,
                bindUntilEvent(ActivityEvent.DESTROY),
                new BaseConsumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> result) {
                        rankingBinding.smartRefreshLayout.finishRefresh();
                        rankingBinding.smartRefreshLayout.finishLoadMore();
                        handleResult(result, refresh);
                    }
                },
                new BaseConsumer<List<RankingBean.Data>>() {
                    @Override
                    public void accept(List<RankingBean.Data> list) {
                        rankingBinding.loadingView.showNormal();
                        // A refresh replaces the rows. A load-more appends to the adapter's own
                        // list and renumbers everything, so the positions continue.
                        if (refresh) {
                            rankingBinding.smartRefreshLayout.finishRefresh();
                            rankingAdapter.setList(assignItemTypes(list));
                        } else {
                            rankingBinding.smartRefreshLayout.finishLoadMore();
                            List<RankingBean.Data> items = rankingAdapter.getData();
                            items.addAll(list);
                            rankingAdapter.setList(assignItemTypes(items));
                        }
                    }
                });
    }

    public final String getFilterOrder() {
        // morePageOrder is indexed by rankingType. A missing list or an index out of range returns
        // null, which initViews maps to the first filter.
        if (pageDetails.morePageOrder != null && rankingType >= 0 && rankingType < pageDetails.morePageOrder.size()) {
            return pageDetails.morePageOrder.get(rankingType);
        }
        return null;
    }

    /**
     * Changes the items in place. DEFAULT rows get item type 1 and all others type 3. The number
     * is position + 1, so appending 10 rows to 10 numbers them 11 to 20.
     */
    public final List<RankingBean.Data> assignItemTypes(List<RankingBean.Data> items) {
        for (int i = 0; i < items.size(); i++) {
            RankingBean.Data item = items.get(i);
            if (pageDetails.getRankType() == RankingSourceType.DEFAULT) {
                item.itemType = 1;
            } else {
                item.itemType = 3;
            }
            item.number = i + 1;
        }
        return items;
    }

    private void handleResult(Pair<Boolean, String> result, boolean refresh) {
        // When first is true the result is handled as an error, and when false as an empty result.
        // refresh decides between a full-page message and stopping load-more.
        if (result.first) {
            if (refresh) {
                rankingBinding.loadingView.showErrorMessage(result.second);
            } else {
                // Undoes the increment from requestRanking. If page 3 fails, page returns to 2 and
                // the next load-more asks for 3 again.
                page -= 1;
            }
        } else {
            if (refresh) {
                rankingBinding.loadingView.showEmptyMessage(result.second);
            } else {
                rankingBinding.smartRefreshLayout.finishLoadMore();
                rankingBinding.smartRefreshLayout.setNoMoreData(true);
            }
        }

    }
}
