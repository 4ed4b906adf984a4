/*
 * Lists the content items of one home page card in a vertical list, with pull-to-refresh and
 * load-more. The update type, card id, page details id and sort order are read from the intent
 * once. They are then passed to ComplexViewModel.requestComplex on every request. Results come
 * back through complexData and stateData, which initView observes, and handleData either shows the
 * empty state or appends the page to dataList. Before each request this class sets pageNum and
 * flag on the view model, so that handleData can tell an initial load or refresh from a load-more.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.home.data.bean.ComplexBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.ActivityComplexListBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeComplexAdapter;
import com.huawei.android.klt.home.index.viewmodel.ComplexViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeComplexListActivity extends BaseMvvmActivity {

    public ActivityComplexListBinding binding;
    public HomeCommonTitleBarBinding titleBarBinding;
    public HomeComplexAdapter adapter;
    /**
     * Holds every item loaded since the last refresh. The same list is resubmitted to the adapter
     * after each page.
     */
    public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> dataList = new ArrayList<>();

    public ComplexViewModel viewModel;

    public String updateType;
    public String pageDetailsUuid;
    public String cardId;
    public String orderBy;
    public String title;
    public int displayLines;

    @Override
    public void initView() {
        viewModel = getViewModel(ComplexViewModel.class);
        viewModel.complexData.observe(this, complexData -> this.onComplexLoaded(complexData));
        viewModel.stateData.observe(this, state -> showState(state));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityComplexListBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());

        // The adapter and the refresh listeners are set up before loadIntentData sends the first
        // request.
        initRecyclerView();
        loadIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the page view on every resume, not only on creation, so coming back to this
        // screen counts again.
        Tracker.getInstance().trackPageView("010462", "HomeComplexListActivity");
    }

    private void loadIntentData() {
        // Without an intent the fields stay null, and the request goes out with null filters.
        if (getIntent() != null) {
            updateType = getIntent().getStringExtra("updateType");
            title = getIntent().getStringExtra("name");
            cardId = getIntent().getStringExtra("cardId");
            pageDetailsUuid = getIntent().getStringExtra("pageDetailsUuid");
            orderBy = getIntent().getStringExtra("orderBy");
            displayLines = getIntent().getIntExtra("displayLines", 0);
        }
        // Title bar setup comes after the extras are read, because it shows the "name" extra.
        initTitleBar();
        viewModel.requestComplex(updateType, pageDetailsUuid, cardId, orderBy);
    }

    private void initTitleBar() {
        // Let the custom center view span the whole title bar
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            ((RelativeLayout) binding.titleBar.getChildAt(1)).getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView().getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.setMarginStart(0);
        lp.setMarginEnd(0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        titleBarBinding.titleText.setText(title);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    public final void onBackClick(View view) {
        finish();
    }

    private void initRecyclerView() {
        binding.recyclerBoutiqueLive.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Leaves a 16dp gap between items, drawn in the host transparent color so only the spacing
        // shows.
        binding.recyclerBoutiqueLive.addItemDecoration(
                new VerticalDecoration().setDividerHeight(dpToPx(16.0F))
                        .setDividerColor(SystemUtil.getAppContext().getResources().getColor(R.color.host_transparent)));
        adapter = new HomeComplexAdapter(true);
        binding.recyclerBoutiqueLive.setAdapter(adapter);

        binding.loadingView.setRetryListener(() -> this.onRetry());

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> this.onLoadMore(refreshLayout));
    }

    private void onRetry() {
        // Retry sends flag 1 without touching pageNum, so it reloads whichever page was last
        // requested.
        viewModel.flag = 1;
        viewModel.requestComplex(updateType, pageDetailsUuid, cardId, orderBy);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh goes back to page 1 and drops the accumulated items. It uses flag 1 so that
        // handleData resets the footer and load-more.
        viewModel.pageNum = 1;
        dataList.clear();
        viewModel.flag = 1;
        viewModel.requestComplex(updateType, pageDetailsUuid, cardId, orderBy);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more requests the next page with flag 2; under that flag handleData can only turn
        // load-more off.
        viewModel.pageNum++;
        viewModel.flag = 2;
        viewModel.requestComplex(updateType, pageDetailsUuid, cardId, orderBy);
    }

    /**
     * A response without a data object shows the empty view and never reaches handleData.
     */
    public final void onComplexLoaded(ComplexBean complexBean) {
        if (complexBean.data != null) {
            handleData(complexBean);
        } else {
            showState(SimpleStateView.State.EMPTY);
        }
    }

    /**
     * Worked example of the last-page test: with pageSize8 at 8 and a totalSize of 20, page 2
     * gives 16 and more remain, while page 3 gives 24 >= 20 and loading stops. Both animations are
     * finished before the empty check, so neither is left spinning.
     */
    public final void handleData(ComplexBean complexBean) {
        // Last page once the loaded pages cover the total count
        boolean lastPage = viewModel.pageNum * viewModel.pageSize8 >= complexBean.data.totalSize;
        boolean isEmpty = complexBean.data.contents == null || complexBean.data.contents.isEmpty();

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        // Only an empty first page shows the empty view. An empty later page falls through and
        // appends nothing.
        if (viewModel.pageNum == 1 && isEmpty) {
            showState(SimpleStateView.State.EMPTY);
            return;
        }

        // Flags 0 and 1 set the footer, load-more and the end tip directly from lastPage, which
        // re-enables load-more after a refresh.
        if (viewModel.flag == 0 || viewModel.flag == 1) {
            binding.loadingView.showNormal();
            binding.refreshLayout.setNoMoreData(lastPage);
            binding.refreshLayout.setEnableLoadMore(!lastPage);
            binding.homeNodataTips.setVisibility(lastPage ? View.VISIBLE : View.GONE);
        } else if (viewModel.flag == 2) {
            if (lastPage) {
                binding.refreshLayout.setNoMoreData(true);
                binding.refreshLayout.setEnableLoadMore(false);
                binding.homeNodataTips.setVisibility(View.VISIBLE);
            } else {
                binding.homeNodataTips.setVisibility(View.GONE);
            }
        }
        // When contents is null nothing is appended, and the adapter keeps its current list.
        if (complexBean.data != null && complexBean.data.contents != null) {
            dataList.addAll(complexBean.data.contents);
            adapter.submitList(dataList);
        }

    }


    /**
     * Maps view model states onto the loading view. ERROR is shown as SERVER_ERROR with the home
     * service error text, and other states not listed change nothing.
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
                        getString(com.huawei.android.klt.home.R.string.home_service_error));
                break;
            case NORMAL:
                binding.loadingView.showNormal();
                break;
            default:
                break;
        }
    }

}
