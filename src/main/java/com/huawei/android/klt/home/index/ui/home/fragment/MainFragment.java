/*
 * Builds and drives the home screen: a pull-down header that can open a second level showing a
 * study-room child fragment, a collapsing app bar whose search bar shrinks into the title row on
 * small breakpoints, and a ViewPager of HomePageFragment tabs. Navigation pages are read from a
 * cache and then requested through MainViewModel; NavigationLoadConsumer and
 * NavigationCacheConsumer hand the result back to loadNavigation, which builds the pager once the
 * custom card config arrives. Event-bus messages, a network receiver and the fragment lifecycle
 * trigger reloads of messages, tasks, the bulletin and the breakpoint layout. Flags such as
 * isHomeTab, isFirstPage, isHidden and twoLevelFinished decide which header behaviour and popups
 * apply. onCreateView must run first, since nearly every method reads the view bindings.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.compre.push.KltPushActionList;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.IRefreshPage;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeBulletinBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.data.bean.HomeTaskBean;
import com.huawei.android.klt.home.data.bean.MsgCountBean;
import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;
import com.huawei.android.klt.home.databinding.HomeHeadBinding;
import com.huawei.android.klt.home.databinding.HomeLayoutTopSearchBinding;
import com.huawei.android.klt.home.databinding.HomeMainFragmentBinding;
import com.huawei.android.klt.home.index.ui.home.activity.HomePortalPageActivity;
import com.huawei.android.klt.home.index.ui.home.fragment.listener.IHomeOpenTwoLevelListener;
import com.huawei.android.klt.home.index.utils.BulletinUtils;
import com.huawei.android.klt.home.index.utils.HomeOpenHelper;
import com.huawei.android.klt.home.index.utils.HomeTopTaskAnimUtils;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.home.index.utils.Utils;
import com.huawei.android.klt.home.index.viewmodel.MainViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.ai.KltAiHelper;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.broadcast.KltNetworkBroadcast;
import com.huawei.android.klt.widget.custom.AppBarStateChangeListener;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.qrcode.CaptureActivity;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.tool.ActivityHelper;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The overridden members isTabVisible, setTabTitle and the three coordinator-layout methods read
 * binding, so they work only after onCreateView has run; getCoordinatorLayout is the only one that
 * returns null before then.
 */
public class MainFragment extends BaseMvvmFragment implements ITabPage, IRefreshPage {
    /**
     * Milliseconds passed to postDelayed before the AI popup or the task popup is shown. When the
     * AI popup is still pending, scheduleTaskPopup waits 200 + 3000 = 3200 ms, so the task popup
     * comes after the AI popup's automatic dismissal.
     */
    private static final int AI_POPUP_DELAY = 200;
    /**
     * A dp value converted with DisplayUtils. Its 3 dp are the vertical gap of both popups below
     * their anchor and the half-width of the band around the title-search threshold in
     * onAppBarOffset.
     */
    private static final int FLOAT_TOP_UI_OFFSET = 3;
    /**
     * NavigationCacheConsumer writes the navigation pages under the same literal key. Both strings
     * must change together, or loadNavigationCache stops finding the cached tabs.
     */
    private static final String KEY_NAVIGATION_CACHE = "home_navigation_cache";
    /**
     * Milliseconds after showing either popup before dismissTaskPopup or dismissAiPopup runs on
     * the header root view.
     */
    private static final int POPUP_DISMISS_DELAY = 3000;
    private static final String TAG = "MainFragment";

    /**
     * Filled by initStatusBar. onAppBarOffset uses half of it to place the threshold at which the
     * title-row search is hidden.
     */
    public int statusBarHeight;
    /**
     * Study-room child fragment that initStudyRoomFragment places in R.id.content. The open
     * animation's end listener calls refreshData on it once the second level is open.
     */
    public HomeStudyRoomFragment studyRoomFragment;
    /**
     * Index of the hot-search word tapped in the flipper. openSearchPage reads hotSearchList at
     * this index, so it must stay below the list's size.
     */
    public int selectedSearchIndex;
    /**
     * Kept so isAppBarCollapsed can read the current state, and so the breakpoint code can remove
     * and re-add the same listener instance on the app bar.
     */
    public AppBarStateChangeListener appBarListener;
    public HomeMainFragmentBinding binding;
    public HomeHeadBinding headBinding;
    public HomeLayoutTopSearchBinding topSearchBinding;
    /**
     * Both popups are built in onActivityCreated before updateAiHelper can schedule them. The show
     * and dismiss methods do not check for null.
     */
    public PopupWindow aiPopup;
    public PopupWindow taskPopup;
    public HomePageFragmentAdapter pageAdapter;
    public MainViewModel mainViewModel;
    public AllianceManagerViewModel allianceViewModel;
    public KltNetworkBroadcast networkBroadcast;
    public TextView bulletinText;
    public ImageView bulletinClose;
    /**
     * The same LayoutParams object of rlTopSearch that onAppBarOffset and reattachSearchView
     * change before calling setLayoutParams. It stays null until initSearchLayoutParams runs, and
     * reattachSearchView does nothing while it is null.
     */
    public ViewGroup.MarginLayoutParams headerLayoutParams;
    public boolean wasOffline;
    /**
     * Lets onResume skip the bulletin reload on the first resume.
     */
    public boolean isFirstResume = true;
    /**
     * True from tryShowAiPopup until the AI popup is dismissed. While it is true,
     * scheduleTaskPopup delays the task popup past the AI popup's lifetime.
     */
    public boolean aiPopupPending = false;
    /**
     * Set by showTaskPopup. The next click on either AI button opens the role-learning chat
     * instead of the plain AI chat and clears the flag again.
     */
    public boolean taskPopupActive = false;
    /**
     * True while the pager shows index 0. The breakpoint code lets the header collapse on small
     * screens only for this page.
     */
    public boolean isFirstPage = true;
    /**
     * Screen position the collapsing search bar moves toward. Its x is the margin start reached
     * when fully collapsed, written by the search anchor's layout listener.
     */
    public final int[] searchLocation = new int[]{0, 0};
    /**
     * Set from the key_position argument, where 0 means the home tab. When false, the title bar
     * height and top space become 0, and both the collapsing search and the message-count loading
     * are switched off.
     */
    public boolean isHomeTab = true;
    /**
     * 40 dp added to the app bar height on small breakpoints, where the search bar sits in its own
     * row inside rlTopSearch.
     */
    public final int searchBarExtraHeight = DisplayUtils.dp2pxInt(40.0F);
    public int titleBarHeight = DisplayUtils.dp2pxInt(40.0F);
    public final int defaultTopSpace = DisplayUtils.dp2pxInt(8.0F);
    /**
     * Gap above the search bar in the expanded header. Together with titleBarHeight it forms
     * getHeaderHeight, which is the search bar's top margin when expanded.
     */
    public int topSpace = defaultTopSpace;
    public final int tabBarHeight = DisplayUtils.dp2pxInt(44.0F);
    public int currentPageIndex = 0;
    /**
     * Mirrors the flipper's data: the hot-search words, or a single placeholder title when none
     * arrived. openSearchPage returns early while the list is empty.
     */
    public final List<String> hotSearchList = new ArrayList<>();
    /**
     * True only when hotSearchList holds real hot-search words, so that openSearchPage passes one
     * as the search keyword.
     */
    public boolean hasHotSearch = false;
    /**
     * Cleared at the start of every refresh-state change and set again only for the finishing
     * states in applyRefreshState. It gates the task-tip animation and is passed to
     * loadTaskProgress.
     */
    public boolean twoLevelFinished = true;
    /**
     * Makes sure the route config with skipNavigation is applied to the activity only once, on the
     * first navigation load.
     */
    public boolean navigationInitialized = false;
    /**
     * Set on each app bar state change, so that the next offset callback syncs the title-row
     * search to the collapsed state once and then clears it.
     */
    public boolean firstScrollPending = true;
    /**
     * Mirrors onHiddenChanged. showTaskPopup and the tab_click handler do nothing while the
     * fragment is hidden.
     */
    public boolean isHidden = false;

    /**
     * Sets up the pull-down header for both refresh and a second level. Load-more is off, the
     * header pushes the content down, and the full-screen background image is chosen by language.
     * It then registers the multi-listener, the second-level open handler, the open animation's
     * end listener and the refresh listener.
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableHeaderTranslationContent(true);
        binding.refreshLayout.setEnableOverScrollBounce(false);
        binding.ivTowTotalBg.setImageResource(
            LanguageUtils.isChineseLanguage() ? R.drawable.home_two_level_header : R.drawable.home_two_level_header_en);
        binding.twoHeader.getHomeTwoLevelClassicsHeader().setOnOpenTwoListener(createTwoLevelListener());
        setupRefreshListener();

        // The open handler marks the second level open and starts the open animation; the content
        // itself is revealed only in the animation end listener below.
        binding.twoHeader.setOnTwoLevelListener(this::onTwoLevelOpen);
        // When the open animation ends, the content is shown only if the layout is still in
        // TwoLevel or TwoLevelReleased and isOpenTwoLevel() still returns true. This keeps the content from
        // appearing if the header closed during the animation.
        binding.lvTwoOpenAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.lvTwoOpenAnim.setVisibility(View.GONE);
                RefreshState refreshState = binding.refreshLayout.getState();
                if (refreshState == RefreshState.TwoLevelReleased || refreshState == RefreshState.TwoLevel) {
                    binding.content.setVisibility(binding.refreshLayout.isOpenTwoLevel() ? View.VISIBLE : View.GONE);
                    if (studyRoomFragment != null && binding.refreshLayout.isOpenTwoLevel()) {
                        studyRoomFragment.refreshData();
                    }
                }
            }
        });
        // A release that triggers a refresh reloads the HomePageFragment currently selected in the
        // pager.
        binding.refreshLayout.setOnRefreshListener(this::onTwoLevelRefresh);
    }

    /**
     * Only state changes and header movement are handled; the other callbacks are empty. Each
     * state change first clears any running task-tip animation, then updates flags through
     * applyRefreshState. Last, it enables the task-tip animation only when twoLevelFinished is
     * true, so the animation stays off while a pull or second level is in progress.
     */
    public final void setupRefreshListener() {
        binding.refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                HomeTopTaskAnimUtils.clearViewAnimation(binding.layoutTaskAnim.getRoot());
                // Receives oldState, the state the layout is leaving, so its cases react when
                // TwoLevel, TwoLevelFinish, RefreshFinish or PullDownCanceled end.
                applyRefreshState(oldState);
                HomeTopTaskAnimUtils.setAnimEnabled(twoLevelFinished);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                int headerHeight, int maxDragHeight) {
                // offset is the header's pixel offset and percent the drag ratio. onRefreshScroll
                // uses both to fade the header and move the second-level frame.
                onRefreshScroll(offset, percent);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset,
                int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }
        });
    }

    /**
     * Caches rlTopSearch's params for later in-place edits and sets the app bar height from
     * getAppBarHeight. Example with density 2 and a 24 px gutter: 88 + 24 = 112 px, plus 80 px for
     * the search row on small breakpoints, giving 192 px.
     */
    public final void initSearchLayoutParams() {
        headerLayoutParams = (ViewGroup.MarginLayoutParams) binding.rlTopSearch.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = binding.appbar.getLayoutParams();
        layoutParams.height = getAppBarHeight();
        binding.appbar.setLayoutParams(layoutParams);
    }

    public void loadHotSearch() {
        // Emptied before the request, so a repeated load does not append to the older words.
        hotSearchList.clear();
        // The observer is bound until DESTROY, so its callbacks stop once the fragment is
        // destroyed.
        mainViewModel.loadHomeConfig(bindUntilEvent(FragmentEvent.DESTROY),
            new BaseObserver<SearchHistoryAndHot>() {
                @Override
                public void onNext(SearchHistoryAndHot hot) {
                    super.onNext(hot);
                    // Real hot words are used only when resultCode is 200000, data is present and
                    // hotSearch is non-empty. Any other response falls back to a single
                    // placeholder title, exactly as onError does.
                    if (hot.resultCode == 200000 && hot.data != null
                        && !hot.data.hotSearch.isEmpty()) {
                        hotSearchList.addAll(hot.data.hotSearch);
                        topSearchBinding.tvSearchTips.setDatas(hot.data.hotSearch);
                        onFetchResult(true);
                    } else {
                        hotSearchList.add(getString(R.string.home_search_title_bar));
                        topSearchBinding.tvSearchTips.setDatas(hotSearchList);
                        onFetchResult(false);
                    }
                }

                // Records whether real words were loaded and flips through them only in that case;
                // a lone placeholder stays still.
                public final void onFetchResult(boolean hasHotSearch) {
                    MainFragment.this.hasHotSearch = hasHotSearch;
                    if (hasHotSearch) {
                        topSearchBinding.tvSearchTips.startFlipping();
                    } else {
                        topSearchBinding.tvSearchTips.stopFlipping();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hotSearchList.add(getString(R.string.home_search_title_bar));
                    topSearchBinding.tvSearchTips.setDatas(hotSearchList);
                    onFetchResult(false);
                    LogTool.error(TAG, e.getMessage());
                }
            });
    }

    /**
     * A selectTabViewType extra takes priority. Without it, the tab is looked up by
     * selectTabPageId, and school_id is used only if that page is not a tab.
     */
    public final void onSelectTabEvent(EventBusData data) {
        if (data.extra.containsKey("selectTabViewType")) {
            selectTabByViewType(data.extra.getInt("selectTabViewType"),
                data.extra.getString("selectTabUrl"));
        } else {
            selectTabByPageId(data.extra.getString("selectTabPageId"), data.extra.getString("school_id"));
        }
    }

    /**
     * Does nothing until the pager has an adapter with pages. On a match it switches the pager,
     * lets the page select the matching sub-page, and brings this fragment's activity back to the
     * front. With no match it opens tabUrl instead.
     */
    public final void selectTabByViewType(int viewType, String tabUrl) {
        if (binding.viewPager.getAdapter() == null) return;
        List<HomeTabBean.NavigationPage> pages = ((HomePageFragmentAdapter) binding.viewPager.getAdapter()).getPages();
        if (pages == null || pages.isEmpty()) return;

        int targetIndex = findTabIndexByViewType(pages, viewType);
        if (targetIndex >= 0) {
            binding.viewPager.setCurrentItem(targetIndex);
            HomePageFragment currentFragment = getPageFragment(targetIndex);
            if (currentFragment != null) {
                currentFragment.selectPageByType(viewType);
            }
            ActivityHelper.backToActivity(getActivity(), requireActivity().getClass());
        } else {
            KltRouteUtils.openUrl(getActivity(), tabUrl);
        }
    }

    /**
     * Same flow as selectTabByViewType, keyed by pageId. An empty pageId does nothing, and a page
     * that is not among the tabs opens HomePortalPageActivity with schoolId.
     */
    public final void selectTabByPageId(String pageId, String schoolId) {
        if (TextUtils.isEmpty(pageId) || binding.viewPager.getAdapter() == null) return;
        List<HomeTabBean.NavigationPage> pages = ((HomePageFragmentAdapter) binding.viewPager.getAdapter()).getPages();
        if (pages == null || pages.isEmpty()) return;

        int targetIndex = findTabIndexByPageId(pages, pageId);
        if (targetIndex >= 0) {
            binding.viewPager.setCurrentItem(targetIndex);
            HomePageFragment currentFragment = getPageFragment(targetIndex);
            if (currentFragment != null) {
                currentFragment.selectPageById(pageId);
            }
            ActivityHelper.backToActivity(getActivity(), requireActivity().getClass());
        } else {
            HomePortalPageActivity.start(getActivity(), pageId, schoolId);
        }
    }

    /**
     * Returns the first top-level index whose page, or any of its children, has the given isView;
     * otherwise -1. Example: pages A (isView 1) and B (children with isView 2 and 4) with viewType
     * 4 give 1, the top-level tab, not the child's position.
     */
    public final int findTabIndexByViewType(List<HomeTabBean.NavigationPage> pages, int viewType) {
        for (int i = 0; i < pages.size(); i++) {
            HomeTabBean.NavigationPage page = pages.get(i);
            if (page.isView == viewType) return i;
            for (HomeTabBean.NavigationPage child : page.getChildren()) {
                if (child.isView == viewType) return i;
            }
        }
        return -1;
    }

    /**
     * Same search on pageId. TextUtils.equals treats two nulls as equal, but selectTabByPageId
     * passes only non-empty ids.
     */
    public final int findTabIndexByPageId(List<HomeTabBean.NavigationPage> pages, String pageId) {
        for (int i = 0; i < pages.size(); i++) {
            HomeTabBean.NavigationPage page = pages.get(i);
            if (TextUtils.equals(page.pageId, pageId)) return i;
            for (HomeTabBean.NavigationPage child : page.getChildren()) {
                if (TextUtils.equals(child.pageId, pageId)) return i;
            }
        }
        return -1;
    }

    /**
     * Runs on every global layout of the title bar views. The menu row is pushed below the title
     * bar root, and the pager's coordinator below the title root plus its rootLayout, e.g. 120 +
     * 80 = 200 px. Params are written only when a value changes, since setLayoutParams requests a
     * new layout that would call this again.
     */
    public final void updateHeaderMargins() {
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) binding.layoutMenuParent.getLayoutParams();

        int topMargin = binding.titleBar.getRoot().getHeight();

        if (marginLayoutParams.topMargin != topMargin) {
            marginLayoutParams.topMargin = topMargin;
            binding.layoutMenuParent.setLayoutParams(marginLayoutParams);
        }

        ViewGroup.MarginLayoutParams viewPagerLayoutParams =
            (ViewGroup.MarginLayoutParams) binding.viewPageLayoutCoordinator.getLayoutParams();

        int newViewPagerTopMargin =
            binding.titleBar.getRoot().getHeight() + binding.titleBar.rootLayout.getHeight();

        if (viewPagerLayoutParams.topMargin != newViewPagerTopMargin) {
            viewPagerLayoutParams.topMargin = newViewPagerTopMargin;
            binding.viewPageLayoutCoordinator.setLayoutParams(viewPagerLayoutParams);
        }
    }

    /**
     * Does nothing once the activity is destroyed. The title bar root and its rootLayout each get
     * a global layout listener, so a size change of either one re-runs updateHeaderMargins.
     */
    public final void initStatusBar() {
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // The header has no status-bar strip of its own, so the whole page is padded below the
        // status bar instead.
        StatusBarUtils.addStatusBarPadding(getActivity(), binding.getRoot());
        binding.titleBar.getRoot().getViewTreeObserver()
            .addOnGlobalLayoutListener(() -> updateHeaderMargins());
        binding.titleBar.rootLayout
            .getViewTreeObserver()
            .addOnGlobalLayoutListener(
                () -> updateHeaderMargins());
    }

    /**
     * Runs when the home tab is tapped again while the header is collapsed. On small breakpoints
     * and the first page it restores the collapsing height and scroll flags and expands the app
     * bar. In every case resetHeaderScroll is posted, so it runs after the new layout.
     */
    public final void resetHeaderForHome() {
        if (isHomeTab && KltBreakpointSystem.isSmall() && isFirstPage) {
            ViewGroup.LayoutParams layoutParams = binding.appbar.getLayoutParams();
            layoutParams.height = getAppBarHeight();
            binding.appbar.setLayoutParams(layoutParams);
            AppBarLayout.LayoutParams scrollParams =
                (AppBarLayout.LayoutParams) binding.layoutScrollView.getLayoutParams();
            scrollParams.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            binding.layoutScrollView.setLayoutParams(scrollParams);
            binding.appbar.setExpanded(true);
        }
        binding.appbar.post(() -> resetHeaderScroll());
    }

    /**
     * initSearchLayoutParams sets headerLayoutParams, which onAppBarOffset writes.
     * initAppBarListener registers the callback that calls onAppBarOffset, so it runs after that.
     */
    public final void initPagesAndBars() {
        initRefreshLayout();
        initSearchLayoutParams();
        loadHotSearch();
        initStudyRoomFragment();
        initSearchLayoutListener();
        initAppBarListener();
    }

    /**
     * Registers the app bar listener and keeps it in appBarListener. stateCache starts as
     * EXPANDED, so the activity's nav bar is toggled only on a real state change. Child-page
     * scrolling and firstScrollPending are updated on every state callback.
     */
    public final void initAppBarListener() {
        binding.appbar.addOnOffsetChangedListener(appBarListener = new AppBarStateChangeListener() {
            public AppBarStateChangeListener.State stateCache = AppBarStateChangeListener.State.EXPANDED;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                firstScrollPending = true;
                updateChildPagesScroll(state == AppBarStateChangeListener.State.COLLAPSED);
                if (stateCache == state) {
                    return;
                }
                stateCache = state;

                if (getActivity() instanceof IPageStyle) {
                    ((IPageStyle) getActivity())
                        .setNavBarEnabled(state == AppBarStateChangeListener.State.EXPANDED);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                onAppBarOffset(appBarLayout, verticalOffset);
            }
        });

        // Passes the pager's coordinator layout to the refresh layout through both
        // bindCoordinatorLayout and setCurrCoordinate.
        attachCoordinatorLayout(getCoordinatorLayout());
        detachCoordinatorLayout(getCoordinatorLayout());
    }

    /**
     * The observers use this fragment as their lifecycle owner. The overseas bulletin is requested
     * here once, which is why onResume skips its first reload. The alliance status drives
     * updateArrowColor.
     */
    @Override
    public void initViewModel() {
        mainViewModel = getViewModel(MainViewModel.class);
        mainViewModel.bulletinData.observe(this, this::onBulletinChanged);
        mainViewModel.taskLiveData.observe(this, this::onTaskChanged);
        mainViewModel.loadOverseasBulletinUrl();
        allianceViewModel = getViewModel(AllianceManagerViewModel.class);
        allianceViewModel.allianceStatus.observe(this, this::updateArrowColor);

        refreshAllianceData();
    }

    /**
     * The alliance switch is fetched only for a logged-in user on a private deployment without
     * mobile mode. Otherwise the flag is cleared at once, so onAiButtonClick and initArrowDrawable
     * both see it as disabled.
     */
    public final void refreshAllianceData() {
        if (LoginManager.getInstance().isLoggedIn() && Environment.isPrivateDeployEnabled() &&
            !Environment.isMobileEnabled()) {
            allianceViewModel.fetchAllianceSwitch();
        } else {
            Utils.setSchoolAllianceEnabled(false);
        }
    }

    /**
     * The text is set only when the bar goes from GONE to VISIBLE. A bean that arrives while the
     * bar is shown keeps the current text.
     */
    public final void onBulletinChanged(HomeBulletinBean bulletinBean) {
        if (BulletinUtils.shouldShowBulletin(bulletinBean)) {
            if (binding.mainBulletinTop.getRoot().getVisibility() == View.GONE) {
                binding.mainBulletinTop.getRoot().setVisibility(View.VISIBLE);
                bulletinText.setText(bulletinBean.content);
            }
        } else {
            binding.mainBulletinTop.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Records where the collapsed search bar should end up. In RTL layouts, x is mirrored against
     * the screen width. While the title-row search is GONE, its measured width is subtracted, e.g.
     * an anchor x of 900 and a width of 120 give 780. Once it is VISIBLE or INVISIBLE, the anchor
     * x is used as is.
     */
    public final void initSearchLayoutListener() {
        headBinding.viewSearchAnchor.getViewTreeObserver()
            .addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public final int[] location = new int[2];

                    @Override
                    public void onGlobalLayout() {
                        ViewUtils.getLocationOnScreen(headBinding.viewSearchAnchor, location);
                        // 位置坐标不随着父容器布局方向而变化，需自行处理
                        if (headBinding.viewSearchAnchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                            location[0] = ScreenUtils.getScreenWidth(headBinding.viewSearchAnchor.getContext())
                                - location[0];
                        }
                        if (headBinding.rlTitleSearch.getVisibility() == View.GONE) {

                            searchLocation[0] = location[0] - measureSearchWidth();
                        } else {
                            searchLocation[0] = location[0];
                        }

                        searchLocation[1] = location[1];
                    }
                });
    }

    /**
     * Connects the two-level header to the page. The offset becomes the arrow's rotation.
     * setRefreshEnabled(true) hides the nav background and locks the floating manager; false shows
     * the background and unlocks it. Background and title changes go straight to their views.
     */
    public final IHomeOpenTwoLevelListener createTwoLevelListener() {
        return new IHomeOpenTwoLevelListener() {
            @Override
            public void onScrollChanged(int offset, int duration) {
                binding.ivTowLevel.animate().rotation(offset).setDuration(duration);
            }

            @Override
            public void setRefreshEnabled(boolean enable) {
                applyPageStyle(enable ? View.GONE : View.VISIBLE);
                KltFloatManager.getInstance().setLocked(enable);
            }

            @Override
            public void onBackgroundChanged(Drawable drawable, int animDuration) {
                binding.ivTowLevel.setImageDrawable(drawable);
            }

            @Override
            public void onTitleChanged(String newTitle) {
                binding.tvRefresh.setText(newTitle);
            }
        };
    }

    // <editor-fold desc="搜索头部">

    public final float getHeaderOffset() {
        // The header height (title bar plus top space) while expanded, and 0 once collapsed.
        // reattachSearchView uses it as the search bar's top margin on small breakpoints.
        return isAppBarCollapsed() ? 0 : (int) getHeaderHeight();
    }

    public final float getMinHeaderOffset() {
        return 0;
    }

    public final float getHeaderHeight() {
        // Example: on the home tab at density 3 this is 120 + 24 = 144 px; on other tabs both
        // parts are 0, so the result is 0.
        return titleBarHeight + topSpace;
    }

    public final int getAppBarHeight() {
        // Tab row height plus the breakpoint gutter, with the 40 dp search row added only on small
        // breakpoints.
        int height = tabBarHeight + KltBreakpointUtil.getGutterPx();
        return KltBreakpointSystem.isSmall() ? height + searchBarExtraHeight : height;
    }

    /**
     * Only the home tab on a small breakpoint with a non-zero scroll range animates; otherwise the
     * pager is clipped at the full range and nothing else changes. isHomeTab also guarantees a
     * non-zero header height, so the divisions below are defined.
     */
    public final void onAppBarOffset(AppBarLayout appbar, int verticalOffset) {
        // The search bar shrinks and moves into the title row as the app bar collapses.
        float position = Math.abs(verticalOffset);
        float range = appbar.getTotalScrollRange();
        if (isHomeTab && KltBreakpointSystem.isSmall() && range != 0) {
            // The clip top runs from range when expanded down to range/2 when fully collapsed: a
            // range of 200 and a position of 100 give 150.
            binding.viewPageLayoutCoordinator.setClipTop(-0.5f * position + range);
            float halfRange = range * 0.5f;
            float maxSearchWidth = getMaxSearchWidth();
            float minSearchWidth = measureSearchWidth();
            float top = getHeaderHeight();
            float min = getMinHeaderOffset();
            // alpha falls linearly from 1 (expanded) to 0 (collapsed): a range of 200 and a
            // position of 100 give 0.5. scale is the search bar's top margin, moving from the
            // header height to 0; with a 144 px header it is 72.
            float alpha = (halfRange - 0.5f * position) / halfRange;
            float scale =
                min + ((top - min) * alpha);
            // The width shrinks from the full width toward the measured title-search width and
            // never goes below it. With 1000 and 120 px and an alpha of 0.5 it is 560.
            float searchSize =
                Math.max(minSearchWidth + (alpha * (maxSearchWidth - minSearchWidth)),
                    measureSearchWidth());

            if (scale < getMinHeaderOffset()) {
                scale = getMinHeaderOffset();
            }

            // Runs once after each app bar state change: it shows the title-row search when
            // collapsed and hides it otherwise.
            if (firstScrollPending) {
                firstScrollPending = false;
                setSearchIconVisible(isAppBarCollapsed());
            }

            int startMargin = searchLocation[0];
            int endMargin = KltBreakpointUtil.getMarginPx();
            // The margin start slides from the breakpoint margin toward searchLocation[0] as scale
            // drops. A margin of 48, a target of 780 and a scale of 72 out of 144 give 48 + 732 ×
            // 0.5 = 414.
            int searchMarginLeft = (int) (endMargin + ((startMargin - endMargin) * (getHeaderHeight() - scale)
                / (getHeaderHeight() - getMinHeaderOffset())));

            float width = searchSize < measureSearchWidth()
                ? measureSearchWidth()
                : searchSize;

            // The app bar reports its offset on every layout pass: params are written only when they
            // change, since setLayoutParams requests another layout.
            if (headerLayoutParams.topMargin != (int) scale || headerLayoutParams.width != (int) width
                || headerLayoutParams.getMarginStart() != searchMarginLeft) {
                headerLayoutParams.topMargin = (int) scale;
                headerLayoutParams.width = (int) width;
                headerLayoutParams.setMarginStart(searchMarginLeft);
                binding.rlTopSearch.setLayoutParams(headerLayoutParams);
            }

            int offset = statusBarHeight / 2;
            int margin = DisplayUtils.dp2pxInt(FLOAT_TOP_UI_OFFSET);
            // A band of ±3 dp around the header height minus half the status bar. With a 144 px
            // header, a 96 px status bar and a 9 px margin, it runs from 87 to 105. Below the band
            // the title search becomes INVISIBLE, above it GONE, and inside it nothing changes.
            // Once the title search is VISIBLE, this block leaves it alone.
            float titleSearchTopStartOffset = getHeaderHeight() - offset - margin;
            float titleSearchTopMaxOffset = getHeaderHeight() - offset + margin;
            if (headBinding.rlTitleSearch.getVisibility() != View.VISIBLE) {
                if (headerLayoutParams.topMargin < titleSearchTopStartOffset) {
                    headBinding.rlTitleSearch.setVisibility(View.INVISIBLE);
                } else if (headerLayoutParams.topMargin > titleSearchTopMaxOffset) {
                    headBinding.rlTitleSearch.setVisibility(View.GONE);
                }
            }

            return;
        }
        binding.viewPageLayoutCoordinator.setClipTop(range);
    }

    /**
     * Screen width minus the breakpoint margin on both sides: the search bar's width when fully
     * expanded.
     */
    public final float getMaxSearchWidth() {
        return DisplayUtils.getScreenWidth(getActivity()) - KltBreakpointUtil.getMarginPx() * 2;
    }

    // </editor-fold>

    private void onSearchBarClick(View v) {
        // Ignored while isOpenTwoLevel() returns true.
        if (binding.refreshLayout.isOpenTwoLevel()) {
            return;
        }
        openSearchPage(v);
    }

    /**
     * Measures the title-row search at its natural width with an exact 40 dp height. Each call
     * runs a measure pass, and onAppBarOffset calls it several times per offset change.
     */
    public final int measureSearchWidth() {
        headBinding.rlTitleSearch.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(DisplayUtils.dp2pxInt(40.0F),
                View.MeasureSpec.EXACTLY));
        return headBinding.rlTitleSearch.getMeasuredWidth();
    }

    /**
     * Ignored while clicks are blocked. BulletinUtils records the bulletin as read before the bar
     * is hidden.
     */
    private void onBulletinCloseClick(View v) {
        if (isClickBlocked()) {
            return;
        }
        BulletinUtils.markBulletinRead();
        binding.mainBulletinTop.getRoot().setVisibility(View.GONE);
    }

    /**
     * Skipped once the activity is destroyed. The study room is added into R.id.content with
     * commitAllowingStateLoss, so the commit does not throw if state was already saved. Its back
     * action closes the second level.
     */
    public final void initStudyRoomFragment() {
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        studyRoomFragment = new HomeStudyRoomFragment();
        studyRoomFragment.setBackListener(MainFragment.this::closeTwoLevelHeader);
        getChildFragmentManager()
            .beginTransaction()
            .add(R.id.content, studyRoomFragment)
            .commitAllowingStateLoss();
    }

    /**
     * Returns whatever onTwoLevelOpenAction returns, which is true on both of its paths.
     */
    public final boolean onTwoLevelOpen(RefreshLayout refreshLayout) {
        return onTwoLevelOpenAction();
    }

    /**
     * The fades and hiding the title bar run on every call. The rest runs only when the activity
     * is alive and the second level is not yet open, so a repeated open does not restart the
     * animation.
     */
    public final boolean onTwoLevelOpenAction() {
        binding.TowLevelFrame.animate().alpha(0.0f).setDuration(500);
        binding.ivTowTotalBg.animate().alpha(1.0f).setDuration(1000);
        binding.titleBar.getRoot().setVisibility(View.GONE);

        if (SystemUtil.isActivityDestroyed(getActivity()) || binding.refreshLayout.isOpenTwoLevel()) {
            return true;
        }

        // Marks the second level open, which isClickBlocked, onSearchBarClick, onTabItemClick and
        // isTabVisible all check. It also disables the scan button and tells the tab layout.
        binding.refreshLayout.setOpenTwoLevel(true);
        headBinding.lScan.setClickable(false);
        binding.tabLayout.setIsOpenLeve(binding.refreshLayout.isOpenTwoLevel());

        // The language-specific animation plays over the header; its end listener in
        // initRefreshLayout decides whether the content becomes visible.
        binding.lvTwoOpenAnim.setVisibility(View.VISIBLE);
        if (LanguageUtils.isChineseLanguage()) {
            binding.lvTwoOpenAnim.setAnimation("home_open_two_room.json");
        } else {
            binding.lvTwoOpenAnim.setAnimation("home_open_two_room_en.json");
        }
        binding.lvTwoOpenAnim.playAnimation();
        Tracker.getInstance()
            .trackClick(BuildConfig.trackCode010464.first, binding.twoHeader);
        return true;
    }

    /**
     * Records the click and refreshes the selected page. Nothing is refreshed while no page
     * fragment exists at currentPageIndex.
     */
    public final void onTwoLevelRefresh(RefreshLayout refreshLayout) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010466.first, binding.refreshLayout);
        HomePageFragment fragment = getCurrentPage();
        if (fragment != null) {
            fragment.refreshCurrentFragment();
        }
    }

    /**
     * Guards against a null list and an out-of-range position. A page with isView 4 posts
     * learn_tips_refresh and records a tracking click.
     */
    public final void onTabSelectedNotify(List<HomeTabBean.NavigationPage> data, int position) {
        if (data != null && data.size() > 0 && position < data.size()) {
            if (data.get(position).isView == 4) {
                EventBusHelper.post(new EventBusData("learn_tips_refresh"));
                Tracker.getInstance()
                    .trackClickByName(
                        BuildConfig.trackCode072401.first, "APP学习圈入口点击");
            }
        }
    }

    /**
     * Null beans are ignored. For each non-null bean the count label updates, and the tip
     * animation starts 1500 ms later only when records is 0 and total is positive.
     */
    public final void onTaskChanged(HomeTaskBean bean) {
        if (bean != null) {
            binding.layoutTaskAnim.tvTaskCount.setText(getString(R.string.home_task_count_tips, bean.total));
            if (bean.records == 0 && bean.total > 0) {
                new Handler().postDelayed(this::showTopTaskAnimDelayed, 1500);
            }
        }
    }

    /**
     * Finishes any open second level, clears the tip animation, hides the nav background, locks
     * the floating manager, and then opens the second level again through the header.
     */
    private void onTaskButtonClick(View v) {
        binding.twoHeader.finishTwoLevel();
        HomeTopTaskAnimUtils.clearViewAnimation(binding.layoutTaskAnim.getRoot());
        applyPageStyle(View.GONE);
        KltFloatManager.getInstance().setLocked(true);
        binding.twoHeader.openTwoLevel(true);
        Tracker.getInstance().trackClick(BuildConfig.trackCode010468.first, binding.twoHeader);
    }

    /**
     * The liveRoomTop banner shows while no network is reported. wasOffline records that the
     * network was lost and is reset when it returns.
     */
    public final void onNetworkChanged(boolean isAvailable) {
        if (isAvailable) {
            binding.liveRoomTop.getRoot().setVisibility(View.GONE);
            if (wasOffline) {
                wasOffline = false;
            }
        } else {
            wasOffline = true;
            binding.liveRoomTop.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null before onCreateView has set binding.
     */
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        if (binding == null) return null;
        return binding.viewPageLayoutCoordinator;
    }

    @Override
    public void attachCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        binding.refreshLayout.bindCoordinatorLayout(coordinatorLayout);
    }

    @Override
    public void detachCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        binding.refreshLayout.setCurrCoordinate(coordinatorLayout);
    }

    /**
     * Reports whether the message-count badge is visible.
     */
    public boolean isTopSearchVisible() {
        return headBinding.ivMsgCount.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns unless the school alliance flag is on and private deployment is enabled.
     * setCompoundDrawables needs bounds on the drawable, hence the setBounds call with its minimum
     * size.
     */
    public final void initArrowDrawable() {
        if (!Utils.isSchoolAllianceEnabled() || !Environment.isPrivateDeployEnabled()) {
            return;
        }
        int tint = Utils.isSchoolAllianceEnabled() ? com.huawei.android.klt.widget.R.color.host_gray_33
            : com.huawei.android.klt.core.R.color.host_transparent;
        Drawable drawable = ViewUtils.getTintedDrawable(
            com.huawei.android.klt.resource.R.drawable.common_arrow_drop_down, tint);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        headBinding.tvSchoolName.setCompoundDrawables(null, null, drawable, null);
    }

    public final void refreshSchoolName() {
        headBinding.tvSchoolName.setText(SchoolManager.getInstance().getSchoolNameCn());
    }

    /**
     * Loads the school logo resized to 32 × 32 dp. The placeholder depends on whether the current
     * school is the main one.
     */
    public final void loadSchoolLogo() {
        ImageLoaderHelper.loadImageResized(headBinding.ivLogo, SchoolManager.getInstance().getLogo(),
            App.getApi().isMainSchool() ? R.drawable.home_school_main_default : R.drawable.home_school_child_default,
            DisplayUtils.dp2pxWithContext(getContext(), 32.0F), DisplayUtils.dp2pxWithContext(getContext(), 32.0F));
    }

    /**
     * lChangeSchool opens the school list through onAiButtonClick, and lScan opens the route home
     * or login through onSchoolButtonClick. The search row's scan button and ivTitleSearch both
     * start the QR capture screen.
     */
    private void bindViewEvents() {
        bindClickListeners();
        headBinding.lChangeSchool.setOnClickListener(this::onAiButtonClick);
        headBinding.lScan.setOnClickListener(this::onSchoolButtonClick);
        bulletinClose.setOnClickListener(this::onBulletinCloseClick);
        View.OnClickListener scanClick = this::onScanClick;
        topSearchBinding.layoutSearchScan.setOnClickListener(scanClick);
        headBinding.ivTitleSearch.setOnClickListener(scanClick);
        binding.layoutTaskAnim.getRoot().setOnClickListener(this::onTaskButtonClick);
    }

    /**
     * rlTopSearch and a tapped hot word open the H5 search with a keyword, and rlTitleSearch opens
     * it without one. ivSearch opens the portal search page, and both AI buttons share
     * onMenuClick.
     */
    private void bindClickListeners() {
        binding.ivSearch.setOnClickListener(this::onBannerClick);
        binding.rlTopSearch.setOnClickListener(this::onSearchBarClick);
        topSearchBinding.tvSearchTips.setItemOnClickListener(this::onTabItemClick);
        headBinding.rlTitleSearch.setOnClickListener(this::onSearchClick);
        View.OnClickListener menuClick = this::onMenuClick;
        headBinding.layoutIvAiTop.setOnClickListener(menuClick);
        topSearchBinding.layoutIvAi.setOnClickListener(menuClick);
    }

    /**
     * Registered on the activity for connectivity changes; onDestroy unregisters it from the same
     * activity.
     */
    private void registerNetworkReceiver() {
        IntentFilter networkChangeFilter = new IntentFilter();
        networkChangeFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkBroadcast = new KltNetworkBroadcast();
        getActivity().registerReceiver(networkBroadcast, networkChangeFilter);
        networkBroadcast.setNetworkListener(this::onNetworkChanged);
    }

    @Override
    public boolean isTabVisible() {
        // Back first closes the two-level header when isOpenTwoLevel() returns true; returning true consumes
        // the press.
        if (binding.refreshLayout.isOpenTwoLevel()) {
            binding.twoHeader.finishTwoLevel();
            return true;
        }
        return false;
    }

    /**
     * False until initAppBarListener has created the listener.
     */
    public final boolean isAppBarCollapsed() {
        AppBarStateChangeListener listener = appBarListener;
        return listener != null && listener.getState() == AppBarStateChangeListener.State.COLLAPSED;
    }

    public final boolean isClickBlocked() {
        // Shared gate for header clicks: a rapid repeat, a destroyed activity, or isOpenTwoLevel() returning
        // true blocks them.
        return FastClickUtils.isFastClick() || SystemUtil.isActivityDestroyed(getActivity())
            || binding.refreshLayout.isOpenTwoLevel();
    }

    /**
     * twoLevelFinished is cleared first, so only TwoLevelFinish, RefreshFinish and
     * PullDownCanceled leave it true. Leaving TwoLevel or TwoLevelFinish hides the content and
     * fades the backgrounds. TwoLevelFinish also clears the open flag, re-enables the scan button
     * and updates the tab layout.
     */
    public final void applyRefreshState(RefreshState refreshState) {
        twoLevelFinished = false;
        switch (refreshState) {
            case TwoLevel:
                binding.content.setVisibility(View.GONE);
                binding.ivTowTotalBg.animate().alpha(0.0f).setDuration(1000);
                binding.TowLevelFrame.animate().alpha(0.0f).setDuration(500);
                binding.TowLevelFrame.setVisibility(View.GONE);
                break;
            case TwoLevelFinish:
                twoLevelFinished = true;
                binding.content.setVisibility(View.GONE);
                binding.ivTowTotalBg.animate().alpha(0.0f).setDuration(1000);
                binding.TowLevelFrame.animate().alpha(0.0f).setDuration(500);
                binding.TowLevelFrame.setVisibility(View.GONE);
                binding.refreshLayout.setOpenTwoLevel(false);
                headBinding.lScan.setClickable(true);
                binding.tabLayout.setIsOpenLeve(binding.refreshLayout.isOpenTwoLevel());
                break;
            case RefreshFinish:
            case PullDownCanceled:
                twoLevelFinished = true;
                break;
            default:
                break;
        }
    }

    /**
     * percent is capped at 1. The header views fade out as the drag nears the trigger while the
     * second-level frame fades in, and the search bar is hidden once percent reaches 1.
     */
    public final void onRefreshScroll(int y, float percent) {
        binding.refreshLayout.setOffset(y);
        binding.TowLevelFrame.setVisibility(View.VISIBLE);
        float min = Math.min(percent, 1.0f);
        binding.titleBar.getRoot().setVisibility(View.VISIBLE);
        // The search bar sits outside the title bar: it goes while the second floor (the study room) is out.
        binding.rlTopSearch.setVisibility(min < 1.0f ? View.VISIBLE : View.GONE);
        float alpha = 1.0f - min;
        binding.titleBar.getRoot().setAlpha(alpha);
        binding.titleBar.rootLayout.setAlpha(alpha);
        binding.layoutMenuParent.setAlpha(alpha);
        binding.TowLevelFrame.setAlpha(min);

        // The frame's bottom follows the drag offset y below the stacked header rows. It is capped
        // so it never goes lower than the layout height minus those rows. When collapsed, the
        // search bar is not part of the stack, so its height is left out. Example: y 300, a 400 px
        // frame, a 120 px title root, an 80 px rootLayout and a 100 px tab row give 200, unless
        // the cap is smaller.
        if (isAppBarCollapsed()) {
            binding.TowLevelFrame.setTranslationY(
                Math.min(
                    y
                        - binding.TowLevelFrame.getHeight()
                        + binding.titleBar.getRoot().getHeight()
                        + binding.titleBar.rootLayout.getHeight()
                        + binding.rlSearchTabLayout.getHeight(),
                    binding.refreshLayout.getLayout().getHeight()
                        - binding.TowLevelFrame.getHeight()
                        - binding.rlSearchTabLayout.getHeight()));
        } else {
            binding.TowLevelFrame.setTranslationY(
                Math.min(
                    y
                        - binding.TowLevelFrame.getHeight()
                        + binding.titleBar.getRoot().getHeight()
                        + binding.titleBar.rootLayout.getHeight()
                        + binding.rlTopSearch.getHeight()
                        + binding.rlSearchTabLayout.getHeight(),
                    binding.refreshLayout.getLayout().getHeight()
                        - binding.TowLevelFrame.getHeight()
                        - binding.rlTopSearch.getHeight()
                        - binding.rlSearchTabLayout.getHeight()));
        }
    }

    /**
     * Unchecked cast of whatever NavigationCacheConsumer stored under the key.
     */
    public static List<HomeTabBean.NavigationPage> loadNavigationCache() {
        return (List<HomeTabBean.NavigationPage>) CacheHelper.getInstance().get(KEY_NAVIGATION_CACHE);
    }

    /**
     * Reads the cached pages through KltAsyncTask and passes them, possibly null, to
     * onNavigationLoaded. It is also the loading view's retry action and the switch_school_success
     * handler.
     */
    public final void loadNavigationData() {
        KltAsyncTask.getInstance()
            .runCallable(
                () -> loadNavigationCache(),
                this::onNavigationLoaded
            );
    }

    /**
     * Shows the loading animation and requests the tabs. The result pair goes to
     * NavigationLoadConsumer, which falls back to the cached list. A fresh HomeTabBean goes to
     * NavigationCacheConsumer, which caches it and builds the tabs. The request is bound until
     * DESTROY.
     */
    public final void onNavigationLoaded(List<HomeTabBean.NavigationPage> list) {
        binding.loadingView.showLoadingWithAnimation("home");
        mainViewModel.loadNavigationTabs(new NavigationLoadConsumer(this, list), new NavigationCacheConsumer(this),
            bindUntilEvent(FragmentEvent.DESTROY));
    }

    public final void loadNavigation(List<HomeTabBean.NavigationPage> list) {
        // The pager is built only when ConfigHelper's custom card config callback runs.
        ConfigHelper.fetchCustomCardConfig(tabPageId -> onNavigationConfig(list, (String) tabPageId));
    }

    public final void onNavigationConfig(List<HomeTabBean.NavigationPage> pages, String tabPageId) {
        setupPagerAdapter(pages);
    }

    public final void setupPagerAdapter(List<HomeTabBean.NavigationPage> pages) {
        // Returns when the fragment is no longer added, since this runs from asynchronous
        // callbacks. The adapter is created once and afterwards only given new pages.
        if (!isAdded()) return;

        int pageCount = pages == null || pages.isEmpty() ? 0 : pages.size();

        // Every reload starts again on the first tab.
        binding.viewPager.setCurrentItem(0);

        if (pageAdapter == null) {
            pageAdapter = new HomePageFragmentAdapter(this, pages);
        } else {
            pageAdapter.setPages(pages);
        }
        binding.viewPager.setAdapter(pageAdapter);
        // Keeps every page alive off screen. With one page or none the limit is 0 or -1, which
        // ViewPager raises to its default of 1.
        binding.viewPager.setOffscreenPageLimit(pageCount - 1);
        // Listeners are cleared first, so reloads such as a school switch do not stack page-change
        // listeners.
        binding.viewPager.clearOnPageChangeListeners();
        binding.viewPager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentPageIndex and isFirstPage are updated before onBreakpointChanged
                    // reads isFirstPage to choose the header behaviour; the neighbouring pages are
                    // then preloaded.
                    currentPageIndex = position;
                    onTabSelectedNotify(pages, position);
                    isFirstPage = position == 0;
                    onBreakpointChanged();
                    updatePageFragments();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        // The tab layout is rebound to the pager and the pages after each adapter change.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setupTabListener();
        binding.tabLayout.bindTabs(pages);

        initPageStyle();
        updatePageFragments();
    }

    public final void initPageStyle() {
        if (!navigationInitialized && getActivity() instanceof IPageStyle) {
            Config config = new Config();
            config.skipNavigation = true;
            ((IPageStyle) getActivity()).applyRouteConfig(config);
        }
        navigationInitialized = true;
    }

    public final void trackEvent(String key) {
        if (key != null) {
            Tracker.getInstance().trackClickByName(key, "MainFragment");
        }
    }

    /**
     * Maps the action type and module to a tracking code. Unmatched pairs leave key null, and
     * trackEvent then records nothing. Example: "3" with course gives trackCode170301, and "5"
     * gives nothing.
     */
    public final void trackActionType(String actionType, String module) {
        String key = null;
        switch (actionType) {
            case "1":
                if ("learningCircle".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode171801.first;
                }
                break;
            case "2":
                if ("learningCircle".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode171802.first;
                }
                break;
            case "3":
                if ("learningCircle".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode171803.first;
                } else if ("course".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode170301.first;
                }
                break;
            case "4":
                if ("learningCircle".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode171804.first;
                } else if ("course".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode170302.first;
                }
                break;
            case "6":
                if ("learningCircle".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode171805.first;
                } else if ("course".equalsIgnoreCase(module)) {
                    key = BuildConfig.trackCode170303.first;
                }
                break;
            default:
                break;
        }
        trackEvent(key);
    }

    @Override
    public void setTabTitle(String url) {
        // Parses module, page and extra from the URL's query; extra is read as JSON. A course
        // module wins over a course resourcesType inside extra, which in turn wins over the
        // remaining modules. live needs a registered push action handler and returns when there is
        // none. Unknown modules do nothing.
        Uri uri = Uri.parse(url);
        if (uri == null)
            return;
        String module = StringUtils.getQueryParam(uri, "module");
        String page = StringUtils.getQueryParam(uri, "page");
        String extra = StringUtils.getQueryParam(uri, "extra");
        String resourcesType = StringUtils.getJsonString(extra, "resourcesType");

        if ("course".equalsIgnoreCase(module)) {
            handleCourse(page, extra);
        } else if ("course".equalsIgnoreCase(resourcesType)) {
            handleCourseResource(extra);
        } else if ("school".equalsIgnoreCase(module)) {
            handleSchoolInvitation(extra, resourcesType);
        } else if ("live".equalsIgnoreCase(module)) {
            if (KltPushActionList.getHandler() == null) {
                return;
            }
            KltPushActionList.getHandler().handlePushAction(getContext(), page, extra);
        } else if ("class".equalsIgnoreCase(module)) {
            handleClass(page, extra);
        } else if ("learningCircle".equalsIgnoreCase(module)) {
            handleLearningCircle(module, page, extra);
        } else if ("certificate".equalsIgnoreCase(module)) {
            handleCertificate(page, extra);
        } else if ("questionnaire".equalsIgnoreCase(module)) {
            handleQuestionnaire(page, extra);
        }
    }

    public final void resetHeaderScroll() {
        // Replays a zero offset so the search bar returns to its expanded place, then scrolls
        // every page back to the top. The replay is skipped before the listener exists.
        if (appBarListener != null) {
            onAppBarOffset(binding.appbar, 0);
        }
        resetChildPagesScroll();
    }

    /**
     * Posted for non-first pages on small screens. The listener sees offset 0 so the header lays
     * out expanded, then the scroll flags are removed so this page's header cannot collapse.
     */
    public final void updateAppBarForBreakpoint() {
        AppBarStateChangeListener listener = appBarListener;
        if (listener != null) {
            listener.onOffsetChanged(binding.appbar, 0);
        }
        AppBarLayout.LayoutParams scrollParams =
            (AppBarLayout.LayoutParams) binding.layoutScrollView.getLayoutParams();
        scrollParams.setScrollFlags(0);
        binding.layoutScrollView.setLayoutParams(scrollParams);
        resetChildPagesScroll();
    }

    /**
     * Runs on each page selection, and only the home tab on small breakpoints changes the app bar
     * here. When collapsed, the first page keeps the header collapsed with the listener re-added,
     * while other pages get a 0-height header shown expanded without it. When expanded, the first
     * page gets collapsing scroll flags and the listener, and other pages get no flags.
     */
    public final void onBreakpointChanged() {
        applyPageStyleForBreakpoint();
        if (!isHomeTab || !KltBreakpointSystem.isSmall()) return;

        if (isAppBarCollapsed()) {
            ViewGroup.LayoutParams layoutParams = binding.appbar.getLayoutParams();
            binding.appbar.removeOnOffsetChangedListener(appBarListener);

            if (isFirstPage) {
                layoutParams.height = getAppBarHeight();
                binding.appbar.addOnOffsetChangedListener(appBarListener);
                binding.appbar.setExpanded(false, false);
            } else {
                layoutParams.height = 0;
                binding.appbar.setExpanded(true, false);
            }
            binding.appbar.setLayoutParams(layoutParams);
        } else {
            binding.appbar.removeOnOffsetChangedListener(appBarListener);
            AppBarLayout.LayoutParams scrollParams =
                (AppBarLayout.LayoutParams) binding.layoutScrollView.getLayoutParams();

            if (isFirstPage) {
                scrollParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                binding.appbar.addOnOffsetChangedListener(appBarListener);

            } else {
                scrollParams.setScrollFlags(0); // 移除滚动标志
            }

            binding.layoutScrollView.setLayoutParams(scrollParams); // 更新布局
        }
    }

    /**
     * The nav back view is shown only on the first page of the home tab on small breakpoints.
     */
    public final void applyPageStyleForBreakpoint() {
        if (getActivity() instanceof IPageStyle) {
            ((IPageStyle) getActivity())
                .setNavBackVisible(isFirstPage && KltBreakpointSystem.isSmall() && isHomeTab);
        }
    }

    public final void applyPageStyle(int visibility) {
        if (getActivity() instanceof IPageStyle) {
            ((IPageStyle) getActivity()).setNavBgColor(visibility);
        }
    }

    /**
     * Cross-fades the title-row search and the search bar over 100 ms. It acts only when the
     * visibility actually has to change, so repeated calls do not restart the animations.
     */
    public final void setSearchIconVisible(boolean visible) {
        if (visible) {
            if (headBinding.rlTitleSearch.getVisibility() != View.VISIBLE) {
                headBinding.rlTitleSearch.setVisibility(View.VISIBLE);
                headBinding.rlTitleSearch.animate().alpha(1).setDuration(100);
                binding.rlTopSearch.animate().alpha(0).setDuration(100);
            }
        } else if (headBinding.rlTitleSearch.getVisibility() == View.VISIBLE) {
            binding.rlTopSearch.animate().alpha(1).setDuration(100);
            headBinding.rlTitleSearch.animate().alpha(0).setDuration(50);
            headBinding.rlTitleSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the first page (isHomeOne) and pages without navigation data. When collapsed, the
     * others scroll to half the app bar's scroll range, e.g. 100 px for a range of 200; when
     * expanded, back to 0.
     */
    public final void updateChildPagesScroll(boolean collapsed) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomePageFragment) {
                HomePageFragment homePageFragment = (HomePageFragment) fragment;
                HomeTabBean.NavigationPage navigationPage = homePageFragment.getCurrentNavigationPage();
                if (navigationPage == null || navigationPage.isHomeOne) {
                    continue;
                }

                if (collapsed) {
                    float totalHeight = binding.appbar.getTotalScrollRange();
                    int scrollHeight = (int) (totalHeight + (-0.5f * totalHeight));
                    homePageFragment.scrollTo(scrollHeight);
                } else {
                    homePageFragment.scrollTo(0);
                }
            }
        }
    }

    /**
     * Scrolls every HomePageFragment, including the first page, back to 0.
     */
    public final void resetChildPagesScroll() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomePageFragment) {
                HomePageFragment homePageFragment = (HomePageFragment) fragment;
                homePageFragment.scrollTo(0);
            }
        }
    }

    /**
     * Popups anchor on the title-row AI button when collapsed and on the search row's AI button
     * otherwise.
     */
    public final View getAiAnchorView() {
        return isAppBarCollapsed() ? headBinding.layoutIvAiTop : topSearchBinding.layoutIvAi;
    }

    public final void closeTwoLevelHeader() {
        binding.twoHeader.finishTwoLevel();
    }

    /**
     * The popup is focusable, has a background and is outside-touchable, so a tap outside
     * dismisses it. Dismissal stores a timestamp that limits the task popup to once a day.
     */
    public final void initTaskPopup() {
        View content =
            LayoutInflater.from(getContext()).inflate(R.layout.popup_home_ai_task, null);
        content.setOnClickListener(this::onTaskPopupClick);
        taskPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        taskPopup.setBackgroundDrawable(new ColorDrawable());
        taskPopup.setOutsideTouchable(true);
        taskPopup.setOnDismissListener(this::onTaskPopupDismiss);
    }

    /**
     * Built like the task popup. Any dismissal clears aiPopupPending and stores 0, so the AI popup
     * is not shown again for this user.
     */
    public final void initAiPopup() {
        View content =
            LayoutInflater.from(getContext()).inflate(R.layout.popup_home_ai, null);
        content.setOnClickListener(this::onAiPopupClick);
        aiPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        aiPopup.setBackgroundDrawable(new ColorDrawable());
        aiPopup.setOutsideTouchable(true);
        aiPopup.setOnDismissListener(this::onAiPopupDismiss);
    }

    /**
     * Opens the default school list only when the school alliance flag and private deployment are
     * both on; otherwise the click does nothing.
     */
    private void onAiButtonClick(View v) {
        if (isClickBlocked()) return;
        if (Utils.isSchoolAllianceEnabled() && Environment.isPrivateDeployEnabled()) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010401.first, v);
            App.getApi().openSchoolListDefault(getContext());
        }
    }

    /**
     * A logged-in user opens the route home and the message badge is hidden; otherwise login
     * starts.
     */
    private void onSchoolButtonClick(View v) {
        if (isClickBlocked()) return;

        if (LoginManager.getInstance().isLoggedIn()) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010452.first, v);
            HomeOpenHelper.openRouteHome(getContext());
            headBinding.ivMsgCount.setVisibility(View.GONE);
        } else {
            App.getApi().login(getContext(), null);
        }
    }

    private void onBannerClick(View v) {
        if (isClickBlocked()) return;
        Tracker.getInstance().trackClick(BuildConfig.trackCode010453.first, v);
        KltWebUtils.startWebViewActivity(getActivity(),
            new KltWebUtils.WebStartBuilder().setUrl(
                Environment.getServerUrl() + KltRouteUtils.getPortalSearchPath()));
    }

    private void onSearchClick(View v) {
        if (isClickBlocked()) return;

        Tracker.getInstance().trackClick(BuildConfig.trackCode010402.first, v);

        String url = Environment.getServerUrl() + KltRouteUtils.buildH5SearchUrl(
            KltRouteUtils.H5SearchParam.obtain());
        KltWebUtils.startWebViewActivity(getActivity(), new KltWebUtils.WebStartBuilder().setUrl(url));
    }

    /**
     * taskPopupActive acts as a one-shot switch: right after the task popup showed, the next click
     * opens the role-learning chat, and later clicks open the plain AI chat.
     */
    private void onMenuClick(View v) {
        if (isClickBlocked()) {
            return;
        }
        if (taskPopupActive) {
            taskPopupActive = false;
            KltRouteUtils.openAiChatRoleLearning(getContext());
        } else {
            KltRouteUtils.openAiChat(getContext());
            Tracker.getInstance().trackClick("010471", v);
        }
    }

    private void onScanClick(View v) {
        if (isClickBlocked()) return;

        Tracker.getInstance().trackClick(BuildConfig.trackCode010449.first, v);
        startActivity(new Intent(getActivity(), CaptureActivity.class));
    }

    public final void onTabItemClick(String tabName, int tabIndex) {
        // Ignored while the second level is open. The index picks the keyword in openSearchPage.
        if (binding.refreshLayout.isOpenTwoLevel()) {
            return;
        }
        selectedSearchIndex = tabIndex;
        openSearchPage(topSearchBinding.tvSearchTips);
    }

    public final void openSearchPage(View view) {
        // Returns until the hot words or the placeholder have arrived. The keyword is empty when
        // collapsed or when only the placeholder is listed; otherwise it is the word at
        // selectedSearchIndex.
        if (FastClickUtils.isRapidClick() || SystemUtil.isActivityDestroyed(getActivity()) || hotSearchList.size() == 0) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode010402.first, view);

        String searchWord =
            (isAppBarCollapsed() || !hasHotSearch) ? "" : hotSearchList.get(selectedSearchIndex);

        String url = Environment.getServerUrl() + KltRouteUtils.buildH5SearchUrl(
            KltRouteUtils.H5SearchParam.obtain().setKeyword(searchWord));

        KltWebUtils.startWebViewActivity(getActivity(),
            new KltWebUtils.WebStartBuilder().setUrl(url));
    }

    /**
     * Does nothing while hidden. The content is measured first because its width sets the offset:
     * -width shifts the popup left by its own width from the anchor's left edge, 3 dp below it. It
     * is dismissed 3000 ms later.
     */
    public final void showTaskPopup() {
        if (isHidden) {
            return;
        }
        taskPopupActive = true;
        taskPopup.getContentView().measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        taskPopup.showAsDropDown(
            getAiAnchorView(), -taskPopup.getContentView().getMeasuredWidth(),
            DisplayUtils.dp2pxWithContext(getContext(), FLOAT_TOP_UI_OFFSET));
        headBinding.rootLayout.postDelayed(this::dismissTaskPopup,
            POPUP_DISMISS_DELAY);
    }

    /**
     * Shows the count instead of the tips in the task view and plays its enter animation.
     */
    public final void showTopTaskAnimDelayed() {
        binding.layoutTaskAnim.layoutTips.setVisibility(View.GONE);
        binding.layoutTaskAnim.tvTaskCount.setVisibility(View.VISIBLE);
        HomeTopTaskAnimUtils.playEnterAnimation(getActivity(), binding.layoutTaskAnim.getRoot(),
            true, mainViewModel);
    }

    /**
     * The first run plays the enter animation without the count and records that the tips were
     * shown; later runs reload the task progress instead.
     */
    public final void showTopTaskAnim() {
        if (!HomeTopTaskAnimUtils.isTaskTipsShown()) {
            HomeTopTaskAnimUtils.playEnterAnimation(getActivity(), binding.layoutTaskAnim.getRoot(),
                false, mainViewModel);
            HomeTopTaskAnimUtils.setTaskTipsShown(true);
        } else {
            mainViewModel.loadTaskProgress(twoLevelFinished);
        }
    }

    public final void showAiPopup() {
        aiPopup.getContentView()
            .measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The x offset -popupWidth + anchorWidth / 2 ends the popup at the anchor's horizontal
        // middle: a 300 px popup on an 80 px anchor gets -260. It dismisses itself after 3000 ms.
        aiPopup.showAsDropDown(
            getAiAnchorView(),
            -aiPopup.getContentView().getMeasuredWidth() + getAiAnchorView().getMeasuredWidth() / 2,
            DisplayUtils.dp2pxWithContext(getContext(), FLOAT_TOP_UI_OFFSET));

        headBinding.rootLayout.postDelayed(this::dismissAiPopup,
            POPUP_DISMISS_DELAY);
    }

    /**
     * The preference defaults to 1, so a logged-in user sees the AI popup until a dismissal or
     * click stores 0. Otherwise the task tip animation runs directly.
     */
    public final void tryShowAiPopup() {
        if (PreferenceUtils.getIntValue("preferences_klt", getAiPopupKey(), 1) == 1
            && LoginManager.getInstance().isLoggedIn()) {
            aiPopupPending = true;
            headBinding.rootLayout.postDelayed(this::showAiPopup, AI_POPUP_DELAY);
        } else {
            showTopTaskAnim();
        }
    }

    public final void dismissTaskPopup() {
        taskPopup.dismiss();
    }

    /**
     * The time stored here lets checkAiPermission skip the task popup for the rest of the same
     * day.
     */
    public final void onTaskPopupDismiss() {
        PreferenceUtils.saveLongCommit("preferences_klt",
            getSchoolAiFlagKey(), System.currentTimeMillis());
    }

    public final void onTaskPopupClick(View view) {
        if (taskPopup != null) {
            taskPopup.dismiss();
        }
        KltRouteUtils.openAiChatRoleLearning(getContext());
    }

    /**
     * Stores 0 so the AI popup is not shown again, then continues with the task tip animation.
     */
    public final void dismissAiPopup() {
        aiPopup.dismiss();
        PreferenceUtils.saveIntCommit("preferences_klt", getAiPopupKey(), 0);
        showTopTaskAnim();
    }

    public final void onAiPopupClick(View view) {
        if (aiPopup != null) {
            aiPopup.dismiss();
        }
        KltRouteUtils.openAiChat(getContext());
        PreferenceUtils.saveIntCommit("preferences_klt", getAiPopupKey(), 0);
    }

    public final void onAiPopupDismiss() {
        aiPopupPending = false;
        PreferenceUtils.saveIntCommit("preferences_klt", getAiPopupKey(), 0);
    }

    public final void updateArrowColor(Boolean isDownload) {
        int tint = isDownload ? com.huawei.android.klt.widget.R.color.host_gray_33
            : com.huawei.android.klt.core.R.color.host_transparent;
        Drawable drawableChevron = ViewUtils.getTintedDrawable(
            com.huawei.android.klt.resource.R.drawable.common_arrow_drop_down, tint);
        drawableChevron.setBounds(0, 0, drawableChevron.getMinimumWidth(),
            drawableChevron.getMinimumHeight());
        headBinding.tvSchoolName.setCompoundDrawables(null, null, drawableChevron, null);
    }

    public final String getSchoolAiFlagKey() {
        // Scoped to both the school and the user, so each pair gets its own daily gate for the
        // task popup.
        return "school_ai_flag_" + SchoolManager.getInstance().getSchoolId() + "_"
            + LoginManager.getInstance().getUserId();
    }

    public final String getAiPopupKey() {
        // Scoped to the user only, so switching schools does not show the AI popup again.
        return "home_ai_show_pop" + LoginManager.getInstance().getUserId();
    }

    public final void loadMessageCount() {
        // Only the home tab loads the count. Counts above 99 show as 99+, and a zero count or a
        // missing bean hides the badge. Results that arrive once the view is unavailable are
        // ignored.
        if (!isHomeTab) {
            return;
        }

        mainViewModel.loadHomeData(
            bindUntilEvent(FragmentEvent.DESTROY),
            new BaseObserver<MsgCountBean>() {
                @Override
                public void onNext(MsgCountBean msgCountBean) {
                    super.onNext(msgCountBean);
                    if (isUnavailable()) {
                        return;
                    }
                    if (msgCountBean != null && msgCountBean.data > 0) {
                        headBinding.ivMsgCount.setVisibility(View.VISIBLE);
                        headBinding.ivMsgCount.setText(
                            msgCountBean.data > 99
                                ? "99+"
                                : "" + msgCountBean.data);
                    } else {
                        headBinding.ivMsgCount.setVisibility(View.GONE);
                    }
                }
            });
    }

    public void refreshMainData() {
        refreshAllianceData();
    }

    public void refreshViewModel() {
        if (mainViewModel != null) {
            mainViewModel.loadOverseasBulletinUrl();
        }
    }

    public void postToggleTab(boolean state) {
        EventBusHelper.post(new EventBusData("home_toggle_tab", state));
    }

    /**
     * dark selects the dark status-bar mode and false the light one; nothing happens once the
     * activity is destroyed.
     */
    public final void setStatusBarStyle(boolean dark) {
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        if (dark) {
            StatusBarUtils.setStatusBarDarkMode(getActivity().getWindow());
        } else {
            StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
        }
    }

    /**
     * Re-applies the breakpoint margins to the bulletin, tab row, logo and scan button, and sets
     * the split width to the gutter. It then rebuilds the search row placement and the app bar
     * state for the current breakpoint.
     */
    private void updateBreakpointLayout() {
        ViewGroup.MarginLayoutParams bulletinParams =
            (ViewGroup.MarginLayoutParams) binding.mainBulletinTop.getRoot().getLayoutParams();
        bulletinParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        bulletinParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        binding.mainBulletinTop.getRoot().setLayoutParams(bulletinParams);
        setSearchIconVisible(isAppBarCollapsed() && KltBreakpointSystem.isSmall() && isHomeTab);
        ViewGroup.MarginLayoutParams tabParams = (ViewGroup.MarginLayoutParams) binding.rlSearchTabLayout.getLayoutParams();
        tabParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        tabParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        binding.rlSearchTabLayout.setLayoutParams(tabParams);
        ViewGroup.MarginLayoutParams logoParams =
            (ViewGroup.MarginLayoutParams) headBinding.ivLogo.getLayoutParams();
        logoParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        headBinding.ivLogo.setLayoutParams(logoParams);
        ViewGroup.MarginLayoutParams scanParams = (ViewGroup.MarginLayoutParams) headBinding.lScan.getLayoutParams();
        scanParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        headBinding.lScan.setLayoutParams(scanParams);
        ViewGroup.MarginLayoutParams splitParams = (ViewGroup.MarginLayoutParams) binding.viewSplit.getLayoutParams();
        splitParams.width = KltBreakpointUtil.getGutterPx();
        binding.viewSplit.setLayoutParams(splitParams);
        reattachSearchView();
        updateBreakpointStatus();
    }

    /**
     * Sets up in a fixed order: header size from the arguments, popups before updateAiHelper may
     * show them, status bar and school info, then the navigation load, event bus and network
     * receiver, the bulletin views, the refresh and app bar setup, and the click wiring. The
     * breakpoint layout comes last because it needs headerLayoutParams from initPagesAndBars.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // key_position 0 is the home tab. Other positions get no title row and no top space,
            // which makes getHeaderHeight 0.
            isHomeTab = getArguments().getInt("key_position") == 0;
            ViewGroup.LayoutParams layoutParams = binding.titleBar.rootLayout.getLayoutParams();
            if (isHomeTab) {
                topSpace = defaultTopSpace;
                titleBarHeight = DisplayUtils.dp2pxInt(40.0F);
            } else {
                topSpace = 0;
                titleBarHeight = 0;
            }
            layoutParams.height = titleBarHeight;
            binding.titleBar.rootLayout.setLayoutParams(layoutParams);
        }
        initAiPopup();
        initTaskPopup();
        initStatusBar();
        loadSchoolLogo();
        refreshSchoolName();
        binding.loadingView.setContainerColor("#00000000");
        binding.loadingView.setRetryListener(() -> loadNavigationData());
        initArrowDrawable();
        loadNavigationData();
        updateAiHelper(true);
        Tracker.getInstance().trackPageView(BuildConfig.trackCode0104.first, getClass().getSimpleName());
        EventBusHelper.register(this);
        registerNetworkReceiver();
        bulletinText = binding.mainBulletinTop.getRoot().findViewById(com.huawei.android.klt.widget.R.id.tvBulletin);
        bulletinClose = binding.mainBulletinTop.getRoot().findViewById(com.huawei.android.klt.widget.R.id.imgBulletinClose);
        initPagesAndBars();
        bindViewEvents();
        setStatusBarStyle(false);
        ViewUtils.setTintedImage(binding.ivSortLine, com.huawei.android.klt.resource.R.drawable.common_home_sort_line,
            com.huawei.android.klt.widget.R.color.host_gray_33);
        updateBreakpointLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeMainFragmentBinding.inflate(inflater);
        headBinding = binding.titleBar;
        // The top search row is inflated without a parent; reattachSearchView later adds it to
        // rlTopSearch or rlRightSearch depending on the breakpoint.
        topSearchBinding = HomeLayoutTopSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus, then unregisters the network receiver from the activity
        // it was registered on. requireNonNull throws if the activity is already gone.
        EventBusHelper.unregister(this);
        super.onDestroy();
        if (networkBroadcast != null) {
            Context activity = getActivity();
            Objects.requireNonNull(activity);
            activity.unregisterReceiver(networkBroadcast);
        }
    }

    /**
     * Runs on the main thread. A repeated home tab_click resets the header only when it is
     * collapsed, the activity implements IPageStyle and this fragment is not hidden. School
     * switches reload the navigation, logins refresh the alliance state, and a finish request ends
     * the current refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        switch (data.action) {
            case "ACTION_BREAK_POINT_SYS":
                updateBreakpointLayout();
                break;
            case "tab_click":
                if ("klt.home".equals(data.data)) {
                    if (!isAppBarCollapsed()) {
                        return;
                    }
                    if (!(getActivity() instanceof IPageStyle)) {
                        return;
                    }
                    // The home tab is the current one while this fragment is not hidden.
                    if (isHidden) {
                        return;
                    }
                    resetHeaderForHome();
                }
                break;
            case "home_select_tab":
                onSelectTabEvent(data);
                break;
            case "post_home_tab_finish_refresh_list":
                binding.refreshLayout.finishRefresh();
                break;
            case "login_success":
                refreshAllianceData();
                break;
            case "switch_school_success":
                loadNavigationData();
                break;
            case "home_toggle_tab":
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Becoming visible reloads the message count and task progress and refreshes the AI
        // entrance without trying the first-time popup.
        if (!hidden) {
            loadMessageCount();
            mainViewModel.loadTaskProgress(LoginManager.getInstance().isLoggedIn());
            updateAiHelper(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the AI entrance only while visible, and on every resume the message count,
        // logo and school name. The offline banner is hidden when a network is connected.
        if (!isHidden()) {
            updateAiHelper(false);
        }
        loadMessageCount();
        loadSchoolLogo();
        refreshSchoolName();
        if (NetworkUtils.isNetworkConnected()) {
            binding.liveRoomTop.getRoot().setVisibility(View.GONE);
        }
        // The first resume skips the bulletin reload because initViewModel already requested
        // it.
        if (!isFirstResume) {
            mainViewModel.loadOverseasBulletinUrl();
        }
        isFirstResume = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Task progress is reloaded on every start, with the login state passed as its flag.
        mainViewModel.loadTaskProgress(LoginManager.getInstance().isLoggedIn());
    }

    public final void updateAiHelper(boolean tryMore) {
        // Waits for the AI model status before deciding. tryMore allows the first-time AI popup
        // and is true only from onActivityCreated.
        KltAiHelper.requestAiModelStatus(() -> updateAiVisibility(tryMore));
    }

    /**
     * Both AI buttons follow the entrance's visibility. When they are shown, the popup is tried if
     * tryMore allows it, and the daily task popup check runs.
     */
    public final void updateAiVisibility(boolean tryMore) {
        if (KltAiHelper.isAiEntranceVisible()) {
            headBinding.layoutIvAiTop.setVisibility(View.VISIBLE);
            topSearchBinding.layoutIvAi.setVisibility(View.VISIBLE);
            KltAiHelper.displayAiLogo(headBinding.ivAiTop, topSearchBinding.ivAi);
            if (tryMore) {
                tryShowAiPopup();
            }
            checkAiPermission();
        } else {
            headBinding.layoutIvAiTop.setVisibility(View.GONE);
            topSearchBinding.layoutIvAi.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is removed first and re-added only for the first page of small home layouts.
     * Small home layouts get the collapsing height and flags and are expanded; non-first pages
     * also post updateAppBarForBreakpoint to drop the flags after layout. Other breakpoints and
     * tabs get a fixed, expanded app bar with no flags, a clip at its height, and pages scrolled
     * back to the top.
     */
    public final void updateBreakpointStatus() {
        applyPageStyleForBreakpoint();
        binding.appbar.removeOnOffsetChangedListener(appBarListener);
        if (KltBreakpointSystem.isSmall() && isHomeTab) {
            ViewGroup.LayoutParams layoutParams = binding.appbar.getLayoutParams();
            if (isFirstPage) {
                layoutParams.height = getAppBarHeight();
                binding.appbar.addOnOffsetChangedListener(appBarListener);
                binding.appbar.setLayoutParams(layoutParams);
                AppBarLayout.LayoutParams scrollParams =
                    (AppBarLayout.LayoutParams) binding.layoutScrollView.getLayoutParams();
                scrollParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                binding.layoutScrollView.setLayoutParams(scrollParams);
                binding.appbar.setExpanded(true, false);
            } else {
                layoutParams.height = getAppBarHeight();
                binding.appbar.setLayoutParams(layoutParams);
                AppBarLayout.LayoutParams scrollParams =
                    (AppBarLayout.LayoutParams) binding.layoutScrollView.getLayoutParams();
                scrollParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                binding.layoutScrollView.setLayoutParams(scrollParams);
                binding.appbar.setExpanded(true, false);
                binding.appbar.post(() -> updateAppBarForBreakpoint());
            }
        } else {
            ViewGroup.LayoutParams layoutParams = binding.appbar.getLayoutParams();
            layoutParams.height = getAppBarHeight();
            binding.appbar.setExpanded(true, false);
            binding.appbar.setLayoutParams(layoutParams);
            AppBarLayout.LayoutParams scrollParams =
                (AppBarLayout.LayoutParams) binding.layoutScrollView.getLayoutParams();
            scrollParams.setScrollFlags(0);
            binding.layoutScrollView.setLayoutParams(scrollParams);

            binding.viewPageLayoutCoordinator.setClipTop(getAppBarHeight());
            resetChildPagesScroll();
        }
    }

    /**
     * Returns until headerLayoutParams exists, and detaches the search row first. On small
     * breakpoints the row goes into rlTopSearch as a 40 dp row, and rlRightSearch shrinks to zero
     * weight. On larger ones rlTopSearch gets height 0, and the row goes into rlRightSearch beside
     * layoutMenu with weights 1 to 2 (1 to 1 on medium), with the split shown.
     */
    public final void reattachSearchView() {
        if (headerLayoutParams == null) {
            return;
        }
        ViewGroup viewParent = (ViewGroup) topSearchBinding.getRoot().getParent();
        if (viewParent != null) {
            viewParent.removeView(topSearchBinding.getRoot());
        }
        binding.viewSplit.setVisibility(View.GONE);

        headerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headerLayoutParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        headerLayoutParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        if (KltBreakpointSystem.isSmall()) {
            headerLayoutParams.topMargin = (int) getHeaderOffset();
            headerLayoutParams.height = searchBarExtraHeight;
            binding.rlTopSearch.addView(
                topSearchBinding.getRoot(),
                new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams linearLayoutParams =
                (LinearLayout.LayoutParams) binding.rlRightSearch.getLayoutParams();
            linearLayoutParams.weight = 0.0f;
            linearLayoutParams.width = 0;
            binding.rlRightSearch.setLayoutParams(linearLayoutParams);
        } else {
            headerLayoutParams.topMargin = (int) getHeaderHeight();
            headerLayoutParams.height = 0;
            binding.rlRightSearch.addView(
                topSearchBinding.getRoot(),
                new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams linearLayoutParams =
                (LinearLayout.LayoutParams) binding.rlRightSearch.getLayoutParams();
            linearLayoutParams.weight = 1.0f;
            linearLayoutParams.width = 0;
            binding.rlRightSearch.setLayoutParams(linearLayoutParams);
            linearLayoutParams = (LinearLayout.LayoutParams) binding.layoutMenu.getLayoutParams();
            linearLayoutParams.weight = !KltBreakpointSystem.isMedium() ? 2.0f : 1.0f;
            binding.layoutMenu.setLayoutParams(linearLayoutParams);
            binding.viewSplit.setVisibility(View.VISIBLE);
        }
        binding.rlTopSearch.setLayoutParams(headerLayoutParams);
    }

    public final void checkAiPermission() {
        // Returns when a task popup was dismissed earlier the same day; otherwise the position
        // task query decides whether to schedule the popup.
        long lastTime =
            PreferenceUtils.getLongValue("preferences_klt", getSchoolAiFlagKey(), 0L);
        if (lastTime != 0 &&
            DateTimeUtils.isSameDay(lastTime, System.currentTimeMillis())) {
            return;
        }
        PermissionHelper.queryPositionTask(taskPopupActive -> scheduleTaskPopup(taskPopupActive));
    }

    public final void scheduleTaskPopup(boolean taskPopupActive) {
        // The parameter shadows the field of the same name, and false does nothing. With the AI
        // popup pending the wait is 3200 ms, otherwise 200 ms.
        if (!taskPopupActive) return;
        headBinding.rootLayout.postDelayed(this::showTaskPopup,
            aiPopupPending ? AI_POPUP_DELAY + POPUP_DISMISS_DELAY : AI_POPUP_DELAY);
    }

    /**
     * Preloads only the pages next to the current item; getPageFragment returns null past either
     * end.
     */
    public final void updatePageFragments() {
        int currentItem = binding.viewPager.getCurrentItem();
        HomePageFragment previousPage = getPageFragment(currentItem - 1);
        HomePageFragment nextPage = getPageFragment(currentItem + 1);
        if (previousPage != null) {
            previousPage.preload();
        }
        if (nextPage != null) {
            nextPage.preload();
        }
    }

    /**
     * FragmentStatePagerAdapter creates a page per position through getItem; setPages replaces the
     * list and calls notifyDataSetChanged.
     */
    public static class HomePageFragmentAdapter extends FragmentStatePagerAdapter {

        public List<HomeTabBean.NavigationPage> pages;

        public HomePageFragmentAdapter(Fragment fragment, List<HomeTabBean.NavigationPage> pages) {
            super(fragment.getChildFragmentManager());
            this.pages = pages;
        }

        public List<HomeTabBean.NavigationPage> getPages() {
            return pages;
        }

        public void setPages(List<HomeTabBean.NavigationPage> pages) {
            this.pages = pages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Marks the page at index 0 as the home page, which updateChildPagesScroll skips; the
            // flag is written onto the NavigationPage object held in the list.
            pages.get(position).isHomeOne = position == 0;
            return HomePageFragment.newInstance(pages.get(position), position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return HomeUtils.getPageDisplayName(pages.get(position));
        }
    }

    public final HomePageFragment getCurrentPage() {
        return getPageFragment(currentPageIndex);
    }

    /**
     * Maps a position to the n-th HomePageFragment in the child fragment manager's list, skipping
     * other child fragments such as the study room. Negative or out-of-range positions give null.
     */
    public final HomePageFragment getPageFragment(int position) {
        if (position < 0) return null;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty())
            return null;

        List<HomePageFragment> homePages = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomePageFragment) {
                homePages.add((HomePageFragment) fragment);
            }
        }

        if (!homePages.isEmpty() && position < homePages.size()) {
            return homePages.get(position);
        }

        return null;
    }

    public final void handleQuestionnaire(String page, String extra) {
        // Opens a questionnaire only for a detail page whose extra has resourceType questionnaire.
        if ("detail".equalsIgnoreCase(page)) {
            String resourceType = StringUtils.getJsonString(extra, "resourceType");
            if ("questionnaire".equalsIgnoreCase(resourceType)) {
                String questionnaireId = StringUtils.getJsonString(extra, "questionnaireId");
                KltRouteUtils.openQuestionnaire(getContext(), questionnaireId);
            }
        }
    }

    public final void handleCertificate(String page, String extra) {
        // Opens a certificate only for a detail page whose extra has resourceType certificate,
        // using comprehensiveId.
        if ("detail".equalsIgnoreCase(page)) {
            String resourceType = StringUtils.getJsonString(extra, "resourceType");
            if ("certificate".equalsIgnoreCase(resourceType)) {
                String comprehensiveId = StringUtils.getJsonString(extra, "comprehensiveId");
                KltRouteUtils.openCertification(getContext(), comprehensiveId);
            }
        }
    }

    public final void handleLearningCircle(String module, String page, String extra) {
        // Tracks the actionType first, whatever the page. Detail pages share the learning-circle
        // resource, and centerInteraction opens the message page.
        String actionType = StringUtils.getJsonString(extra, "actionType");
        trackActionType(actionType, module);

        if ("detail".equalsIgnoreCase(page)) {
            String tenantId = StringUtils.getJsonString(extra, "tenantId");
            String resourceId = StringUtils.getJsonString(extra, "resourceId");
            HomeUtils.shareLearningCircle(getContext(), tenantId, resourceId, "", "", "");
        } else if ("centerInteraction".equalsIgnoreCase(page)) {
            KltRouteUtils.openMyMessage(getContext());
        }
    }

    public final void handleClass(String page, String extra) {
        if ("detail".equalsIgnoreCase(page)) {
            String classId = StringUtils.getJsonString(extra, "classId");
            // Falls back to resourcesId when classId is missing or empty.
            String id = TextUtils.isEmpty(classId)
                ? StringUtils.getJsonString(extra, "resourcesId")
                : classId;
            KltRouteUtils.openClassInfo(getContext(), id);
        }
    }

    public final void handleCourse(String page, String extra) {
        // For chapterDetails, jumpingParams is base64-decoded into a path appended to the server
        // URL; an empty value is only logged.
        if ("chapterDetails".equalsIgnoreCase(page)) {
            String jumpingParams = StringUtils.getJsonString(extra, "jumpingParams");
            if (!TextUtils.isEmpty(jumpingParams)) {
                String url = Environment.getServerUrl() + StringUtils.base64Decode(jumpingParams);
                KltWebUtils.openWebPage(getActivity(), url, "");
            } else {
                LogTool.error(TAG, "jumpingParams is empty");
            }
        } else if ("centerInteraction".equalsIgnoreCase(page)) {
            KltRouteUtils.openMyMessage(getContext());
        }
    }

    public final void handleSchoolInvitation(String extra, String resourcesType) {
        // Only an invitation opens the school route with resourcesId; exceptions are logged and
        // not rethrown.
        try {
            if ("invitation".equalsIgnoreCase(resourcesType)) {
                String resourcesId = StringUtils.getJsonString(extra, "resourcesId");
                Route.getApi().open(getContext(), "ui://klt.school/open?openPage=invitation&id=" + resourcesId);
            }

        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
    }

    public final void handleCourseResource(String extra) {
        // Reads the course fields from extra and opens the course detail; exceptions are logged as
        // warnings and not rethrown.
        try {
            String id = StringUtils.getJsonString(extra, "resourcesId");
            String sort = StringUtils.getJsonString(extra, "status");
            String examId = StringUtils.getJsonString(extra, "sessionsId");
            String resultType = StringUtils.getJsonString(extra, "courseResourceId");
            String scoreType = StringUtils.getJsonString(extra, "applicationType");
            HomeUtils.openCourseDetail(getContext(), "1", id, "", resultType, scoreType, sort,
                examId);
        } catch (Exception e) {
            LogTool.warn(TAG, e.getMessage());
        }
    }
}
