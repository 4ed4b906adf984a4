/*
 * Home tab fragment that shows a title bar, a task card and a notify card above a two-page tab
 * area, a study page and an ability web page. It swaps in a login prompt when the user is logged
 * out. Four view models feed it: initViewModel wires their LiveData to the show methods, and
 * refreshData fires the requests. Pull-to-refresh, login events and resuming after five minutes
 * all reach refreshData, while a Timer that runs once a minute drives only the notify card view
 * model. A one-shot layout listener and a breakpoint callback re-apply side margins when the width
 * changes. The Timer lives from onStart to onStop, and both the EventBus registration and the
 * forever observer are released in onDestroy.
 */
package com.huawei.android.klt.center.entry;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.card.CenterAbilityWebViewFragment;
import com.huawei.android.klt.center.bean.AssignTaskData;
import com.huawei.android.klt.center.bean.AvailableTaskData;
import com.huawei.android.klt.center.bean.NotifyCardData;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.constant.RefreshSimpleListener;
import com.huawei.android.klt.center.databinding.CenterMainFragmentBinding;
import com.huawei.android.klt.center.entry.viewmodel.CenterMainTitleViewModel;
import com.huawei.android.klt.center.entry.viewmodel.NewTaskViewModel;
import com.huawei.android.klt.center.entry.viewmodel.NotifyCardViewModel;
import com.huawei.android.klt.center.studymap.viewmodel.MapListViewModel;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.ai.KLTTenantAIModelStatus;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 *
 */
public class CenterMainFragment extends BaseMvvmFragment implements ITabPage {
    /**
     * Epoch ms of the last onResume; 0 means the fragment has never resumed, which
     * shouldRefreshOnResume treats as no refresh.
     */
    public long resumeTime = 0L;

    public CenterMainFragmentBinding binding;

    public List fragments;
    public HomePageAdapter adapter;
    public Timer timer;
    public NewTaskViewModel newTaskViewModel;
    public NotifyCardViewModel notifyCardViewModel;
    public MapListViewModel mapListViewModel;
    public CenterMainTitleViewModel centerMainTitleViewModel;
    public KltBreakpointSystem.IBreakpointCall breakpointCall;
    /**
     * Added with observeForever, so it is not tied to any lifecycle; it is kept here so onDestroy
     * can remove it and observeNotifyCard does not add it twice.
     */
    public Observer notifyCardObserver;
    /**
     * Root width in px last handled, so that onWidthChanged can skip work when the width has not
     * changed.
     */
    public int pageWidth = 0;

    /**
     * Epoch ms of the last pull gesture, stored whether or not that pull reloaded anything.
     */
    public long lastRefreshTime = 0L;
    /**
     * Timer ticks since the last full notify-card refresh; refreshData and the ninth tick reset it
     * to 0.
     */
    public int refreshCount = 0;
    /**
     * Page position from the "key_position" argument, -1 until initViewModel reads it; only
     * position 0 requests and shows the message count and hot search.
     */
    public int position = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so events are received for the fragment's
        // whole life rather than the view's.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CenterMainFragmentBinding.inflate(inflater);
        Tracker.getInstance().trackPageView("0512", this.getClass().getSimpleName());
        ViewUtils.addDefaultBottomPadding(binding.rlTab);
        // Reads the root width once, after the first layout pass when it is known, then removes
        // itself so later layouts do not run this again.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pageWidth = binding.getRoot().getMeasuredWidth();
                updateNotifyCardLayout();
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The guard inside makes this call do nothing if a callback is already registered.
        registerBreakpointListener();
        StatusBarUtils.addStatusBarPadding(getActivity(), binding.viewTitle);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
        updateLoginState();
        initListeners();
        setupViewPager();
    }

    public final void initRefreshLayout() {
        KltLoadingHeaderView headerView = new KltLoadingHeaderView(getContext());
        headerView.setBackground(null);
        TextView hintTv = headerView.getHintTextView();
        if (hintTv != null) {
            hintTv.setText(R.string.center_refresh_tip);
            hintTv.setTextColor(Color.parseColor("#999999"));
        }
        binding.refreshLayout.setRefreshHeader(headerView);
        binding.refreshLayout.setEnableRefresh(true);
        // Only the pull-down header is used; load-more is turned off and marked as having no more
        // data.
        binding.refreshLayout.setNoMoreData(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnMultiListener(new RefreshSimpleListener(binding.viewTitle));
    }

    public final void onRefresh(RefreshLayout refreshlayout) {
        // Throttles pulls within five seconds of the previous pull, counted from the last pull
        // rather than the last reload: pulls at 0 s, 3 s and 7 s reload only at 0 s, because each
        // skipped pull moves lastRefreshTime forward.
        if (System.currentTimeMillis() - lastRefreshTime < 5000L) {
            binding.refreshLayout.finishRefresh();
        } else {
            refreshFragments();
        }
        lastRefreshTime = System.currentTimeMillis();
        Tracker.getInstance().trackClick("051235", binding.refreshLayout);
    }

    @Override
    public boolean isTabVisible() {
        return false;
    }

    @Override
    public void setTabTitle(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        // The "page" query parameter picks the action; for example, ?page=map&extra={...} opens a
        // map and ?page=manager opens a management screen.
        String page = uri.getQueryParameter("page");
        if ("map".equalsIgnoreCase(page)) {
            String json = uri.getQueryParameter("extra");
            String resourceId = StringUtils.getJsonString(json, "resourceId");
            // A map cannot open without a resourceId, so the link is ignored.
            if (TextUtils.isEmpty(resourceId)) {
                return;
            }
            String mapType = StringUtils.getJsonString(json, "mapType");
            // A missing or non-numeric mapType makes parseInt throw, and the map then opens with
            // type 2.
            try {
                KltRouteUtils.openMap(getActivity(), resourceId, Integer.parseInt(mapType));
            } catch (Exception e) {
                KltRouteUtils.openMap(getActivity(), resourceId, 2);
            }
        } else if (TextUtils.equals("manager", page)) {
            String json = uri.getQueryParameter("extra");
            String action = StringUtils.getJsonString(json, "type");
            // No type and any type other than "map" both lead to the manage bench.
            if (TextUtils.isEmpty(action)) {
                OpenHelper.openManageBench(getContext());
                return;
            }
            if ("map".equalsIgnoreCase(action)) {
                OpenHelper.openMapList(getContext());
            } else {
                OpenHelper.openManageBench(getContext());
            }
        }
    }

    /**
     * Takes a View only so it fits a click listener method reference; it collapses the app bar
     * with animation, and does nothing once the binding is gone.
     */
    public final void collapseAppBar(View view) {
        if (binding != null) {
            binding.appbarLayout.setExpanded(false, true);
        }
    }

    private void initListeners() {
        KltFloatManager.getInstance().bindAppBarLayout(binding.appbarLayout);
        binding.layoutNotLogin.tvToLogin.setOnClickListener(this::onLoginButtonClick);
        // Restyles tabs as the selection changes; createTabView already styles position 0 as
        // selected, so the initial state matches before any callback runs.
        binding.tabCardHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void updateTabLayoutMargins() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
            binding.tabCardHome.getLayoutParams();
        // Side margins follow the current breakpoint margin, so this is re-run from
        // onWidthChanged.
        layoutParams.leftMargin = KltBreakpointUtil.getMarginPx();
        layoutParams.rightMargin = KltBreakpointUtil.getMarginPx();
        binding.tabCardHome.setLayoutParams(layoutParams);
    }

    public final void bindTabView(TabLayout.Tab tab, int position) {
        View tabView = adapter.createTabView(position);
        tab.setCustomView(tabView);
    }

    public final void styleTab(TabLayout.Tab tab, boolean isSelected) {
        // Assumes every custom view is the MediumBoldTextView built by createTabView.
        TextView tv = (MediumBoldTextView) tab.getCustomView();
        if (tv == null) {
            return;
        }
        if (isSelected) {
            trackTabClick(tv);
            tv.setTextSize(20f);
            tv.setTextColor(Color.parseColor("#E6000000"));
        } else {
            tv.setTextSize(16f);
            tv.setTextColor(Color.parseColor("#99000000"));
        }
    }

    public final void adjustTabMargins() {
        // Child 0 of the TabLayout is the strip holding one view per tab; each gets a 16 dp right
        // margin.
        LinearLayout tabStrip = (LinearLayout) binding.tabCardHome.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                tabView.getLayoutParams();
            marginLayoutParams.rightMargin = DisplayUtils.dp2pxInt(16f);
            tabView.setLayoutParams(marginLayoutParams);
            tabView.invalidate();
        }
    }

    private void setupViewPager() {
        String[] pageTitles = new String[]{
            getString(R.string.center_my_study),
            getString(com.huawei.android.klt.widget.R.string.center_degree_study)
        };

        // The list is reused rather than replaced, because an existing adapter holds this same
        // list reference.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            this.fragments.clear();
        }

        fragments.add(MyStudyFragment.newInstance());
        CenterAbilityWebViewFragment abilityFragment = CenterAbilityWebViewFragment.newInstance();
        abilityFragment.setClickListener(this::collapseAppBar);
        fragments.add(abilityFragment);

        // ViewPager2 适配器
        if (adapter == null) {
            // Built only once, so the titles and list passed on the first call stay in use.
            adapter = new HomePageAdapter(this, fragments, pageTitles);
        }
        binding.viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through tabs or selectPage.
        binding.viewPager.setUserInputEnabled(false);
        // Keeps every page (two here) alive off screen, so switching tabs does not rebuild the
        // study page or reload the web page.
        binding.viewPager.setOffscreenPageLimit(adapter.getItemCount());
        // TabLayout 与 ViewPager2 绑定
        new TabLayoutMediator(binding.tabCardHome, binding.viewPager,
            (tab, position) -> bindTabView(tab, position)).attach();

        // Run after attach because the mediator creates the tab views that adjustTabMargins walks.
        updateTabLayoutMargins();
        adjustTabMargins();
    }

    private void onLoginButtonClick(View view) {
        App.getApi().login(getContext(), null);
    }

    public final void updateLoginState() {
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        // The not-logged-in prompt covers the page when logged out, and pull-to-refresh is
        // disabled then.
        binding.layoutNotLogin.container.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        binding.layoutNotLogin.tvTip.setText(
            getActivity().getResources().getString(R.string.center_main_not_login_tips));
        binding.layoutNotLogin.tvToLogin.setText(
            getActivity().getResources().getString(R.string.center_main_to_login));
        binding.refreshLayout.setEnableRefresh(isLogin);
        if (isLogin) {
            binding.rootLayout.setBackgroundColor(Color.parseColor("#F1F3F5"));
            binding.viewTitle.setVisibility(View.VISIBLE);
        } else {
            binding.rootLayout.setBackgroundColor(Color.WHITE);
            binding.viewTitle.setVisibility(View.GONE);
        }
    }

    private void refreshFragments() {
        refreshData();
        // Reloads the shared card data and then each child page type by its own reload method.
        for (Object object : fragments) {
            if (object instanceof CenterAbilityWebViewFragment) {
                ((CenterAbilityWebViewFragment) object).loadOrRefresh();
            }
            if (object instanceof MyStudyFragment) {
                ((MyStudyFragment) object).reloadCurrentFragment();
            }
        }
    }

    public final void registerBreakpointListener() {
        // Prevents adding a second breakpoint callback when the view is created again.
        if (breakpointCall != null) {
            return;
        }
        breakpointCall = this::onWidthChanged;
        KltBreakpointSystem.addViewCall(binding.getRoot(), breakpointCall);
    }

    public final void onWidthChanged() {
        int width = binding.getRoot().getMeasuredWidth();
        // The breakpoint callback can fire with no real width change; equal widths skip the margin
        // updates and the preference write.
        if (width == pageWidth) {
            return;
        }
        pageWidth = width;
        updateTabLayoutMargins();
        updateNotifyCardLayout();
        // Stores the width in dp, not px, under "PageWidth" in "preferences_klt".
        PreferenceUtils.saveIntCommit("preferences_klt",
            "PageWidth", DisplayUtils.px2dp(pageWidth));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is set up for the current breakpoint and page position each time the fragment
        // becomes visible.
        binding.viewTitle.initTitle(KltBreakpointSystem.isLarge(), position);
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (event == null || event.action == null) {
            return;
        }
        // After login the page switches to its logged-in look and reloads every section.
        if (TextUtils.equals("login_success", event.action)) {
            updateLoginState();
            if (LoginManager.getInstance().isLoggedIn()) {
                refreshFragments();
            }
        }
        if (TextUtils.equals("isSchoolManager", event.action)) {
            isVisible();
        }

        // Only the web-based ability page is reloaded for this action.
        if (TextUtils.equals("add_degree", event.action)) {
            for (Object object : fragments) {
                if (object instanceof CenterAbilityWebViewFragment) {
                    ((CenterAbilityWebViewFragment) object).loadOrRefresh();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needed because the forever observer would otherwise keep this fragment referenced by the
        // view model's LiveData.
        unregisterObserver();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: login may have changed and the status bar look may have been altered
        // elsewhere.
        if (!hidden) {
            updateLoginState();
            applyStatusBarPadding();
        }
        if (fragments != null && !fragments.isEmpty()) {
            for (Object object : fragments) {
                // The hidden state is forwarded only to the first web view page, then the loop
                // stops.
                if (object instanceof CenterAbilityWebViewFragment) {
                    ((CenterAbilityWebViewFragment) object).onHiddenChanged(hidden);
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBarPadding();
        // Skips the request on the first resume, because initViewModel already loads data when the
        // user is logged in.
        if (shouldRefreshOnResume()) {
            refreshData();
        }
        // Updated on every resume, so the five-minute gap is measured between consecutive resumes:
        // resumes at 10:00 and 10:06 trigger a reload, while resumes at 10:00 and 10:04 do not.
        resumeTime = System.currentTimeMillis();
    }

    public final boolean shouldRefreshOnResume() {
        if (resumeTime == 0) {
            return false;
        }
        // 1000 * 60 * 5 = 300000 ms, strictly more than five minutes.
        return System.currentTimeMillis() - resumeTime > 1000 * 60 * 5;
    }

    public final void updateNotifyCardLayout() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
            binding.viewTitle.getLayoutParams();
        layoutParams.leftMargin = KltBreakpointUtil.getMarginPx();
        layoutParams.rightMargin = KltBreakpointUtil.getMarginPx();
        binding.viewTitle.setLayoutParams(layoutParams);
        // The title view also switches its own layout for large breakpoints.
        binding.viewTitle.updateBreakpoint(KltBreakpointSystem.isLarge());
    }

    @Override
    public void initViewModel() {
        // View models are fetched only when absent, so a repeat call reuses the same instances.
        if (mapListViewModel == null) {
            mapListViewModel = getViewModel(MapListViewModel.class);
        }
        if (newTaskViewModel == null) {
            newTaskViewModel = getViewModel(NewTaskViewModel.class);
        }
        if (notifyCardViewModel == null) {
            notifyCardViewModel = getViewModel(NotifyCardViewModel.class);
        }
        if (centerMainTitleViewModel == null) {
            centerMainTitleViewModel = getViewModel(CenterMainTitleViewModel.class);
        }
        newTaskViewModel.taskPairData.observe(this, this::showTaskCard);
        notifyCardViewModel.serverTimeLiveData.observe(this, this::setServerTime);
        // The notify card goes through observeForever instead of this lifecycle, and
        // showNotifyCard guards against a missing binding for that reason.
        observeNotifyCard();

        centerMainTitleViewModel.hotSearchKeywords.observe(this, this::showHotSearch);
        centerMainTitleViewModel.aiModelStatus.observe(this, this::showAiIcon);
        centerMainTitleViewModel.messageCount.observe(this, this::showMsgCount);
        mapListViewModel.checkManager();
        // Read before refreshData below, so its position 0 check sees the real position rather
        // than -1.
        if (getArguments() != null) {
            position = getArguments().getInt("key_position");
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            refreshData();
        }
    }

    public final void showTaskCard(Pair pair) {
        // Any task result, including null, ends the pull-to-refresh spinner.
        binding.refreshLayout.finishRefresh();
        if (pair == null) {
            binding.viewTaskCard.setVisibility(View.GONE);
            return;
        }
        binding.viewTaskCard.setVisibility(View.VISIBLE);
        // The pair carries assigned tasks first and available tasks second.
        binding.viewTaskCard.updateData((AssignTaskData) pair.first, (AvailableTaskData) pair.second);
    }

    public final void showNotifyCard(NotifyCardData data) {
        // A forever observer can deliver data when no view exists, so it returns without touching
        // views.
        if (binding == null) {
            return;
        }
        binding.refreshLayout.finishRefresh();
        if (data == null) {
            binding.viewNotifyCard.setVisibility(View.GONE);
            return;
        }
        // An empty or null list hides the card just as a null result does.
        if (data.dataList != null && !data.dataList.isEmpty()) {
            binding.viewNotifyCard.setVisibility(View.VISIBLE);
            binding.viewNotifyCard.setData(data.dataList);
        } else {
            binding.viewNotifyCard.setVisibility(View.GONE);
        }
    }

    public final void showMsgCount(Integer count) {
        // The message count and the close-button state are applied only on page position 0,
        // matching refreshData, which requests the count only there.
        if (position == 0) {
            binding.viewTitle.setMsgCount(count);
            if (getActivity() instanceof IPageStyle) {
                ((IPageStyle) getActivity()).setNavCloseVisible(isHeaderExpanded(), false);
            }
        }
    }

    public final void setServerTime(String time) {
        // The server time string is parsed in the "yyyy-MM-dd HH:mm:ss" pattern and handed to the
        // notify card as epoch ms.
        long serverTime = DateTimeUtils.parseTimeMillis(time, "yyyy-MM-dd HH:mm:ss");
        binding.viewNotifyCard.setServerCurTime(serverTime);
    }

    public final void showHotSearch(List list) {
        binding.viewTitle.setHotSearchTip(list);
    }

    public final void showAiIcon(KLTTenantAIModelStatus status) {
        binding.viewTitle.setAiIcon(status);
    }

    public void setCurrentTab(int position) {
        // Switches pages only when pages exist and the host activity implements IPageStyle.
        if (fragments != null && !fragments.isEmpty() && getActivity() instanceof IPageStyle) {
            // Posted so the switch runs after any pending pager layout or adapter set-up.
            binding.viewPager.post(() -> selectPage(position));
        }
    }

    public final void selectPage(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    public boolean isHeaderExpanded() {
        // With no binding, the header counts as collapsed.
        if (binding != null) {
            return binding.viewTitle.isExpanded();
        }
        return false;
    }

    public final void applyStatusBarPadding() {
        // Returns early when the activity is gone, because it needs the activity's window and
        // resources.
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        StatusBarUtils.setStatusBarDarkMode(getActivity().getWindow());
        // Pushes the background icon below the status bar by that bar's height.
        binding.ivBgIcon.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
    }

    private void startTimer() {
        // A second onStart without an onStop does not start a second timer.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // The first tick runs at once, then one every 60000 ms, on the Timer's own thread rather
        // than the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimerTick();
            }
        }, 0, 60000);
    }

    /**
     * Synchronized with refreshData because both change refreshCount from different threads; after
     * a reset the first eight ticks pass resumeTime to the view model, and the ninth resets the
     * count and runs a full refresh.
     */
    public final synchronized void onTimerTick() {
        refreshCount++;
        // A tick can arrive before initViewModel has created the view model.
        if (notifyCardViewModel == null) {
            return;
        }
        if (refreshCount >= 9) {
            refreshCount = 0;
            notifyCardViewModel.startAutoRefresh();
        } else {
            notifyCardViewModel.onTimerTick(resumeTime);
        }
    }

    public final void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared to let
            // startTimer build a new one on the next onStart.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Needs all view models in place, so it must run only after initViewModel has created them.
     */
    public final synchronized void refreshData() {
        // A full refresh restarts the nine-tick cycle in onTimerTick.
        refreshCount = 0;
        newTaskViewModel.requestAssignTaskData();
        notifyCardViewModel.startAutoRefresh();
        if (position == 0) {
            centerMainTitleViewModel.requestMessageCount();
            centerMainTitleViewModel.requestHotSearch();
        }
        centerMainTitleViewModel.requestAiModelStatus();
    }

    public final void observeNotifyCard() {
        if (notifyCardObserver != null) {
            return;
        }
        // Only one forever observer is ever added, because of the guard above.
        notifyCardObserver = (Observer<NotifyCardData>) this::showNotifyCard;
        notifyCardViewModel.cardDataLiveData.observeForever(notifyCardObserver);
    }

    public final void unregisterObserver() {
        if (notifyCardObserver != null) {
            notifyCardViewModel.cardDataLiveData.removeObserver(notifyCardObserver);
        }
    }

    /**
     * ViewPager2 adapter over the prebuilt page list; it returns the same stored instances by
     * index rather than creating new ones, and it also builds the text views used as tab labels.
     */
    public class HomePageAdapter extends FragmentStateAdapter {
        public List fragmentList;
        public String[] titles;
        public Fragment fragment;

        public HomePageAdapter(Fragment fragment, List fragmentList, String[] titles) {
            super(fragment);
            this.titles = titles;
            this.fragment = fragment;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment createFragment(int position) {
            // With no list, getItemCount is 0, so this branch is not reached through normal
            // paging.
            if (fragmentList == null) {
                return null;
            }
            return (Fragment) fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        /**
         * Tab View 自定义
         */
        public View createTabView(int position) {
            MediumBoldTextView tab = new MediumBoldTextView(CenterMainFragment.this.getContext());
            // A position beyond the titles gets a tab with no text.
            if (titles != null && position < titles.length) {
                tab.setText(titles[position]);
            }
            // Position 0 starts out with the selected style, the same size and color that styleTab
            // applies on selection.
            if (position == 0) {
                tab.setTextSize(20f);
                tab.setTextColor(Color.parseColor("#E6000000"));
            } else {
                tab.setTextSize(16f);
                tab.setTextColor(Color.parseColor("#99000000"));
            }
            // Text sits at the bottom of a view that fills the tab, so labels of 20 sp and 16 sp
            // line up along the bottom edge.
            tab.setGravity(Gravity.BOTTOM);
            ViewGroup.LayoutParams mp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(mp);
            return tab;
        }
    }

    public final void trackTabClick(TextView tv) {
        // The tab is found by its label text, so a label that matches neither string records
        // nothing.
        if (tv.getText().toString().equals(getString(R.string.center_my_study))) {
            Tracker.getInstance().trackClick("05123501", tv);
        } else if (tv.getText().toString()
            .equals(getString(com.huawei.android.klt.widget.R.string.center_degree_study))) {
            Tracker.getInstance().trackClick("05123502", tv);
            // Selecting the second tab also collapses the header.
            collapseAppBar(tv);
        }
    }
}
