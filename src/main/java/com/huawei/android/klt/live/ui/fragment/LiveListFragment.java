/*
 * Shows a paged list of live sessions filtered by a status string, using the view model owned by
 * its host activity (the mine page or the search page). Reloads of page 1 happen on each resume,
 * on pull-to-refresh and on retry; load-more asks for the next page of 10. Each response updates
 * the adapter, whether load-more is allowed, and the empty view. A refresh also posts four counts
 * to the shared view model's countsLiveData. Each row is drawn in one of three layouts chosen by
 * the item's status, and its buttons open the share, create-again, prepare or detail pages.
 */
package com.huawei.android.klt.live.ui.fragment;

import com.huawei.android.klt.live.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.GetUserLiveListResult;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.databinding.LayoutLiveListItemBinding;
import com.huawei.android.klt.live.databinding.LiveFragmentLlistBinding;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.activity.LiveCreateActivity;
import com.huawei.android.klt.live.ui.activity.LiveDetailActivity;
import com.huawei.android.klt.live.ui.activity.LiveMineActivity;
import com.huawei.android.klt.live.ui.activity.LivePrepareActivity;
import com.huawei.android.klt.live.ui.activity.LiveSearchActivity;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;

import java.util.Arrays;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.huawei.android.klt.live.util.LiveShareManager;
import com.huawei.android.klt.core.utility.ViewUtils;

/**
 * 直播列表通用页面：全部直播，直播中，预约，回看
 */
public class LiveListFragment extends BaseMvvmFragment {
    public static final String TAG = LiveListFragment.class.getSimpleName();
    /**
     * Set in onCreateView; initView and every response callback read it, so none of them may run
     * before the view is inflated.
     */
    public LiveFragmentLlistBinding binding;
    /**
     * Borrowed from the host activity rather than created here, so counts posted by this fragment
     * land on the host's own instance; stays null under any other host.
     */
    public LiveViewModel viewModel;
    public BaseKltAdapter<LiveDetailResult> adapter;
    /**
     * 直播状态 ： notStart 未开始 ongoing 直播中 ended 回看 ""  全部
     */
    public String status;
    /**
     * 页面来源： mine 我的 其他：搜索
     */
    public String page;
    /**
     * 当前页
     */
    public int pageNum = 1;

    /**
     * The arguments are only read later in initView, where a status of "all" becomes the empty
     * string.
     */
    public static LiveListFragment newInstance(String status, String page) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {
        if (getActivity() instanceof LiveMineActivity) {
            viewModel = ((LiveMineActivity) getActivity()).viewModel;
        } else if (getActivity() instanceof LiveSearchActivity) {
            viewModel = ((LiveSearchActivity) getActivity()).viewModel;
        } else {
            // Any other host leaves viewModel null, and loadData then sends no request, so the
            // list keeps its loading placeholder.
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = LiveFragmentLlistBinding.inflate(inflater);
        // initView must follow the inflate because it configures views reached through binding.
        initView();
        //结果网络回来之前，我们显示空布局 占位
        binding.emptyView.setVisibility(View.VISIBLE);
        // Stays up until the first response either hides it or replaces it with an empty message.
        binding.emptyView.showLoading();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, for example back from the create or detail page, resets to
        // page 1 and replaces the whole list.
        loadData(true);
    }

    /**
     * 初始化
     */
    public final void initView() {
        if (getArguments() != null) {
            status = getArguments().getString("status");
            page = getArguments().getString("page");
            //“all” 表示不按状态筛选
            if (TextUtils.equals("all", status)) {
                status = "";
            }
        }
        adapter = new BaseKltAdapter<>(R.layout.layout_live_list_item,
            (adapter, holder, position, item) -> bindItem(adapter, holder, position, item));
        // With no item animator, whole-list replacements from submitList appear without change
        // animations.
        binding.rvLiveList.setItemAnimator(null);
        binding.rvLiveList.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getDrawable(R.drawable.live_list_divider));
        binding.rvLiveList.addItemDecoration(divider);
        binding.rvLiveList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //下拉刷新已经加载更多
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // Load-more starts off and is only turned on by onNext once a full page of 10 rows
        // arrives.
        binding.refreshLayout.setEnableLoadMore(false);
        // Retry first switches the empty view back to its loading state, then reloads page 1.
        binding.emptyView.setRetryListener(() -> onRetry());
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * 加载更多
     */
    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * 空布局点击重试
     */
    private void onRetry() {
        binding.emptyView.showLoading();
        loadData(true);
    }

    /**
     * 网络请求列表数据,所有直播，预约列表，直播中，回看列表 等通用接口
     *
     * @param isRefresh 是否重新加载第一页
     */
    public void loadData(boolean isRefresh) {
        // Worked example: a refresh sets page 1, then two load-mores ask for pages 2 and 3.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // The page counter has already moved even when no request can be sent.
        if (viewModel == null) {
            return;
        }
        // pageNum has already moved when the request is sent. An empty load-more leaves it
        // advanced, a failed one steps it back, and the next refresh resets it to 1.
        viewModel.getLiveList(status, getSearchKeyword(), pageNum, 10, bindUntilEvent(FragmentEvent.DESTROY),
            new BaseObserver<LiveResp<GetUserLiveListResult>>() {
                // Each loadData call builds its own observer, so this total starts at 0 and only
                // holds what onNext of this same request stored; onError passes it on to
                // updateEmptyView.
                public int all;

                @Override
                public void onNext(@NonNull LiveResp<GetUserLiveListResult> liveResp) {
                    // Rows only count as present when the list is non-empty and resultCode is
                    // 20000; a 20000 response with zero records falls through to the branches
                    // below.
                    boolean dateNonEmpty = liveResp != null && liveResp.data != null
                        && liveResp.data.listPage != null && liveResp.data.listPage.records != null && !liveResp.data.listPage.records.isEmpty()
                        && liveResp.resultCode == 20000;
                    if (dateNonEmpty) {
                        all = liveResp.data.all;
                        binding.emptyView.setVisibility(View.GONE);
                        // A short page means there is nothing more to fetch: 7 rows turns
                        // load-more off, while 10 rows keeps it on.
                        binding.refreshLayout.setEnableLoadMore(liveResp.data.listPage.records.size() >= 10);
                        if (isRefresh) {
                            // Order is all, not started plus beginning, ongoing, ended; for
                            // example notStart 3 and beginning 2 give a second entry of 5. Counts
                            // are only posted on refresh, not on load-more.
                            viewModel.countsLiveData.postValue(
                                Arrays.asList(liveResp.data.all, liveResp.data.notStart + liveResp.data.beginning,
                                    liveResp.data.ongoing, liveResp.data.ended));
                            binding.refreshLayout.finishRefresh();
                            // A refresh replaces the adapter contents; load-more appends to them.
                            adapter.submitList(liveResp.data.listPage.records);
                        } else {
                            binding.refreshLayout.finishLoadMore();
                            adapter.addItems(liveResp.data.listPage.records);
                        }
                    } else if (isRefresh) {
                        // A refresh with no rows still posts counts, taken from data when present
                        // and otherwise four zeros, then shows the empty message chosen from the
                        // total.
                        if (liveResp.data != null) {
                            all = liveResp.data.all;
                            viewModel.countsLiveData.postValue(
                                Arrays.asList(liveResp.data.all, liveResp.data.notStart + liveResp.data.beginning,
                                    liveResp.data.ongoing, liveResp.data.ended));
                        } else {
                            all = 0;
                            viewModel.countsLiveData.postValue(Arrays.asList(0, 0, 0, 0));
                        }
                        binding.refreshLayout.finishRefresh();
                        updateEmptyView(all);
                    } else {
                        // An empty or unsuccessful load-more only stops the footer and keeps the
                        // current rows.
                        binding.refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    // Both indicators are stopped whichever direction failed.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // Counts are zeroed only when a refresh fails; a failed load-more keeps the
                    // rows and the counts.
                    if (isRefresh) {
                        viewModel.countsLiveData.postValue(Arrays.asList(0, 0, 0, 0));
                        updateEmptyView(all);
                    } else {
                        // Worked example: a failed request for page 3 steps back to 2, so the next
                        // load-more asks for page 3 again.
                        pageNum--;
                    }
                }
            });
    }

    /**
     * 空布局的显示
     */
    public final void updateEmptyView(int all) {
        // On the mine page the message depends on whether the overall total is zero; any other
        // page value gets the search-empty message.
        binding.emptyView.setVisibility(View.VISIBLE);
        if (TextUtils.equals(page, "mine")) {
            binding.emptyView.showEmptyMessage(
                getString(all == 0 ? R.string.live_mine_list_status_ongoing_empty : R.string.live_mine_list_status_other_empty));
        } else {
            binding.emptyView.showEmptyMessage(getString(R.string.live_mine_list_status_search_empty));
        }
    }

    private void bindItem(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, LiveDetailResult item) {
        // Row bindings are rebuilt over the recycled itemView on every bind call.
        LayoutLiveListItemBinding binding = LayoutLiveListItemBinding.bind(holder.itemView);
        //设置圆角
        ViewUtils.clipRoundRect(binding.getRoot(), DisplayUtils.dp2pxWithContext(getContext(), 8));
        //绑定数据
        bindItemInfo(item, binding);
        //不同状态的item显示内容不同
        String st = item != null ? item.status : "notStart";
        // Each state method sets every shared view again (badge icon, paddings, button text,
        // enabled state and visibility), because recycled rows keep whatever the previous item
        // left behind.
        if (TextUtils.equals(st, "ongoing")) {
            showOngoingState(item, binding);
        } else if (TextUtils.equals(st, "ended") || TextUtils.equals(st, "expiredEnded")) {
            showEndedState(item, binding);
        } else {
            showNotStartState(item, binding);
        }
        //按钮的点击事件
        bindItemClicks(item, binding, st);
    }

    /**
     * 每个条目来的数据
     */
    public final void bindItemInfo(LiveDetailResult item, LayoutLiveListItemBinding binding) {
        // A missing or empty cover falls back to the fixed string, so loadPath always receives a
        // non-null path.
        String url = item != null && item.cover != null && !TextUtils.isEmpty(item.cover) ? item.cover : "http://";
        ImageLoader.getInstance()
            .loadPath(url)
            .withPlaceholder(R.drawable.common_placeholder)
            .centerCrop()
            .withContext(getContext())
            .withOverrideSize(DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dp2pxInt(32), DisplayUtils.dp2pxInt(189))
            .into(binding.ivCover);
        //时间格式化
        binding.tvStartTime.setText(item != null ? DateTimeUtils.reformatDate(item.startTime, "yyyy-MM-dd HH:mm") : "");
        //标题
        binding.tvTitle.setText(item != null ? item.title : "");
    }

    /**
     * 直播中的布局，按钮上部为分享，底部为直播中的样式
     */
    public final void showOngoingState(LiveDetailResult item, LayoutLiveListItemBinding binding) {
        binding.tvStatus.setText(getString(R.string.live_detail_status_ongoing));
        // The ongoing state takes wider status and count paddings (18dp and 60dp at the start)
        // than the other two states (7dp and 48dp).
        binding.tvStatus.setFillColor(Color.parseColor("#FFFF8F1F"));
        //直播中的图标，显示
        binding.ivOngoing.setVisibility(View.VISIBLE);
        //加载直播中图标
        com.bumptech.glide.Glide.with(this)
            .asDrawable()
            .load(R.drawable.live_ic_onging)
            .into(binding.ivOngoing);

        binding.tvCount.setPaddingRelative(DisplayUtils.dp2pxWithContext(getContext(), 60), DisplayUtils.dp2pxWithContext(getContext(), 2),
            DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2));
        binding.tvStatus.setPaddingRelative(DisplayUtils.dp2pxWithContext(getContext(), 18), DisplayUtils.dp2pxWithContext(getContext(), 2),
            DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2));
        //在线人数展示
        binding.tvCount.setText(getString(R.string.live_detail_ongoing_view_count, item != null && item.viewingCount != null
            && !TextUtils.isEmpty(item.viewingCount)
            && !TextUtils.equals(item.viewingCount, "null") ? item.viewingCount : 0));
        binding.tvCount.setFillColor(Color.parseColor("#66000000"));
        //顶部分享按钮
        binding.btnTop.setText(getString(R.string.live_mine_share));
        binding.btnTop.setVisibility(View.VISIBLE);
        //底部参加按钮 不可点击
        binding.btnSubmit.setText(getString(R.string.live_detail_status_ongoing));
        // The bottom button only labels the live state: it is disabled and greyed.
        binding.btnSubmit.setEnabled(false);
        binding.btnSubmit.setFillColor(Color.parseColor("#FFCCCCCC"));
        //分享点击事件
        binding.btnTop.setOnClickListener(v -> onOngoingShareClick(item, binding, v));
        // Made visible again because the ended state hides this button on rows that get recycled.
        binding.btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 未开始：上部为分享 下部跳转开播准备
     */
    public final void showNotStartState(LiveDetailResult item, LayoutLiveListItemBinding binding) {
        binding.tvStatus.setText(getString(R.string.live_detail_status_not_start));
        binding.tvStatus.setFillColor(Color.parseColor("#FF0D94FF"));
        //去掉直播中的
        binding.ivOngoing.setVisibility(View.GONE);
        binding.tvCount.setPaddingRelative(DisplayUtils.dp2pxWithContext(getContext(), 48), DisplayUtils.dp2pxWithContext(getContext(), 2),
            DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2));
        binding.tvStatus.setPaddingRelative(DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2),
            DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2));
        //预约人数展示
        binding.tvCount.setText(
            getString(R.string.live_detail_not_start_view_count, item != null && item.numberOfReservations != null
                && !TextUtils.isEmpty(item.numberOfReservations)
                && !TextUtils.equals(item.numberOfReservations, "null") ? item.numberOfReservations : 0));
        binding.tvCount.setFillColor(Color.parseColor("#66000000"));
        //顶部分享按钮
        binding.btnTop.setText(getString(R.string.live_mine_share));
        binding.btnTop.setVisibility(View.VISIBLE);
        //底部按钮
        binding.btnSubmit.setText(getString(R.string.live_detail_not_start_submit));
        binding.btnSubmit.setEnabled(true);
        binding.btnSubmit.setFillColor(Color.parseColor("#FF0D94FF"));
        //分享点击事件
        binding.btnTop.setOnClickListener(v -> onNotStartShareClick(item, binding, v));
        // Registers btnSubmit for click statistics under page id openLive with its own event code.
        HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.btnSubmit, "072007");
        //跳转到直播准备页面
        binding.btnSubmit.setOnClickListener(v -> openLivePrepare(item, v));
        binding.btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 已结束的布局：上部为再次开播，点击跳转创建页面，底部按钮隐藏
     */
    public final void showEndedState(LiveDetailResult item, LayoutLiveListItemBinding binding) {
        binding.tvStatus.setText(getString(R.string.live_detail_status_ended));
        binding.tvStatus.setFillColor(Color.parseColor("#4D000000"));
        //等同于隐藏gif
        binding.ivOngoing.setVisibility(View.GONE);
        binding.tvCount.setPaddingRelative(DisplayUtils.dp2pxWithContext(getContext(), 48), DisplayUtils.dp2pxWithContext(getContext(), 2),
            DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2));
        binding.tvStatus.setPaddingRelative(DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2),
            DisplayUtils.dp2pxWithContext(getContext(), 7), DisplayUtils.dp2pxWithContext(getContext(), 2));
        //回看次数
        binding.tvCount.setText(
            getString(R.string.live_detail_ended_view_count, item != null && item.seenCount != null && !TextUtils.isEmpty(
                item.seenCount) && !TextUtils.equals(item.seenCount, "null") ? item.seenCount : 0));
        binding.tvCount.setFillColor(Color.parseColor("#66000000"));
        //再次创建
        binding.btnTop.setText(getString(R.string.live_mine_to_live_once_again));
        binding.btnTop.setVisibility(View.VISIBLE);
        binding.btnSubmit.setText(getString(R.string.live_detail_ended_submit));
        binding.btnSubmit.setEnabled(true);
        binding.btnSubmit.setFillColor(Color.parseColor("#FF0D94FF"));
        //再次创建，复用直播详情的数据来创建
        binding.btnTop.setOnClickListener(v -> openLiveCreate(binding, item, v));
        //暂不处理
        binding.btnSubmit.setOnClickListener(LiveListFragment::onPlaceholderClick);
        binding.btnSubmit.setVisibility(View.GONE);
    }

    /**
     * 已结束布局底部按钮的占位点击事件
     */
    public static void onPlaceholderClick(View v) {
        //什么都不处理
    }

    /**
     * 再次创建的跳转
     */
    private void openLiveCreate(LayoutLiveListItemBinding binding, LiveDetailResult liveDetail, View v) {
        // Repeated taps within the fast-click window are ignored here and in the other navigation
        // handlers.
        if (FastClickUtils.isFastClick()) return;
        HookOnClickListener.getInstance().trackClick(binding.btnTop, "072008");
        Intent intent = new Intent(getActivity(), LiveCreateActivity.class);
        intent.putExtra("liveDetail", liveDetail);
        // Mode 3 with the existing detail asks the create page to reuse this session's data; the
        // result for request code 100 goes to the host activity, because it starts the activity
        // itself.
        intent.putExtra("mode", 3);
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * 直播中的 上部分享的 点击事件
     */
    private void onOngoingShareClick(LiveDetailResult item, LayoutLiveListItemBinding binding, View v) {
        // Both share handlers share the same item and pass the cover view, which share does not
        // read.
        share(item, binding.ivCover);
    }

    /**
     * 未开始的 上部分享的 点击事件
     */
    private void onNotStartShareClick(LiveDetailResult item, LayoutLiveListItemBinding binding, View v) {
        share(item, binding.ivCover);
    }

    /**
     * 分享的点击事件
     */
    public final void share(LiveDetailResult item, View v) {
        if (FastClickUtils.isFastClick()) return;
        // Passes the host activity, the item and the fixed value 1003 to the share manager.
        LiveShareManager.getInstance().share(getActivity(), item, 1003);
    }

    /**
     * 跳转到详情,进入观看页面
     */
    private void openLiveDetail(LiveDetailResult item, View v) {
        if (FastClickUtils.isFastClick()) return;
        Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
        intent.putExtra("liveDetail", item);
        // Like the create page, the detail page is started through the host activity with request
        // code 100.
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * 跳转到开播页面
     */
    private void openLivePrepare(LiveDetailResult item, View v) {
        if (FastClickUtils.isFastClick()) return;
        Intent intent = new Intent(getContext(), LivePrepareActivity.class);
        intent.putExtra("liveDetail", item);
        // The prepare page receives the item plus a fixed "v" orientation extra and is started
        // from the fragment with no result expected.
        intent.putExtra("orientation", "v");
        startActivity(intent);
    }

    /**
     * 条目点击：跳转详情并上报点击统计
     */
    private void openLiveDetailWithStats(LiveDetailResult item, LayoutLiveListItemBinding binding, String status,
        View v) {
        if (FastClickUtils.isFastClick()) return;
        Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
        intent.putExtra("liveDetail", item);
        getActivity().startActivityForResult(intent, 100);
        // The click is tracked after the page is started; only the status "ended" gives code
        // 072009, so an "expiredEnded" row reports 072006.
        HookOnClickListener.getInstance()
            .setPageId("openLive")
            .trackClick(binding.layoutItem, TextUtils.equals(status, "ended") ? "072009" : "072006");
    }

    public final void bindItemClicks(LiveDetailResult item, LayoutLiveListItemBinding binding, String status) {
        // The cover is always hooked with code 072009 and opens the detail page without the
        // status-based tracking that a tap on the rest of the row performs.
        HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.ivCover, "072009");
        binding.ivCover.setOnClickListener(v -> openLiveDetail(item, v));
        binding.layoutItem.setOnClickListener(v -> openLiveDetailWithStats(item, binding, status, v));
    }

    public String getSearchKeyword() {
        // Only the search host supplies a keyword; under any other host the list is not filtered
        // by text.
        if (getActivity() instanceof LiveSearchActivity) {
            return ((LiveSearchActivity) getActivity()).keyword;
        } else {
            return "";
        }
    }
}
