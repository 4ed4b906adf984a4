/*
 * Lists content items for one home page card in a vertical RecyclerView inside a refresh layout,
 * with pull-to-refresh, load-more and a status view for loading, empty and error states. start
 * packs the page id, card id, card name, update type and sort order into the intent, and onCreate
 * reads them back, sets up the title and list, and triggers the first load. loadData routes each
 * load to one of two view model queries depending on updateType, and both queries share pageNum as
 * their page cursor. Each query reports either a list of items or a Pair whose first value selects
 * error or empty handling.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean.ContentsBean;
import com.huawei.android.klt.home.databinding.ActivityAllPackageBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeAllPackageAdapter;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多精品页面
 */
public class AllPackageActivity extends BaseMvvmActivity {
    /**
     * Assigned in initView and used by both load paths.
     */
    public HomeBaseViewModel viewModel;
    public HomeAllPackageAdapter adapter;
    public ActivityAllPackageBinding binding;
    public HomeCommonTitleBarBinding titleBarBinding;
    /**
     * Page cursor shared by both load paths: a refresh resets it to 1, a load-more increments it
     * before the request, and a failed load-more steps it back. Example: after pages 1 and 2, a
     * failing request for page 3 leaves it at 2, so the next load-more asks for 3 again.
     */
    public int pageNum = 1;
    public String pageId;
    public String cardId;
    public String cardName;
    /**
     * Compared in loadData against a fixed string to choose the card query; any other value,
     * including null, uses loadPackageMore.
     */
    public String updateType;
    /**
     * Passed only to loadPackageMore.
     */
    public String orderBy;

    @Override
    public void initView() {
        viewModel = getViewModel(HomeBaseViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllPackageBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());
        // The arguments are read before initViews, because the title uses cardName and the first
        // load uses the ids and updateType.
        readArguments();
        initViews();
    }

    private void readArguments() {
        pageId = getIntent().getStringExtra("pageId");
        cardId = getIntent().getStringExtra("cardId");
        cardName = getIntent().getStringExtra("cardName");
        updateType = getIntent().getStringExtra("updateType");
        orderBy = getIntent().getStringExtra("orderBy");
    }

    /**
     * 初始化加载页面数据
     */
    private void initViews() {
        setupTitleBar();
        adapter = new HomeAllPackageAdapter();
        binding.homeAllRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.homeAllRecyclerView.addItemDecoration(new VerticalDecoration()
                .setDividerHeight(dpToPx(20))
                .setStartSpace(dpToPx(16))
                .setEndSpace(dpToPx(16))
                .setEdgeSpace(0));
        binding.homeAllRecyclerView.setAdapter(adapter);
        // PackageFooter swaps in this module's no-more-data text.
        binding.refreshLayout.setRefreshFooter(new PackageFooter(this));
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.ssvEmpty.setRetryListener(this::onRetry);
        // The status view shows loading until the first result arrives; onRetry shows it again
        // before reloading from page 1.
        binding.ssvEmpty.showLoading();
        loadData(true);
    }


    /**
     * 设置标题
     */
    private void setupTitleBar() {
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            binding.titleBar.getChildAt(1).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams textClockLp = (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView().getLayoutParams();
        textClockLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textClockLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textClockLp.setMarginStart(0);
        textClockLp.setMarginEnd(0);
        textClockLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // A null or empty cardName leaves the title blank.
        titleBarBinding.titleText.setText(TextUtils.isEmpty(cardName) ? "" : cardName);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * 返回点击事件
     *
     * @param view 点击的view
     */
    private void onBackClicked(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        this.loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        this.loadData(false);
    }

    private void onRetry() {
        binding.ssvEmpty.showLoading();
        this.loadData(true);
    }

    private void loadData(boolean refresh) {
        // TextUtils.equals accepts null, so a missing updateType falls through to loadPageList.
        if (TextUtils.equals(updateType, "手动更新")) {
            this.loadCardPages(pageId, cardId, refresh);
        } else {
            this.loadPageList(refresh);
        }
    }

    private void loadCardPages(String pageId, String cardId, boolean refresh) {
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // Requests 10 items per page and passes null for the two arguments after cardId;
        // bindUntilEvent ties the request to the activity's DESTROY event.
        viewModel.loadManualUpdateContents(pageId, cardId, null, null, pageNum, 10,
                this.bindUntilEvent(ActivityEvent.DESTROY),
                new BaseConsumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> result) {
                        // Both finish calls run whichever kind of load this was, and then
                        // showResult picks error or empty handling.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        showResult(result, refresh);
                    }
                }, new BaseConsumer<List<PageDetailsBean.ContentsBean>>() {
                    @Override
                    public void accept(List<PageDetailsBean.ContentsBean> cardBeanList) {
                        // Success hides the status view; a refresh replaces the list via
                        // submitList, while a load-more appends with addItems.
                        binding.ssvEmpty.showNormal();
                        if (refresh) {
                            binding.refreshLayout.finishRefresh();
                            adapter.submitList(cardBeanList);
                        } else {
                            binding.refreshLayout.finishLoadMore();
                            adapter.addItems(cardBeanList);
                        }
                    }
                });
    }


    /**
     * Non-card path with the same cursor rules as loadCardPages; no page size is passed to
     * loadPackageMore, and on success the length of the returned page decides whether more can be
     * loaded.
     */
    public final void loadPageList(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        viewModel.loadPackageMore(pageNum,
                this.bindUntilEvent(ActivityEvent.DESTROY),
                new BaseConsumer<Pair<Boolean, String>>() {
                    @Override
                    public void accept(Pair<Boolean, String> result) {
                        binding.refreshLayout.finishLoadMore();
                        binding.refreshLayout.finishRefresh();
                        // On an error, the error view shows only for a refresh; on load-more the
                        // list already shown stays. On an empty result, a refresh shows the empty
                        // state, while load-more appends nothing and passes true to setNoMoreData and
                        // setEnableFooterFollowWhenNoMoreData.
                        if (result.first) {
                            if (refresh) {
                                binding.ssvEmpty.showErrorMessage(result.second);
                            } else {
                                // Steps the cursor back so the next load-more requests the page
                                // that failed again.
                                pageNum--;
                            }
                        } else {
                            if (refresh) {
                                binding.ssvEmpty.showEmptyMessage(result.second);
                            } else {
                                adapter.addItems(new ArrayList<>());
                                binding.refreshLayout.setNoMoreData(true);
                                binding.refreshLayout.finishLoadMore();
                                binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                            }
                        }
                    }
                },
                new BaseConsumer<List<ContentsBean>>() {
                    @Override
                    public void accept(List<ContentsBean> contentsBeans) {
                        binding.ssvEmpty.showNormal();
                        if (refresh) {
                            binding.refreshLayout.finishRefresh();
                            adapter.submitList(contentsBeans);
                        } else {
                            binding.refreshLayout.finishLoadMore();
                            adapter.addItems(contentsBeans);
                        }
                        // A page shorter than 10 is taken as the last one. 7 items pass true to
                        // setNoMoreData and setEnableFooterFollowWhenNoMoreData. A full page of 10 passes false, so another load-more can still be
                        // requested.
                        if (contentsBeans.size() < 10) {
                            binding.refreshLayout.setNoMoreData(true);
                            binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                        } else {
                            binding.refreshLayout.setNoMoreData(false);
                            binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
                        }
                    }
                }, orderBy);
    }


    /**
     * Failure handling for the card path. It matches the inline branch in loadPageList, with the finishLoadMore
     * and setNoMoreData calls in the opposite order.
     */
    public final void showResult(Pair<Boolean, String> result, boolean refresh) {
        // A result whose first value is true is handled as an error, and false as an empty result;
        // only a refresh changes the status view, while a load-more either rolls pageNum back or
        // marks the list finished.
        if (result.first) {
            if (refresh) {
                binding.ssvEmpty.showErrorMessage(result.second);
            } else {
                pageNum--;
            }
        } else {
            if (refresh) {
                binding.ssvEmpty.showEmptyMessage(result.second);
            } else {
                adapter.addItems(new ArrayList<>());
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setNoMoreData(true);
                binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
            }
        }
    }

    /**
     * Launch helper that stores each argument as an extra under the key readArguments looks up.
     */
    public static void start(Context context, String pageId, String cardId, String cardName,
                             String updateType, String orderBy) {
        Intent intent = new Intent(context, AllPackageActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("cardId", cardId);
        intent.putExtra("cardName", cardName);
        intent.putExtra("updateType", updateType);
        intent.putExtra("orderBy", orderBy);
        context.startActivity(intent);
    }

    /**
     * Loading footer used by this screen's refresh layout.
     */
    public static class PackageFooter extends KltLoadingFooter {
        public PackageFooter(@NonNull Context context) {
            super(context);
            // Replaces the inherited noMoreHint with this module's string resource.
            this.noMoreHint = R.string.home_footer_no_more_data;
        }
    }
}
