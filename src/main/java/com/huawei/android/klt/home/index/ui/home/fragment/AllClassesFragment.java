/*
 * Shows a two-column grid of classes loaded page by page through AllClassesViewModel, and opens a
 * class's detail page on tap. Requests go out from reloadData, onRefresh and onLoadMore, which set
 * the view model's shared pageNum and statusType fields before calling loadAllClasses. Results
 * come back through the four LiveData streams observed in initViewModel. Rows accumulate in the
 * items list, which is cleared only when page 1 is requested. Every search result is also posted
 * on the event bus, tagged with this fragment's classesType.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.RequestManualUpdateBean;
import com.huawei.android.klt.home.data.bean.SearchBean;
import com.huawei.android.klt.home.databinding.AllClassesFragmentBinding;
import com.huawei.android.klt.home.index.adapter.AllClassesAdapter;
import com.huawei.android.klt.home.index.ui.home.widget.GridSpacingItemDecoration;
import com.huawei.android.klt.home.index.viewmodel.AllClassesViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部班级
 */
public class AllClassesFragment extends BaseMvvmFragment {
    public AllClassesFragmentBinding binding;
    public AllClassesViewModel viewModel;
    /**
     * Backing list for the adapter. Load-more results are appended here, and reloadData and
     * onRefresh clear it first so page 1 does not stack on top of old rows.
     */
    public List<SearchBean.SearchDataBean> items = new ArrayList<>();
    public AllClassesAdapter adapter;
    public RequestManualUpdateBean requestBean;
    /**
     * Class category taken from the arguments and passed unchanged to every loadAllClasses call;
     * it stays 0 when there are no arguments.
     */
    public int classesType = 0;

    /**
     * Stores the category and request bean in the arguments bundle under the same keys that
     * onViewCreated reads back.
     */
    public static AllClassesFragment newInstance(int requestValue, RequestManualUpdateBean requestBean) {
        Bundle args = new Bundle();
        AllClassesFragment fragment = new AllClassesFragment();
        args.putInt("classes_type", requestValue);
        args.putSerializable("classes_data", requestBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        // Each handler below writes to binding, so observation relies on the view existing when
        // values are delivered.
        viewModel = getViewModel(AllClassesViewModel.class);
        viewModel.stateData.observe(this, this::onStateChanged);
        viewModel.publishedData.observe(this, this::onRefreshResult);
        viewModel.publishingData.observe(this, this::onLoadMoreResult);
        viewModel.listData.observe(this, this::onSearchResult);
    }

    /**
     * Maps view-model states onto the loading view. ERROR is shown as a server error with a fixed
     * message, and any other state leaves the view as it is.
     */
    private void onStateChanged(SimpleStateView.State state) {
        switch (state) {
            case EMPTY:
                binding.loadingView.showEmpty();
                break;
            case NORMAL:
                binding.loadingView.showNormal();
                break;
            case ERROR:
                binding.loadingView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.home_service_error));
                break;
            case LOADING:
                binding.loadingView.showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * statusType 0 comes only from reloadData (first load or retry), when no refresh header is
     * open, so the loading view is switched to normal. A pull-to-refresh (1) instead closes the
     * header. In both cases the flag goes straight to setNoMoreData.
     */
    private void onRefreshResult(Boolean hasMore) {
        // 0: 首次加载
        if (viewModel.statusType == 0) {
            binding.loadingView.showNormal();
        } else {
            binding.refreshLayout.finishRefresh();
        }
        binding.refreshLayout.setNoMoreData(hasMore);
    }

    /**
     * Closes the footer opened by a load-more and passes the flag unchanged to setNoMoreData.
     */
    private void onLoadMoreResult(Boolean hasMore) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setNoMoreData(hasMore);
    }

    private void onSearchResult(SearchBean bean) {
        // When the request bean's updateType equals this fixed string, rows are read from
        // getContents(); otherwise they come from getData(). requestBean is dereferenced here, so
        // it must be set by this point.
        if ("\u624b\u52a8\u66f4\u65b0".equals(requestBean.updateType)) {
            // 手动更新结果, 替换字段
            items.addAll(bean.data.getContents());
        } else {
            items.addAll(bean.data.getData());
        }
        // 如果列表大小是0,加载空页面
        if (items.size() == 0) {
            binding.loadingView.showEmpty();
        }
        // Hands the adapter the whole accumulated list rather than only the new page.
        adapter.setList(items);
        // resultCode is overwritten with classesType before posting, so the receiver can tell
        // which category the result belongs to.
        bean.resultCode = classesType;
        EventBusHelper.post(new EventBusData("update_all_classes_title", bean));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AllClassesFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before reloadData, because the request needs classesType and
        // requestBean.
        if (getArguments() != null) {
            classesType = getArguments().getInt("classes_type", 0);
            requestBean = (RequestManualUpdateBean) getArguments().getSerializable("classes_data");
        }
        // 加载数据
        reloadData();
        // 设置重试按钮监听
        binding.loadingView.setRetryListener(this::reloadData);
        // The first request has already gone out, but the adapter is only built by the
        // initRecyclerView call that follows. onSearchResult dereferences that adapter.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // 初始化recyclerView
        initRecyclerView();
    }

    /**
     * 初始化recyclerView
     */
    public final void initRecyclerView() {
        binding.recyclerBoutiqueLive.setBackgroundColor(Color.WHITE);
        // Two columns with 16dp gaps from the decoration and 10dp side padding. Turning
        // clipToPadding off lets items scroll into the padding.
        binding.recyclerBoutiqueLive.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        binding.recyclerBoutiqueLive.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 2, DisplayUtils.dp2pxInt(16f)));
        binding.recyclerBoutiqueLive.setClipToPadding(false);
        binding.recyclerBoutiqueLive.setPaddingRelative(DisplayUtils.dp2pxInt(10f), 0, DisplayUtils.dp2pxInt(10f), 0);
        adapter = new AllClassesAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerBoutiqueLive.setAdapter(adapter);
    }

    /**
     * 班级条目监听
     *
     * @param adapter adapter
     * @param view    被点击的view
     * @param position 条目位置
     */
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a tap that follows too closely after a previous one, so a double tap opens only
        // one detail page.
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // Records the click under a tracking code, then opens the detail page using the item id
        // from this fragment's own adapter rather than the adapter parameter.
        Tracker.getInstance().trackClick(BuildConfig.trackCode010417.first, view);
        // 跳转到班级详情页
        KltRouteUtils.openClassInfo(getContext(), this.adapter.getItem(position).id);
    }

    /**
     * 重试接口
     */
    private void reloadData() {
        // 重新设置第一页
        viewModel.pageNum = 1;
        // 重新请求时,清空当前list 否则出现数据重复
        items.clear();
        // 设置状态为请求第一页
        viewModel.statusType = 0;
        // Only this path uses statusType 0, which tells onRefreshResult that there is no refresh
        // header to close.
        viewModel.loadAllClasses(classesType, requestBean);
    }

    /**
     * 下拉刷新监听
     *
     * @param layout Layout
     */
    public final void onRefresh(RefreshLayout layout) {
        // 重新设置第一页
        viewModel.pageNum = 1;
        // 重新请求时,清空当前list 否则出现数据重复
        items.clear();
        // 设置状态为刷新
        viewModel.statusType = 1;
        // statusType 1 makes onRefreshResult close the refresh header instead of touching the
        // loading view.
        viewModel.loadAllClasses(classesType, requestBean);
    }

    /**
     * 上拉加载监听
     *
     * @param layout Layout
     */
    public final void onLoadMore(RefreshLayout layout) {
        // 加载下一页
        viewModel.pageNum = viewModel.pageNum + 1;
        // 设置状态为加载更多
        viewModel.statusType = 2;
        // items is not cleared, so the next page is appended. pageNum is incremented before the
        // request, for example from 2 to 3.
        viewModel.loadAllClasses(classesType, requestBean);
    }
}
