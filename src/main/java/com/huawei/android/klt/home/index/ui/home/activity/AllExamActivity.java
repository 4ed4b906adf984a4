/*
 * Shows a paged two-column grid of exam contents under a title bar, fetched through
 * HomeBaseViewModel in pages of 10. The intent extras choose the source: when updateType equals
 * the manual-update marker, items come from loadManualUpdateItems for the page and card; otherwise
 * they come from requestPagedContents ordered by orderBy. Both paths share pageIndex and use the
 * same pair of consumers: one for errors or empty results and one for a successful page, and both
 * drive the empty-state view and the refresh layout. The first load, refresh and retry restart at
 * page 1, while load-more moves on to the next page. Requests are bound to the activity until its
 * DESTROY event.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.databinding.ActivityAllExamBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeExamAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.GridItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 更多考试
 */
public class AllExamActivity extends BaseMvvmActivity {
    public ActivityAllExamBinding examBinding;
    public HomeCommonTitleBarBinding titleBarBinding;
    /**
     * Assigned in initView; loadData needs it set before initRecyclerView runs from onCreate.
     */
    public HomeBaseViewModel viewModel;
    public HomeExamAdapter examAdapter;
    public String cardId;
    public String pageId;
    public String cardName;
    public String orderBy;
    /**
     * 1-based number of the last requested page, shared by both loading paths.
     */
    public int pageIndex = 1;
    /**
     * Sent only to requestPagedContents, as its last argument; defaults to false.
     */
    public boolean visibleSwitch;
    public String updateType;
    /**
     * Optional; only its moduleId is read, and it is sent as a request filter.
     */
    public HomePageBean.DataBean.PageDetailsBean plateItem;
    /**
     * Optional; the id of its selected category is sent as the tab filter.
     */
    public HomePlateAdapter.PlateStatus plateStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examBinding = ActivityAllExamBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(examBinding.titleBar.getCenterCustomView());
        setContentView(examBinding.getRoot());
        readIntentExtras();
        initRecyclerView();
    }

    @Override
    public void initView() {
        viewModel = getViewModel(HomeBaseViewModel.class);
    }

    private void initTitleBar() {
        if (examBinding.titleBar.getChildCount() >= 2 && examBinding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            ((RelativeLayout) examBinding.titleBar.getChildAt(1)).getLayoutParams().height =
                RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) examBinding.titleBar.getCenterCustomView().getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBarBinding.titleText.setText(TextUtils.isEmpty(cardName) ? "" : cardName);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initRecyclerView() {
        initTitleBar();
        examAdapter = new HomeExamAdapter(false);
        examBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        examBinding.recyclerView.addItemDecoration(new GridItemDecoration(
            new GridItemDecoration.Builder(this).setColor(R.color.host_transparent).setHeight(dpToPx(16.0f))
                .setWidth(dpToPx(16.0f))));
        examBinding.recyclerView.setAdapter(examAdapter);
        // The first load is a refresh, so it starts at page 1 and replaces the adapter's list.
        loadData(true);
        examBinding.ssvEmpty.showLoading();
        examBinding.refreshLayout.setOnRefreshListener(this::onRefresh);
        examBinding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        examBinding.ssvEmpty.setRetryListener(this::onRetry);
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010412Page.first, getClass().getSimpleName());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void readIntentExtras() {
        pageId = getIntent().getStringExtra("pageId");
        cardId = getIntent().getStringExtra("cardId");
        cardName = getIntent().getStringExtra("cardName");
        updateType = getIntent().getStringExtra("updateType");
        orderBy = getIntent().getStringExtra("orderBy");
        visibleSwitch = getIntent().getBooleanExtra("visibleSwitch", false);
        plateItem = (HomePageBean.DataBean.PageDetailsBean) getIntent().getSerializableExtra("plateItem");
        plateStatus = (HomePlateAdapter.PlateStatus) getIntent().getSerializableExtra("plateStatus");
    }

    /**
     * Retry from the empty-state view shows the loader again and restarts at page 1.
     */
    public final void onRetry() {
        examBinding.ssvEmpty.showLoading();
        loadData(true);
    }

    public final void loadData(boolean refresh) {
        // updateType must match this literal exactly; any other value, null included, goes to the
        // ordered page request.
        if (TextUtils.equals(updateType, "手动更新")) {
            loadManualUpdateData(pageId, cardId, refresh);
        } else {
            loadPageData(orderBy, refresh);
        }
    }

    public final void loadPageData(String orderBy, final boolean refresh) {
        // Example: after a refresh, two load-mores request pages 2 and then 3, and the next
        // refresh goes back to page 1.
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        // When the plate item, status or selected category is absent, the request gets a null
        // filter.
        String moduleId = plateItem != null ? plateItem.moduleId : null;
        String tabId = plateStatus != null && plateStatus.selectCategory != null
            ? plateStatus.selectCategory.id : null;
        viewModel
            .requestPagedContents(pageIndex, 10, orderBy, moduleId, tabId, bindUntilEvent(ActivityEvent.DESTROY),
                new BaseConsumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> pair) {
                        // Both indicators are stopped whichever kind of load was running.
                        examBinding.refreshLayout.finishRefresh();
                        examBinding.refreshLayout.finishLoadMore();
                        // A first value of true is handled as an error: on refresh the message
                        // goes to the empty-state view, and on load-more pageIndex steps back so
                        // the next load-more asks for the same page again.
                        if (pair.first) {
                            if (refresh) {
                                examBinding.ssvEmpty.showErrorMessage(pair.second);
                            } else {
                                pageIndex -= 1;
                            }
                        } else {
                            // A first value of false is handled as no results: on refresh the
                            // empty message is shown, and on load-more the current items stay and
                            // further loading is turned off.
                            if (refresh) {
                                examBinding.ssvEmpty.showEmptyMessage(pair.second);
                            } else {
                                examBinding.refreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                }, new BaseConsumer<List<PageDetailsBean.ContentsBean>>() {
                    @Override
                    public void accept(List<PageDetailsBean.ContentsBean> pageDetailsList) {
                        // A short page ends paging: for example, 7 items is under the page size of
                        // 10 and marks no more data, while exactly 10 keeps load-more on.
                        examBinding.refreshLayout.setNoMoreData(pageDetailsList.size() < 10);
                        examBinding.ssvEmpty.showNormal();
                        examBinding.refreshLayout.finishRefresh();
                        examBinding.refreshLayout.finishLoadMore();
                        // Load-more appends to the current items; refresh replaces them.
                        if (!refresh) {
                            examAdapter.addItems(pageDetailsList);
                        } else {
                            examAdapter.submitList(pageDetailsList);
                        }
                    }
                }, visibleSwitch);
    }

    /**
     * Follows the same paging rules as loadPageData, but against the manual-update source with
     * pageId and the card id as dataId; orderBy and visibleSwitch are not sent.
     */
    public final void loadManualUpdateData(String pageId, String dataId, final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        String moduleId = plateItem != null ? plateItem.moduleId : null;
        String tabId = plateStatus != null && plateStatus.selectCategory != null
            ? plateStatus.selectCategory.id : null;
        viewModel.loadManualUpdateItems(pageId, dataId, moduleId, tabId, pageIndex, 10,
            bindUntilEvent(ActivityEvent.DESTROY), new BaseConsumer<Pair<Boolean, String>>() {
                @Override
                public void accept(Pair<Boolean, String> pair) {
                    examBinding.refreshLayout.finishLoadMore();
                    examBinding.refreshLayout.finishRefresh();
                    if (pair.first) {
                        if (refresh) {
                            examBinding.ssvEmpty.showErrorMessage(pair.second);
                        } else {
                            // Undoes the increment so the failed page is requested again on the
                            // next load-more.
                            pageIndex -= 1;
                        }
                    } else {
                        if (!refresh) {
                            examBinding.refreshLayout.setNoMoreData(true);
                        } else {
                            examBinding.ssvEmpty.showEmptyMessage(pair.second);
                        }
                    }
                }
            }, new BaseConsumer<List<PageDetailsBean.ContentsBean>>() {
                @Override
                public void accept(List<PageDetailsBean.ContentsBean> contentsBeans) {
                    examBinding.ssvEmpty.showNormal();
                    // Fewer than 10 items ends paging, the same as in loadPageData.
                    examBinding.refreshLayout.setNoMoreData(contentsBeans.size() < 10);
                    examBinding.refreshLayout.finishRefresh();
                    examBinding.refreshLayout.finishLoadMore();
                    if (refresh) {
                        examAdapter.submitList(contentsBeans);
                    } else {
                        examAdapter.addItems(contentsBeans);
                    }
                }
            });
    }
}
