/*
 * Shows a paged list of the user's learning teams with a statistics banner, switching between a
 * no-data layout, a list layout and an error layout. onResume calls loadData, which resets to page
 * one and calls requestTeamList. That method can read page one from the disk cache through
 * KltAsyncTask while the view model fetches the same page from the network. LiveData observers
 * pass the server page to applyTeamPage, and the networkPageLoaded flag drops a cached result that
 * arrives after the network one. Pull-to-refresh, load-more, retry and returning to the tab all go
 * back through loadData or loadNextPage. Creating a team checks the network, login and, when
 * enabled, school membership before a confirm dialog asks the view model to create it.
 */
package com.huawei.android.klt.interactive.fragement;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.interactive.BuildConfig;
import com.huawei.android.klt.interactive.R;
import com.huawei.android.klt.interactive.adapter.InteractiveListAdapter;
import com.huawei.android.klt.interactive.beans.DataStaticsBean;
import com.huawei.android.klt.interactive.beans.IntearalInfoBean;
import com.huawei.android.klt.interactive.beans.TeamInfoBean;
import com.huawei.android.klt.interactive.databinding.InteractiveHomeFragmentLayoutBinding;
import com.huawei.android.klt.interactive.viewmodel.InteractiveViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonDialog;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.interactive.viewmodel.TeamViewModel;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InteractiveHomeFragment extends BaseMvvmFragment implements ITabPage {

    /**
     * Assigned in initViewModel; several methods return early while it is still null.
     */
    public InteractiveViewModel interactiveViewModel;
    public TeamViewModel teamViewModel;
    /**
     * Set in onCreateView; every layout method dereferences it, so they must run after the view
     * exists.
     */
    public InteractiveHomeFragmentLayoutBinding binding;
    /**
     * Page last applied to the list: loadData resets it to 1, and applyTeamPage sets it to the
     * server's page number, or to 1 for cached data.
     */
    public int pageNum = 1;
    /**
     * -1 before any layout is chosen, 0 for the no-data layout, 1 for the list layout, 2 for the
     * error layout; each show method returns early when already in its state, so the star
     * animations are not restarted.
     */
    public int viewState = -1;
    /**
     * True only until the first onResume, which is the one load that shows progress and reads the
     * cache.
     */
    public boolean firstLoad = true;
    /**
     * Raw list of IntearalInfoBean rows handed to the adapter; applyTeamPage replaces it with a
     * new list when a non-empty page one arrives.
     */
    public List teamList = new ArrayList();
    public InteractiveListAdapter adapter;
    /**
     * Team last opened; while it is set, onResume reloads just that team instead of the whole
     * list. refreshSelectedItem or cacheTeamList clears it.
     */
    public IntearalInfoBean selectedInfo;
    // 列表数据缓存
    private static final String CACHE_TEAMS = "interavtiver_team_list_cache_page_1";
    /**
     * Built lazily by showCreateTeamDialog and reused for every later show.
     */
    public KltCommonDialog createTeamDialog;
    // 跳转登录后，返回页面时是否需要检查权限
    public boolean pendingPermissionCheck;
    // 标识当前列表数据是否来自缓存
    public boolean loadedFromCache = false;
    // 标识网络数据是否已先于缓存到达
    private boolean networkPageLoaded;

    /**
     * 静态方法获取缓存的团队列表
     */
    public static Object getCachedTeamList() {
        // Callers cast the result to TeamInfoBean; cacheTeamList writes the same key after a row
        // is removed.
        return CacheHelper.getInstance().getAsSerializable(CACHE_TEAMS);
    }

    /**
     * 统一更新加载更多的UI状态
     * @param hasMoreData 是否有更多数据
     */
    private void updateRefreshState(boolean hasMoreData) {
        // Always ends the pull-refresh animation as well, even when the call came from load-more.
        binding.refreshLayout.finishRefresh();
        // Arguments are delay 0, success and the no-more-data flag, so an empty page puts the
        // footer into its no-more state through TeamLoadingFooter.setNoMoreData.
        binding.refreshLayout.finishLoadMore(0, true, !hasMoreData);
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(!hasMoreData);
    }

    /**
     * 封装页面埋点逻辑
     * @param shouldTrack 为 true 时上报页面进入，否则上报页面离开
     */
    private void trackPageVisibility(boolean shouldTrack) {
        if (shouldTrack) {
            // The event id is the first element of the pair held in the build configuration; enter
            // and exit use the same id so they pair up.
            Tracker.getInstance().trackView((String) BuildConfig.interactiveTab.first, InteractiveHomeFragment.class.getSimpleName(), null);
        } else {
            Tracker.getInstance().trackViewExit((String) BuildConfig.interactiveTab.first, InteractiveHomeFragment.class.getSimpleName(), null, null);
        }
    }

    /**
     * 供匿名内部类调用的刷新入口
     */
    public static void reloadDataStatic(InteractiveHomeFragment fragment, boolean show, boolean cache, boolean transctype) {
        // Used by the retry listener's anonymous class.
        fragment.loadData(show, cache, transctype);
    }

    private void showErrorState() {
        // 防止重复显示错误布局
        if (viewState == 2) {
            return;
        }

        // Hides the title and both content layouts so only loadingView's error display is left;
        // because viewState becomes 2, a later showNoDataLayout or showDataLayout passes its guard
        // and restores them.
        binding.clTitle.setVisibility(View.GONE);

        binding.rlNoneTeam.setVisibility(View.GONE);
        binding.rlTeamList.setVisibility(View.GONE);

        binding.leftStarAnim.cancelAnimation();
        binding.leftStarAnim.setVisibility(View.GONE);
        binding.rightStarAnim.cancelAnimation();
        binding.rightStarAnim.setVisibility(View.GONE);

        viewState = 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container; the root view is returned as the fragment's view.
        binding = InteractiveHomeFragmentLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it creates the adapter that bindListeners dereferences.
        initView();
        bindListeners();
    }

    /**
     * 在初始化参数中读取是否为新页面，并调整头部布局
     */
    public final void setupNewPageHeader() {
        // The back button and centered title appear only when the fragment was opened with the
        // boolean argument newPage set to true.
        if (getArguments() == null || !getArguments().getBoolean("newPage", false)) {
            return;
        }

        binding.titleBack.setVisibility(View.VISIBLE);
        binding.titleBack.setOnClickListener(this::onBackClick);
        // 使标题居中
        ViewGroup.LayoutParams layoutParams = binding.tvTeam.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.tvTeam.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化UI组件，设置RecyclerView
     */
    public void initView() {
        if (binding == null) {
            return;
        }

        setupNewPageHeader();
        // Registered here and unregistered in onDestroy.
        binding.layoutNoNetwork.registerNetworkReceiver();

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // The cast needs clTitle's parent to be a RelativeLayout; the top margin pushes the header
        // below the status bar.
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) binding.clTitle.getLayoutParams();
        headerLayoutParams.topMargin = statusBarHeight;
        binding.clTitle.setLayoutParams(headerLayoutParams);

        KltFloatManager.getInstance().bindRecyclerView(binding.recyclerView);
        setupLoadingViews();
        // A fully transparent container, so the page background shows through the loading view.
        binding.loadingView.setContainerColor("#00000000");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DINCondensedBold.ttf");
        if (typeface != null) {
            binding.tvTeam.setTypeface(typeface);
        }
        // The constructor callback opens the detail directly; bindListeners later also installs a
        // listener through setItemClickListener that adds a fast-click filter and logs exceptions.
        adapter = new InteractiveListAdapter(teamList, this::onItemClick);
        binding.recyclerView.setAdapter(adapter);

        // Breakpoint changes call scheduleBreakpointUpdate, which posts the actual relayout.
        KltBreakpointSystem.bindViewCall(binding.getRoot(), this::scheduleBreakpointUpdate, true);
    }

    /**
     * 绑定所有监听器
     */
    private void bindListeners() {
        binding.btnAddTeam.setOnClickListener(this::onHeaderCreateClick);
        binding.btnCreateTeam.setOnClickListener(this::onFabCreateClick);
        binding.refreshLayout.setOnRefreshListener(this::onPullRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.loadingView.setRetryListener(new SimpleStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry reloads page one with the progress state and no cache read.
                reloadDataStatic(InteractiveHomeFragment.this, true, false, false);
            }
        });
        // Only the loss of a connection is acted on here; a restored connection waits for the next
        // load.
        binding.layoutNoNetwork.setOnNetworkListener(this::onNetworkChanged);
        adapter.setItemClickListener(new InteractiveListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IntearalInfoBean info) {
                try {
                    // A rapid second tap or a null row is ignored before any navigation happens.
                    if (FastClickUtils.isFastClick() || info == null) {
                        return;
                    }
                    openTeamDetail(info);
                } catch (Exception e) {
                    LogTool.error("InteractiveHomeFragment", e);
                }
            }
        });
    }

    private void onHeaderCreateClick(View v) {
        // Both create buttons go through the same login and permission flow.
        checkLoginAndCreateTeam();
    }

    private void onFabCreateClick(View v) {
        checkLoginAndCreateTeam();
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page one with no progress and no cache, passing true as the view
        // model's refresh-type flag.
        loadData(false, false, true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    public final void onNetworkChanged(boolean available) {
        if (!available) {
            // ERROR only shows the error layout when the list is empty and not loaded from cache,
            // as updateViewState decides.
            updateViewState(SimpleStateView.State.ERROR);
        }
    }

    public final void onItemClick(IntearalInfoBean info) {
        openTeamDetail(info);
    }

    /**
     * 根据屏幕宽度更新布局
     */
    public final void updateLayoutForBreakpoint() {
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) binding.recyclerView.getLayoutParams();
        // The start side uses the breakpoint margin and the end side uses the gutter width.
        margins.setMarginStart(KltBreakpointUtil.getMarginPx());
        margins.setMarginEnd(KltBreakpointUtil.getGutterPx());
        binding.recyclerView.setLayoutParams(margins);

        // Columns per breakpoint: small gives 1, medium gives 2, anything else gives 3.
        int spanCount = KltBreakpointSystem.isSmall() ? 1 : KltBreakpointSystem.isMedium() ? 2 : 3;
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);

        KltBreakpointSystem.applyGravityMargin(binding.layoutTitleMsg, Gravity.START | Gravity.END,
            KltBreakpointUtil.getMarginPx());

        // The no-team panel spans 4 grid columns on small screens and 8 otherwise, measured
        // against the root's current width.
        int statsWidth = (int) KltBreakpointUtil.spanWidth(binding.getRoot().getWidth(),
            KltBreakpointSystem.isSmall() ? 4f : 8f);
        ViewGroup.LayoutParams layoutParams = binding.rlNoneTeam.getLayoutParams();
        layoutParams.width = statsWidth;
        binding.rlNoneTeam.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams ivClParams = (ConstraintLayout.LayoutParams) binding.layoutAnim.getLayoutParams();
        // The animation area takes two thirds of its parent's width on large screens and the full
        // width otherwise.
        ivClParams.matchConstraintPercentWidth = KltBreakpointSystem.isLarge() ? 0.6666667f : 1f;
        binding.layoutAnim.setLayoutParams(ivClParams);

        // The left star is hidden on small screens.
        binding.layoutLeftStar.setVisibility(KltBreakpointSystem.isSmall() ? View.GONE : View.VISIBLE);
    }

    public final void scheduleBreakpointUpdate() {
        // Posted so it runs after layout; updateLayoutForBreakpoint reads the root width, which is
        // 0 before the view has been measured.
        binding.getRoot().post(this::updateLayoutForBreakpoint);
    }

    @Override
    public boolean isTabVisible() {
        // Always reports false.
        return false;
    }

    @Override
    public void setTabTitle(String pageData) {
        LogTool.info(InteractiveHomeFragment.class.getSimpleName(), "setPageData -> " + pageData);

        final Uri uri = Uri.parse(pageData);
        if (uri == null) {
            // 处理解析失败的情况
            return;
        }

        String module = StringUtils.getQueryParam(uri, "module");
        String page = StringUtils.getQueryParam(uri, "page");
        String extra = StringUtils.getQueryParam(uri, "extra");

        // Only the formteam module is handled: page studyTarget opens the study target, and any
        // other page opens the team chat room and records a push-reminder click.
        if ("formteam".equalsIgnoreCase(module)) {
            // teamId and goalId are read as fields of the JSON in the extra query parameter.
            String teamId = StringUtils.getJsonString(extra, "teamId");
            String goalId = StringUtils.getJsonString(extra, "goalId");
            if ("studyTarget".equalsIgnoreCase(page)) {
                KltRouteUtils.openStudyTarget(getContext(), goalId, teamId);
            } else {
                KltRouteUtils.openChatRoomWithGoal(getActivity(), teamId, goalId);
                Tracker.getInstance().trackClickByName((String) BuildConfig.teamLearningPushReminder.first, InteractiveHomeFragment.class.getSimpleName());
            }

            String teamMsgType = StringUtils.getJsonString(extra, "teamMsgType");
            // The message type codes 15, 14 and 17 each record their own tracker event; any other
            // code records nothing more.
            if ("15".equals(teamMsgType)) {
                Tracker.getInstance().trackClickByName((String) BuildConfig.teamLearningPushMemberUrged.first, InteractiveHomeFragment.class.getSimpleName());
            } else if ("14".equals(teamMsgType)) {
                Tracker.getInstance().trackClickByName((String) BuildConfig.teamLearningPushLeaderProgress.first, InteractiveHomeFragment.class.getSimpleName());
            } else if ("17".equals(teamMsgType)) {
                Tracker.getInstance().trackClickByName((String) BuildConfig.teamLearningPushGoalEnd.first, InteractiveHomeFragment.class.getSimpleName());
            }
        }
    }

    /**
     * 加载下一页数据，更新列表状态
     */
    public void loadNextPage() {
        if (interactiveViewModel == null) {
            return;
        }

        // pageNum advances only for the request and is restored after it; applyTeamPage later
        // replaces it with the page number the server returns.
        pageNum += 1;
        // Load-more requests use no progress state and no cache.
        requestTeamList(false, false, false);
        pageNum -= 1;
    }

    /**
     * Footer that swaps its text and spinner between the loading hint and a no-more-teams message.
     */
    public static class TeamLoadingFooter extends KltLoadingFooter {

        public TeamLoadingFooter(Context context) {
            super(context);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            // Looks up views from the base footer's layout; if either is missing, neither text nor
            // spinner changes.
            TextView footerTitleTextView = (TextView) this.findViewById(com.huawei.android.klt.widget.R.id.loading_text);
            ProgressBar progressBar = this.findViewById(com.huawei.android.klt.widget.R.id.progress_bar);

            if (footerTitleTextView != null && progressBar != null) {
                if (noMoreData) {
                    footerTitleTextView.setText(R.string.interactive_loading_no_more_study_groups_text);
                    progressBar.setVisibility(View.GONE);
                } else {
                    footerTitleTextView.setText(com.huawei.android.klt.widget.R.string.host_xlistview_footer_hint_loading);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // Returning true tells the refresh layout that this footer handles the no-more-data
            // state itself.
            return true;
        }
    }

    public final void setupLoadingViews() {
        // Both refresh and load-more are turned on here; updateRefreshState later controls the
        // no-more-data state.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);

        KltLoadingHeaderView header = new KltLoadingHeaderView(getContext());
        // Removing the header background lets the page background show behind it.
        header.setBackground(null);
        TextView headerTitle = header.getHintTextView();
        if (headerTitle != null) {
            headerTitle.setText(R.string.interactive_loading_please_wait_text);
        }
        binding.refreshLayout.setRefreshHeader(header);

        KltLoadingFooter footer = new TeamLoadingFooter(getContext());
        int extraPadding = DisplayUtils.dp2pxInt(66f);
        // 使用View的padding方法设置底部间距
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), footer.getPaddingBottom() + extraPadding);
        binding.refreshLayout.setRefreshFooter(footer);
    }

    /**
     * 跳转到团队详情页
     */
    public void openTeamDetail(IntearalInfoBean intearalInfoBean) {
        if (intearalInfoBean == null) {
            return;
        }
        // Remembered so that onResume, when the user comes back, reloads this one team with
        // loadTeamAndGoalDetail.
        selectedInfo = intearalInfoBean;
        KltRouteUtils.openChatRoom(getContext(), selectedInfo.id);
        Tracker.getInstance().trackClickByName((String) BuildConfig.interactiveTabCardEnterTeam.first, InteractiveHomeFragment.class.getSimpleName());
    }

    @Override
    public void initViewModel() {
        interactiveViewModel = getViewModel(InteractiveViewModel.class);
        teamViewModel = getViewModel(TeamViewModel.class);
        // Results of a single-team reload go to refreshSelectedItem through onTeamInfoUpdated.
        interactiveViewModel.teamAndGoalDetailLiveData.observe(this, this::onTeamInfoUpdated);

        // Every page from the server, first or later, arrives here and is passed to applyTeamPage.
        interactiveViewModel.teamListLiveData.observe(this, this::onTeamListChanged);
        // 监听创建团队的返回值
        teamViewModel.teamIdLiveData.observe(this, this::onTeamCreated);

    }

    /**
     * Uses whatever pageNum holds on entry: loadData sets it to 1 and loadNextPage to the next
     * page.
     */
    public void requestTeamList(boolean isShowProgress, boolean isLoadCache, boolean isTransctypeRefresh) {
        // 显示加载状态
        if (isShowProgress) {
            updateViewState(SimpleStateView.State.LOADING);
        }

        // 从本地获取数据
        if (isLoadCache && pageNum == 1) {
            // Only a first-page request reads the cache. The network request below is still sent,
            // and the cached result is applied only if it arrives before the network result.
            networkPageLoaded = false;
            loadCachedTeams();
        }

        // 判断网络
        if (!NetworkUtils.isNetworkConnected()) {
            // 如果是缓存加载则不需要切换状态
            if (!isLoadCache) {
                updateViewState(SimpleStateView.State.ERROR);
            }
            return;
        }

        // 走网络
        interactiveViewModel.loadTeamList(pageNum, 20, isTransctypeRefresh);
    }

    /**
     * Called when the selected team's info has been reloaded.
     * Updates the matching item in the list.
     */
    public final void onTeamInfoUpdated(TeamInfoBean info) {
        refreshSelectedItem(info);
    }

    /**
     * Called when the team list has been updated from the server.
     * Merges the new data and refreshes the UI.
     */
    public final void onTeamListChanged(TeamInfoBean info) {
        if (info != null) {
            // Set only for a non-null result, so a null response does not block a cached page that
            // arrives later.
            networkPageLoaded = true;
        }
        // Network data always replaces cached data, so the cache flag is cleared before the page
        // is applied.
        loadedFromCache = false;
        applyTeamPage(info);
    }

    public final void onTeamCreated(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            KltToast.makeText(getContext(), getResources().getString(R.string.interactive_detail_my_team_create_team_fail)).show();
            return;
        }
        KltToast.makeText(getContext(), getResources().getString(R.string.interactive_detail_my_team_create_team_success)).show();
        // A successful creation goes straight to the new team's chat room.
        KltRouteUtils.openChatRoom(getContext(), teamId);
    }

    public final void loadData(boolean isShowProgress, boolean isLoadCache, boolean isTransctypeRefresh) {
        // Registers this fragment with a host activity that implements IPageStyle, before any data
        // is requested.
        if (getActivity() instanceof IPageStyle) {
            ((IPageStyle) getActivity()).setFragment(this);
        }

        if (interactiveViewModel == null) {
            return;
        }
        // Every full reload starts again from page one.
        pageNum = 1;
        requestTeamList(isShowProgress, isLoadCache, isTransctypeRefresh);
    }

    public final void refreshSelectedItem(TeamInfoBean info) {
        if (info == null) {
            // A null result also drops the selection, so the next onResume reloads the whole list.
            selectedInfo = null;
            return;
        }

        if (selectedInfo != null && adapter != null && info.refreshData != null) {
            // The row is found through the adapter by the request data; if it is no longer listed,
            // nothing changes and selectedInfo stays set.
            int index = adapter.indexOfItem(info.refreshData);
            if (index == -1) {
                return;
            }

            IntearalInfoBean intearalInfoBean = null;
            if (info.myTeamDtoList != null && info.myTeamDtoList.size() > 0) {
                // The first entry of the response is taken as the refreshed team; when the list is
                // null or empty, there is no data for it.
                intearalInfoBean = info.myTeamDtoList.get(0);
            }

            if (intearalInfoBean == null) {
                // The row is removed from the list and from the cached page one; selectedInfo is
                // cleared only after that cache write, in cacheTeamList.
                teamList.remove(index);
                adapter.setItems(teamList);
                // 从缓存中删除
                removeSelectedAsync();
            } else {
                teamList.set(index, intearalInfoBean);
                adapter.updateItem(index, intearalInfoBean);
                // The selection is cleared only when the returned team has the same id as the one
                // opened.
                if (intearalInfoBean.id.equals(selectedInfo.id)) {
                    selectedInfo = null;
                }
            }

            updateStatistics(info);
            updateViewState(SimpleStateView.State.NORMAL);
        }
    }

    /**
     * 根据当前列表是否有数据切换布局并刷新统计信息
     */
    public final void updateStatistics(TeamInfoBean info) {
        if (info.dataStaticsDto == null) {
            return;
        }
        DataStaticsBean dataStaticsDto = info.dataStaticsDto;
        // The row count, not the response, chooses between the list banner text and the no-data
        // banner text.
        if (teamList != null && teamList.size() != 0) {
            showDataLayout();
            setStatisticsText(R.string.interactive_list_data_statics_text, dataStaticsDto.teamCount,
                dataStaticsDto.memberCount, dataStaticsDto.goalCount);
        } else {
            showNoDataLayout();
            setStatisticsText(R.string.interactive_none_list_data_statics_text, dataStaticsDto.teamCount,
                dataStaticsDto.memberCount, dataStaticsDto.goalCount);
        }
    }

    public final void applyTeamPage(TeamInfoBean info) {
        if (info == null || binding == null) {
            // A null page, or a call after the view is gone, goes through the EMPTY state, which
            // shows the error layout only when no rows are listed and the data is not from cache.
            updateViewState(SimpleStateView.State.EMPTY);
            return;
        }

        // 当没有数据的时候，显示没有数据的页面
        if (info.pageNum == 1 && (info.myTeamDtoList == null || info.myTeamDtoList.size() == 0)) {
            // An empty first page clears teamList and returns here without touching pageNum.
            teamList.clear();
            adapter.setItems(teamList);
            showNoDataLayout();
            DataStaticsBean dataStaticsDto = info.dataStaticsDto;
            if (dataStaticsDto != null) {
                setStatisticsText(R.string.interactive_none_list_data_statics_text, dataStaticsDto.teamCount,
                    dataStaticsDto.memberCount, dataStaticsDto.goalCount);
            }
            updateViewState(SimpleStateView.State.NORMAL);
            return;
        }
        showDataLayout();
        if (info.pageNum == 1) {
            // Page one with data starts a new list; later pages append to the current one.
            teamList.clear();
            teamList = new ArrayList<>();
        }
        DataStaticsBean dataStaticsDto = info.dataStaticsDto;
        if (dataStaticsDto != null) {
            setStatisticsText(R.string.interactive_list_data_statics_text, dataStaticsDto.teamCount, dataStaticsDto.memberCount,
                dataStaticsDto.goalCount);
        }
        // A page with at least one team leaves paging open. For example, an empty page 3 sets the
        // no-more-data footer.
        updateRefreshState(info.myTeamDtoList != null && info.myTeamDtoList.size() > 0);

        // adapter.setItems also hands the new list object to the adapter after page one replaces
        // it.
        if (info.myTeamDtoList != null) {
            teamList.addAll(info.myTeamDtoList);
            adapter.setItems(teamList);
        }
        // 缓存加载时不更新pageNum
        if (loadedFromCache) {
            // 缓存数据页码从新加载开始
            pageNum = 1;
        } else {
            // 只有网络请求成功时才更新页码
            pageNum = info.pageNum;
        }
        updateViewState(SimpleStateView.State.NORMAL);
    }

    public void removeSelectedAsync() {
        if (selectedInfo == null) {
            return;
        }

        // Runs the cache removal through KltAsyncTask and passes the updated page to cacheTeamList
        // to be saved.
        KltAsyncTask.getInstance().runCallable(this::removeSelectedFromCache, this::cacheTeamList);
    }

    /**
     * Removes the currently selected item from the cache.
     * Returns the updated TeamInfoBean.
     */
    public final TeamInfoBean removeSelectedFromCache() {
        TeamInfoBean info = (TeamInfoBean) CacheHelper.getInstance().getAsSerializable(CACHE_TEAMS);
        if (info != null) {
            // Found with IntearalInfoBean.equals; the cached page must have a non-null team list
            // here.
            int index = info.myTeamDtoList.indexOf(selectedInfo);
            if (index != -1) {
                info.myTeamDtoList.remove(index);
            }
        }
        return info;
    }

    /**
     * Caches the updated team list after an item has been removed.
     */
    public final void cacheTeamList(TeamInfoBean info) {
        if (info != null) {
            CacheHelper.getInstance().saveObject(CACHE_TEAMS, info);
        }
        // Cleared even when nothing was cached, which ends the reload-on-resume cycle for this
        // team.
        selectedInfo = null;
    }

    public final void setStatisticsText(int textResId, int groupCount, int memberCount, int totalCount) {
        // Reads the raw template so the positions of the three placeholders can be found; each
        // must appear once, in the order 1, 2, 3.
        String text = getString(textResId);
        int groupIndex = text.indexOf("%1$d");
        int groupCountLen = String.valueOf(groupCount).length();
        int memberIndex = text.indexOf("%2$d");
        int memberCountLen = String.valueOf(memberCount).length();
        int totalIndex = text.indexOf("%3$d");
        int totalCountLen = String.valueOf(totalCount).length();
        String statisticsText = getString(textResId, groupCount, memberCount, totalCount);
        SpannableString ssb = new SpannableString(statisticsText);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FAC20A"));
        // Each count is colored and bolded at its placeholder position, moved by how much the
        // earlier numbers changed the length.
        ssb.setSpan(fcs, groupIndex, groupIndex + groupCountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(style, groupIndex, groupIndex + groupCountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FAC20A"));
        // Each placeholder is 4 characters. For example, with groupCount 12 the text after the
        // first number moves by 2 minus 4, that is -2, so the member span starts 2 characters
        // before the second placeholder's original index.
        ssb.setSpan(fcs2, memberIndex + (groupCountLen - 4),
            memberIndex + (groupCountLen - 4) + memberCountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan style2 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(style2, memberIndex + (groupCountLen - 4),
            memberIndex + (groupCountLen - 4) + memberCountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.parseColor("#FAC20A"));
        // The total's shift adds both earlier changes, minus 8 for the two 4-character
        // placeholders. For example, 12 groups and 345 members give 2 plus 3 minus 8, that is -3.
        ssb.setSpan(fcs3, totalIndex + (groupCountLen + memberCountLen - 8),
            totalIndex + (groupCountLen + memberCountLen - 8) + totalCountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan style3 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(style3, totalIndex + (groupCountLen + memberCountLen - 8),
            totalIndex + (groupCountLen + memberCountLen - 8) + totalCountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same styled text is used for the no-data banner and passed to the adapter for the
        // list.
        binding.tvNoneListDataStatics.setText(ssb);
        if (adapter != null) {
            adapter.setDataStatistics(ssb);
        }
    }

    /**
     * 展示列表数据为空的页面
     */
    public final void showNoDataLayout() {
        if (viewState == 0) {
            return;
        }
        binding.clTitle.setVisibility(View.VISIBLE);
        binding.rlNoneTeam.setVisibility(View.VISIBLE);
        binding.rlTeamList.setVisibility(View.GONE);
        binding.btnAddTeam.setVisibility(View.GONE);
        binding.leftStarAnim.setVisibility(View.VISIBLE);
        // Both stars use the same animation asset and restart only when the layout actually
        // switches.
        binding.leftStarAnim.setAnimation("interactive_form_team_star.json");
        binding.leftStarAnim.playAnimation();
        binding.rightStarAnim.setVisibility(View.VISIBLE);
        binding.rightStarAnim.setAnimation("interactive_form_team_star.json");
        binding.rightStarAnim.playAnimation();
        viewState = 0;
    }

    /**
     * 展示列表数据存在时的页面布局
     */
    public final void showDataLayout() {
        if (viewState == 1) {
            return;
        }
        binding.clTitle.setVisibility(View.VISIBLE);
        binding.rlNoneTeam.setVisibility(View.GONE);
        binding.rlTeamList.setVisibility(View.VISIBLE);
        binding.btnAddTeam.setVisibility(View.VISIBLE);
        binding.leftStarAnim.setVisibility(View.VISIBLE);
        binding.leftStarAnim.setAnimation("interactive_form_team_star.json");
        binding.leftStarAnim.playAnimation();
        binding.rightStarAnim.setVisibility(View.VISIBLE);
        binding.rightStarAnim.setAnimation("interactive_form_team_star.json");
        binding.rightStarAnim.playAnimation();
        viewState = 1;
    }

    public final void loadCachedTeams() {
        KltAsyncTask.getInstance().runCallable(
            InteractiveHomeFragment::getCachedTeamList,
            this::onCachedTeamLoaded);
    }

    public final void onCachedTeamLoaded(Object result) {
        // A network page has already been applied, so the older cached page is dropped.
        if (networkPageLoaded) {
            return;
        }
        TeamInfoBean data = (TeamInfoBean) result;
        // 没有网络并且没有缓存数据则显示错误页面
        if (!NetworkUtils.isNetworkConnected()
            && (data == null || data.myTeamDtoList == null || data.myTeamDtoList.size() == 0)) {
            updateViewState(SimpleStateView.State.ERROR);
            return;
        }
        if (data != null) {
            // With this flag set, applyTeamPage keeps pageNum at 1 and updateViewState keeps the
            // list showing; the next network page clears it.
            loadedFromCache = true;
            applyTeamPage(data);
            updateViewState(SimpleStateView.State.NORMAL);
        }
    }

    /**
     * The order matters. Fast clicks and a missing network stop before any tracking. A user who is
     * not logged in goes to login with a route back to this page, and onResume continues the
     * check. When App.getApi().isMemberCheckEnabled() returns false, the dialog opens without a privilege check.
     */
    public final void checkLoginAndCreateTeam() {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext(),
                getContext().getString(com.huawei.android.klt.widget.R.string.host_network_weak_error_toast)).show();
            return;
        }

        Tracker.getInstance().trackClickByName((String) BuildConfig.interactiveTabCreateTeam.first, "InteractiveHomeFragment");
        if (!LoginManager.getInstance().isLoggedIn()) {
            // onResume sees this flag after the login page returns and continues the membership
            // check.
            pendingPermissionCheck = true;
            // The login flow is given this page's route so the user comes back here.
            App.getApi().loginWithDefaultUrl(getActivity(), "ui://klt.interactive/mainInteractive");
            return;
        }
        if (App.getApi().isMemberCheckEnabled()) {
            // The membership check answers asynchronously through onPermissionCheck.
            PermissionHelper.checkMemberInSchool(this::onPermissionCheck);
        } else {
            showCreateTeamDialog();
        }
    }

    public final void onPermissionCheck(boolean hasSchoolPrivilege) {
        if (!hasSchoolPrivilege) {
            // Users without school privilege are sent to the privilege page instead of the dialog.
            KltRouteUtils.openSchoolPrivilegePage(getContext(), true);
        } else {
            showCreateTeamDialog();
        }
    }

    public final void onConfirmCreateTeam(DialogInterface dialog, int which) {
        // Ignores clicks when no dialog has been built.
        if (createTeamDialog == null) {
            return;
        }
        Tracker.getInstance().trackClickByName((String) BuildConfig.interactiveTabCreateTeamConfirm.first, InteractiveHomeFragment.class.getSimpleName());
        createTeamDialog.dismiss();
        if (teamViewModel != null) {
            // The result comes back through teamIdLiveData to onTeamCreated.
            teamViewModel.createTeam("", 0);
        }
    }

    public final void onCancelCreateTeam(DialogInterface dialog, int which) {
        if (createTeamDialog == null) {
            return;
        }
        Tracker.getInstance().trackClickByName((String) BuildConfig.interactiveTabCreateTeamCancel.first, InteractiveHomeFragment.class.getSimpleName());
        createTeamDialog.dismiss();
    }

    public final void showCreateTeamDialog() {
        if (getContext() == null) {
            return;
        }
        if (createTeamDialog == null) {
            // Built once with a title, a centered message and cancel and confirm buttons; later
            // calls only show it again.
            createTeamDialog = new KltCommonDialog(getContext());
            createTeamDialog.setTitle(getString(R.string.interactive_home_team_learning));
            createTeamDialog.setMessage(getString(R.string.interactive_create_home_team));
            createTeamDialog.setMessageGravity(Gravity.CENTER);
            createTeamDialog.setButtons(
                KltCommonDialog.ButtonData.normal(getString(R.string.interactive_cancel), this::onCancelCreateTeam),
                KltCommonDialog.ButtonData.confirm(getString(R.string.interactive_confirm), this::onConfirmCreateTeam));
        }
        createTeamDialog.show();
    }

    /**
     * Updates the state of the view based on the data.
     */
    public void updateViewState(SimpleStateView.State state) {
        // Every state change ends the pull-refresh animation first.
        binding.refreshLayout.finishRefresh();

        // 从缓存加载时不显示SimpleStateView
        if (loadedFromCache) {
            this.binding.loadingView.showNormal();
            binding.refreshLayout.finishLoadMore();
            // Cached data marks the list as having no more pages, so load-more stays in its
            // no-more state until a network page turns paging back on.
            updateRefreshState(false);
            return;
        }

        // 如果teamList中有数据，始终显示列表，隐藏SimpleStateView
        if (this.teamList.size() > 0) {
            this.binding.loadingView.showNormal();
            binding.refreshLayout.finishLoadMore();
            return;
        }

        // EMPTY and ERROR share the same error display and layout.
        if (SimpleStateView.State.EMPTY.equals(state) || SimpleStateView.State.ERROR.equals(state)) {
            this.binding.loadingView.showError();
            showErrorState();
        } else if (SimpleStateView.State.NORMAL.equals(state)) {
            this.binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.LOADING) {
            this.binding.loadingView.showLoading();
        }
    }

    public final void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }
        // The offline banner is hidden again if the connection returned while the page was away.
        binding.layoutNoNetwork.hideIfConnected();

        // The first resume loads with progress and cache; later resumes reload only the opened
        // team when one is selected, and otherwise reload page one quietly.
        if (firstLoad) {
            loadData(true, true, false);
        } else if (interactiveViewModel != null && selectedInfo != null) {
            interactiveViewModel.loadTeamAndGoalDetail(selectedInfo);
        } else {
            loadData(false, false, false);
        }
        firstLoad = false;
        // The status bar is switched to light mode only while the activity is still alive.
        if (!SystemUtil.isActivityDestroyed(getActivity())) {
            StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
        }

        if (pendingPermissionCheck) {
            // After returning from login, the school membership check runs only when it is
            // enabled; the flag is cleared whether or not the check runs.
            if (LoginManager.getInstance().isLoggedIn() && App.getApi().isMemberCheckEnabled()) {
                PermissionHelper.checkMemberInSchool(this::onPermissionGranted);
            }
            pendingPermissionCheck = false;
        }
        // Page-view tracking pairs with the exit event in onPause, and both are skipped while the
        // fragment is hidden.
        if (!isHidden()) {
            trackPageVisibility(true);
        }
    }

    public final void onPermissionGranted(boolean hasSchoolPrivilege) {
        // A user with privilege is left on this page; the create dialog is not opened here.
        if (!hasSchoolPrivilege) {
            KltRouteUtils.openSchoolPrivilegePage(getContext(), true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // 每次回到页面时刷新数据，确保数据为最新
            loadData(false, false, false);
        }
        trackPageVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The exit event is recorded only when the page was visible, matching the enter event sent
        // in onResume.
        if (!isHidden()) {
            trackPageVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            // Matches the registration in initView; the check covers a fragment destroyed before
            // its view was created.
            binding.layoutNoNetwork.unregisterNetworkReceiver();
        }
        super.onDestroy();
    }
}
