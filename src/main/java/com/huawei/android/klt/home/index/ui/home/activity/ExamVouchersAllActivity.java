/*
 * Shows exam vouchers as a two-column grid that is paged, with pull-to-refresh and load-more.
 * onCreate builds the binding and wires the list; along the way initTitleBar copies the intent
 * extras into a RequestManualUpdateBean, and then the first page is requested from
 * ExamVouchersViewModel. The view model reports back through voucherData and stateData, which
 * initView observes. onDataReceived and handleData then either show the empty state or append the
 * page. Before each request this class sets pageNum and loadMode on the view model, and handleData
 * and bindDataList read them back to tell a refresh from a load-more.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.LearningMapBean;
import com.huawei.android.klt.home.data.bean.RequestManualUpdateBean;
import com.huawei.android.klt.home.databinding.ActivityExamVouchersAllBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeExamVouchersAdapter;
import com.huawei.android.klt.home.index.ui.home.widget.GridSpacingItemDecoration;
import com.huawei.android.klt.home.index.viewmodel.ExamVouchersViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExamVouchersAllActivity extends BaseMvvmActivity {

    public ExamVouchersViewModel viewModel;
    public ActivityExamVouchersAllBinding binding;

    public HomeCommonTitleBarBinding titleBarBinding;

    public String updateType;
    public String pageDetailsUuid;
    public String cardId;
    public String orderBy;

    public HomeExamVouchersAdapter adapter;
    /**
     * Holds every page received since the last pull-to-refresh. The same list instance is handed
     * to the adapter after each page.
     */
    public List dataList = new ArrayList<>();

    /**
     * Request filter that initTitleBar fills from the intent extras. It is reused unchanged for
     * every initial load, retry, refresh and load-more.
     */
    public RequestManualUpdateBean requestBean;

    @Override
    public void initView() {
        viewModel = getViewModel(ExamVouchersViewModel.class);
        viewModel.voucherData.observe(this, voucherData -> this.onDataReceived(voucherData));
        viewModel.stateData.observe(this, state -> showState(state));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamVouchersAllBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010464Page.first, getClass().getSimpleName());

        // requestBean must exist before initRecyclerView runs, because initTitleBar, called from
        // there, writes the intent extras into it.
        requestBean = new RequestManualUpdateBean();
        initRecyclerView();

        initExtra();

        // Runs last so the first request already carries the extras copied into requestBean.
        loadInitialData();
    }

    public void loadInitialData() {
        // Sets the view model keyword to "ended" before the first request. Refresh and load-more
        // never change it, so every later page is asked for with the same value.
        getViewModel(ExamVouchersViewModel.class).keyword = "ended";
        getViewModel(ExamVouchersViewModel.class).refreshVouchers(false, requestBean);
    }


    public void initExtra() {

    }

    public void initRecyclerView() {
        binding.recyclerBoutiqueLive.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        initTitleBar();
        // Two columns with 16dp spacing between items. The 10dp side padding with
        // setClipToPadding(false) lets items scroll through the padded edges.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(this, 2, dpToPx(16.0F));
        binding.recyclerBoutiqueLive.addItemDecoration(gridSpacingItemDecoration);
        binding.recyclerBoutiqueLive.setClipToPadding(false);
        binding.recyclerBoutiqueLive.setPaddingRelative(dpToPx(10.0F), 0, dpToPx(10.0F), 0);
        adapter = new HomeExamVouchersAdapter(0, "0");
        adapter.setVipMode(false);
        binding.recyclerBoutiqueLive.setAdapter(adapter);

        binding.loadingView.setContainerColor("#00000000");
        // Retry sends a non-refresh request and leaves pageNum and loadMode as they were, so it
        // repeats the last requested page.
        binding.loadingView.setRetryListener(() -> this.loadData());

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> this.onLoadMore(refreshLayout));

        Tracker.getInstance().trackPageView(BuildConfig.trackCode010428Page.first, getClass().getSimpleName());
    }

    private void loadData() {
        viewModel.refreshVouchers(false, requestBean);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and drops the accumulated items. It sets loadMode 1 so that
        // bindDataList resets the footer and load-more from scratch.
        viewModel.pageNum = 1;
        dataList.clear();
        viewModel.loadMode = 1;
        viewModel.refreshVouchers(true, requestBean);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the next page. loadMode 2 makes bindDataList only ever switch further
        // loading off, never back on.
        viewModel.pageNum++;
        viewModel.loadMode = 2;
        viewModel.refreshVouchers(true, requestBean);
    }

    private void initTitleBar() {
        // Let the custom center view span the whole title bar
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            ((RelativeLayout) binding.titleBar.getChildAt(1)).getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        // Makes the center view fill the bar width with no side margins and centers it vertically,
        // so the title text and back area span the whole bar.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView().getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.setMarginEnd(0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.setMarginStart(0);
        // Any extra missing from the intent leaves its field and the matching request field null;
        // a null name shows an empty title.
        String name = getIntent().getStringExtra("name");
        updateType = getIntent().getStringExtra("updateType");
        pageDetailsUuid = getIntent().getStringExtra("pageDetailsUuid");
        cardId = getIntent().getStringExtra("cardId");
        orderBy = getIntent().getStringExtra("orderBy");


        requestBean.updateType = updateType;
        requestBean.cardId = cardId;
        requestBean.orderBy = orderBy;
        requestBean.pageDetailsUuid = pageDetailsUuid;


        titleBarBinding.titleText.setText(name);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * When the response has no data object, both the refresh and load-more animations are finished
     * and the empty view is shown. A placeholder DataBean is attached to the bean in that case.
     */
    public final void onDataReceived(LearningMapBean bean) {
        if (bean.data != null) {
            handleData(bean);
        } else {
            bean.data = new LearningMapBean.DataBean();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            showState(SimpleStateView.State.EMPTY);
        }
    }

    /**
     * Worked example of the last-page test: with pageSize9 at 10 and a total of 25, page 2 gives
     * 20 and more remain, while page 3 gives 30 >= 25 and is the last. Both animations are
     * finished before either branch, so no spinner is left running.
     */
    public final void handleData(LearningMapBean bean) {
        // Last page once the loaded pages cover the total count
        boolean isLastPage = viewModel.pageNum * viewModel.pageSize9 >= bean.data.total;
        // A missing data list counts as empty.
        boolean isEmpty = bean.data.getData() == null ? true : bean.data.getData().isEmpty();

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        // Only an empty first page shows the empty state. An empty later page still goes through
        // bindDataList, which then appends nothing.
        if (viewModel.pageNum == 1 && isEmpty) {
            showState(SimpleStateView.State.EMPTY);
            return;
        }
        bindDataList(bean, isLastPage);
    }


    /**
     * Maps view model states onto the loading view. ERROR is shown as SERVER_ERROR with the home
     * service error text, and any state not listed leaves the view unchanged.
     */
    public void showState(SimpleStateView.State state) {
        switch (state) {
            case EMPTY:
                binding.loadingView.showEmpty();
                break;

            case LOADING:
                binding.loadingView.showLoading();
                break;
            case ERROR:
                binding.loadingView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR,
                        getString(R.string.home_service_error));
                break;
            case NORMAL:
                binding.loadingView.showNormal();
                break;
            default:
                break;
        }
    }

    public final void bindDataList(LearningMapBean bean, boolean isLastPage) {
        // For loadMode 0 (initial load) or 1 (refresh), the footer, load-more and the end tip are
        // set straight from isLastPage. This is what turns load-more back on after a refresh.
        if (viewModel.loadMode == 0 || viewModel.loadMode == 1) {
            binding.loadingView.showNormal();
            binding.refreshLayout.setNoMoreData(isLastPage);
            binding.refreshLayout.setEnableLoadMore(!isLastPage);
            if (isLastPage) {
                binding.examNodataTips.setVisibility(View.VISIBLE);
            } else {
                binding.examNodataTips.setVisibility(View.GONE);
            }
        } else if (viewModel.loadMode == 2) {
            // On a load-more, only reaching the last page changes the footer; otherwise the end
            // tip is simply hidden.
            if (isLastPage) {
                binding.refreshLayout.setNoMoreData(true);
                binding.refreshLayout.setEnableLoadMore(false);
                binding.examNodataTips.setVisibility(View.VISIBLE);
            } else {
                binding.examNodataTips.setVisibility(View.GONE);
            }
        }
        // Appends the new page, then resubmits the whole accumulated list to the adapter.
        dataList.addAll(bean.data.getData());
        adapter.submitList(dataList);
    }

}
