/*
 * Shows one home navigation page and its child pages as swipeable tabs: a ViewPager of child
 * fragments under a strip of pill-shaped titles. initTabs builds the shared tabs list from the
 * "home_tab" argument, with the page itself first and its children after it. Then loadData or
 * preload calls setupNavigator once per view to create both adapters and bind the pager.
 * Visibility changes from setUserVisibleHint and page selection go through dispatchVisibility,
 * which sets nav bar and style state on the children. Selections requested before setup wait in
 * pendingIndex, and onDestroyView resets needsInit so the next view is set up again.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.IRefreshPage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.VLazyLoadBaseFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.HomeTabBean.NavigationPage;
import com.huawei.android.klt.home.databinding.HomePageFragmentBinding;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleView;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.widget.web.BaseBrowserFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页tab相关的fragment
 *
 */
public class HomePageFragment extends VLazyLoadBaseFragment {

    /**
     * Null until inflateView runs; setupNavigator, setUserVisibleHint, scrollTo and preload check
     * it before use.
     */
    public HomePageFragmentBinding binding;

    /**
     * Null until setupNavigator first runs; setUserVisibleHint and the tab_click handler return
     * early in that case.
     */
    public HomeBaseFragmentAdapter fragmentAdapter;

    /**
     * The same list instance is handed to HomeBaseFragmentAdapter, so refilling it in initTabs
     * changes what both adapters see. Index 0 is always the parent page.
     */
    public List<NavigationPage> tabs = null;

    /**
     * 是否需要初始化
     */
    public boolean needsInit = true;

    public boolean reloadPending = false;
    /**
     * Pager position of the selected page and the key used to look up its fragment in
     * fragmentAdapter's map.
     */
    public int currentIndex = 0;
    /**
     * -1 means no request. It is set only while needsInit is true and read by setupNavigator. It
     * is kept after being applied, so a rebuilt view opens at the same index again.
     */
    public int pendingIndex = -1;

    /**
     * Kept so refreshNavigator can ask the strip to rebuild its titles; null before
     * setupNavigator.
     */
    public CommonNavigatorAdapter navigatorAdapter;

    /**
     * The page goes under "home_tab", which initTabs reads back; the position goes under "type",
     * which this class never reads.
     */
    public static HomePageFragment newInstance(NavigationPage page, int position) {
        Bundle args = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        args.putSerializable("home_tab", page);
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {

    }

    /**
     * A host that is not an IPageStyle, or no host at all (getActivity() null fails instanceof),
     * makes this a no-op.
     */
    private void updateNavVisible(boolean visible) {
        if (!(getActivity() instanceof IPageStyle)) {
            return;
        }
        ((IPageStyle) getActivity()).setNavVisible(visible);
    }

    @Override
    public void initViewContent() {
        // Only fills tabs here; the navigator and pager wait for loadData or preload.
        initTabs();
    }

    @Override
    public void initListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every live child is told its state: the new page gets true and all others get
                // false. Pages the pager has not created are not in the map and are skipped.
                currentIndex = position;
                for (Map.Entry<Integer, Fragment> e : fragmentAdapter.getFragments().entrySet()) {
                    // getKey() is an Integer compared with an int, so it is unboxed and compared
                    // by value.
                    dispatchVisibility(e.getValue(), e.getKey() == currentIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base class receives the root through setRootView.
        binding = HomePageFragmentBinding.inflate(inflater);
        setRootView(binding.getRoot());
    }

    @Override
    public void loadData() {
        // This is the lazy-load hook. setupNavigator clears needsInit, so repeated loads on the
        // same view do nothing.
        if (needsInit) {
            setupNavigator();
        }
    }

    /**
     * get current select nav page
     */
    public NavigationPage getCurrentNavigationPage() {
        // Returns null when tabs has not been built yet or currentIndex is past its end.
        if (tabs != null && tabs.size() > currentIndex) {
            return tabs.get(currentIndex);
        } else {
            return null;
        }
    }

    /**
     * 应用当前可见性到当前页面
     */
    public final void applyCurrentVisible() {
        // Reapplies the base class's last isVisibleToUser flag to the selected child.
        applyVisible(isVisibleToUser);
    }

    /**
     * 应用可见性
     */
    public final void applyVisible(boolean visible) {
        applyVisibleToCurrent(visible);
    }

    /**
     * 刷新当前页面
     */
    public void refreshCurrentFragment() {
        // Each child type has its own reload call, tested in this order. A child of another type,
        // or a position with no live fragment (null), is left alone.
        Fragment fragment = fragmentAdapter.getFragment(currentIndex);
        if (fragment instanceof HomeBaseFragment) {
            ((HomeBaseFragment) fragment).refresh();
        } else if (fragment instanceof HomeBaseLearnFragment) {
            ((HomeBaseLearnFragment) fragment).refreshData();
        } else if (fragment instanceof HomeExerciseFragment) {
            ((HomeExerciseFragment) fragment).requestData();
        } else if (fragment instanceof CustomWebFragment) {
            ((CustomWebFragment) fragment).reloadWebView();
        } else if (fragment instanceof BaseBrowserFragment) {
            ((BaseBrowserFragment) fragment).reload();
        }
    }

    /**
     * 初始化标签页
     */
    public final int initTabs() {
        NavigationPage page = null;
        if (getArguments() != null) {
            // A missing argument falls back to an empty NavigationPage, so tabs always gets at
            // least one entry.
            page = (NavigationPage) getArguments().getSerializable("home_tab");
        }
        if (page == null) {
            page = new NavigationPage();
        }
        // The return value is ignored, so any filtering must act on the children list itself
        // before it is copied below.
        HomeUtils.filterNavigationPages(page.getChildren());

        // The existing list is reused rather than replaced because fragmentAdapter holds the same
        // reference.
        if (tabs == null) {
            tabs = new ArrayList<>();
        } else {
            tabs.clear();
        }
        tabs.add(page);
        tabs.addAll(page.getChildren());
        binding.tabLayout.setVisibility(tabs.size() <= 1 ? View.GONE : View.VISIBLE);

        return tabs.size();
    }

    /**
     * setup tab navigator
     */
    public void setupNavigator() {
        // Runs at most once per view and needs inflateView to have run.
        if (!needsInit || binding == null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Keeps the selected title at 35% of the strip's width when the strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setBackgroundColor(Color.TRANSPARENT);
        navigatorAdapter = new MyCommonNavigatorAdapter();
        commonNavigator.setAdapter(navigatorAdapter);
        binding.tabLayout.setNavigator(commonNavigator);
        fragmentAdapter = new HomeBaseFragmentAdapter(this, tabs);
        binding.viewPager.setAdapter(fragmentAdapter);
        // Keeps every page alive, so the fragments map holds all of them once created. With a
        // single tab this is 0, which ViewPager raises to its minimum of 1.
        binding.viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // Links pager scroll and selection events to the title strip.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
        if (getActivity() instanceof IPageStyle) {
            // The pager sits below the nav bar but overlaps its rounded corner. For example, a 120
            // px bar with a 24 px corner gives a 96 px top margin.
            ViewUtils.setMarginTop(binding.viewPager, ((IPageStyle) getActivity()).getNavHeight()
                - ((IPageStyle) getActivity()).getNavCornerSize());
        }
        // Cleared before selecting so later selectPageById/selectPageByType calls move the pager
        // directly instead of storing pendingIndex.
        needsInit = false;
        if (pendingIndex >= 0) {
            currentIndex = pendingIndex;
            binding.viewPager.setCurrentItem(pendingIndex);
        } else {
            currentIndex = 0;
            binding.viewPager.setCurrentItem(0);
        }
        // Posted so the pager can create the current page first. If the page is still missing,
        // dispatchVisibility gets null and hides the nav bar.
        binding.getRoot().post(this::applyCurrentVisible);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subscription lasts from onActivityCreated to onDestroy, longer than the view, so the
        // handlers null-check the adapters.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a fresh navigator and adapter. Until then the old adapter fields keep
        // pointing at the previous view's objects.
        needsInit = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        switch (eventBusData.action) {
            // Title margins depend on KltBreakpointUtil.getMarginPx(), so the titles are rebuilt
            // when the breakpoint changes.
            case "ACTION_BREAK_POINT_SYS":
                // 刷新顶部导航
                refreshNavigator();
                break;
            case "tab_click":
                // Only a re-click on the home tab is handled here.
                if (!"klt.home".equals(eventBusData.data)) {
                    return;
                }
                // 未显示时不处理
                if (!getUserVisibleHint()) {
                    return;
                }
                if (fragmentAdapter == null) {
                    return;
                }
                // Only the two list-style children can scroll to top; web and exercise pages
                // ignore the click.
                Fragment fragment = fragmentAdapter.getFragment(currentIndex);
                if (fragment instanceof HomeBaseFragment) {
                    ((HomeBaseFragment) fragment).scrollToTop();
                } else if (fragment instanceof HomeBaseLearnFragment) {
                    ((HomeBaseLearnFragment) fragment).scrollToTop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新导航器
     */
    private void refreshNavigator() {
        // Null before the first setupNavigator, in which case the event is dropped.
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A page becoming visible first hands a coordinator layout to the nearest IRefreshPage
     * ancestor, then sets nav bar visibility by child type. A page being hidden only has its style
     * or visible flag cleared.
     */
    public final void dispatchVisibility(Fragment fragment, boolean visible) {
        if (visible) {
            Fragment parent = getParentFragment();
            IRefreshPage refreshPage = null;
            // Walks up to the first ancestor implementing IRefreshPage; if none exists, the
            // coordinator step is skipped.
            while (parent != null) {
                if (parent instanceof IRefreshPage) {
                    refreshPage = (IRefreshPage) parent;
                    break;
                }
                parent = parent.getParentFragment();
            }
            if (refreshPage != null) {
                // Exercise pages supply their own coordinator layout; every other page passes back
                // the refresh page's own layout.
                if (fragment instanceof HomeExerciseFragment) {
                    refreshPage.detachCoordinatorLayout(((HomeExerciseFragment) fragment).getCoordinatorLayout());
                } else {
                    refreshPage.detachCoordinatorLayout(refreshPage.getCoordinatorLayout());
                }
            }
            // Only HomeBaseFragment and HomeBaseLearnFragment keep the nav bar shown and restyle
            // it.
            if (fragment instanceof HomeBaseFragment) {
                updateNavVisible(true);
                ((HomeBaseFragment) fragment).setStyleEnabled(true);
                ((HomeBaseFragment) fragment).updatePageStyle(true);
            } else if (fragment instanceof HomeBaseLearnFragment) {
                updateNavVisible(true);
                ((HomeBaseLearnFragment) fragment).setPageVisible(true);
                ((HomeBaseLearnFragment) fragment).updateNavStyle(true);
            } else {
                // Web pages, exercise pages and a null fragment all hide the nav bar.
                updateNavVisible(false);
            }
        } else {
            // No nav bar change on hide; the newly visible page decides that in its own call.
            if (fragment instanceof HomeBaseFragment) {
                ((HomeBaseFragment) fragment).setStyleEnabled(false);
            } else if (fragment instanceof HomeBaseLearnFragment) {
                ((HomeBaseLearnFragment) fragment).setPageVisible(false);
            }
        }
    }

    public final void applyVisibleToCurrent(boolean visible) {
        // fragmentAdapter must exist; the fragment may be null if the page is not created yet.
        Fragment fragment = fragmentAdapter.getFragment(currentIndex);
        dispatchVisibility(fragment, visible);
    }

    /**
     * 选择页面通过页面id
     */
    public void selectPageById(String pageId) {
        // tabs must be filled by initTabs first. The first matching pageId wins, and no match
        // leaves the selection unchanged.
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).pageId, pageId)) {
                // Before setup the pager has no adapter, so the index is kept for setupNavigator
                // instead.
                if (!needsInit) {
                    binding.viewPager.setCurrentItem(i);
                } else {
                    pendingIndex = i;
                }
                break;
            }
        }
    }

    /**
     * 将可见性同步到当前子页面
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentAdapter == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        // Posted so the child is updated after the current call finishes; the lambda captures the
        // flag value passed in.
        binding.getRoot().post(() -> applyVisible(isVisibleToUser));
    }

    /**
     * 选择页面通过类型
     */
    public void selectPageByType(int type) {
        for (int i = 0; i < tabs.size(); i++) {
            // isView is the page type code; getItem maps 4 to the learn page and 5 to the exercise
            // page.
            if (tabs.get(i).isView == type) {
                if (!needsInit) {
                    binding.viewPager.setCurrentItem(i);
                } else {
                    pendingIndex = i;
                }
                break;
            }
        }
    }

    /**
     * Shifts this page's content up by y pixels; 0 puts it back. MainFragment uses it to keep pages
     * that are not shown at the offset of the collapsed header.
     */
    public void scrollTo(int y) {
        if (binding == null) {
            return;
        }
        // Scrolls the root view itself, so the strip and pager move together.
        binding.getRoot().scrollTo(0, y);
    }

    /**
     * Builds the navigator and child pages ahead of the lazy load, so a neighbour page is ready
     * before the user swipes to it. Does nothing before the view exists or once it is built.
     */
    public void preload() {
        // tabs != null means initTabs has already run.
        if (needsInit && binding != null && tabs != null) {
            setupNavigator();
        }
    }

    /**
     * 设置顶部内边距
     */
    public void setTopPadding(int topPadding) {
        // binding must exist. Left, right and bottom padding are reset to 0.
        binding.getRoot().setPadding(0, topPadding, 0, 0);
    }

    /**
     * Builds the tab strip's indicator and titles from the live tabs list.
     */
    public class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // Reads tabs on every call so notifyDataSetChanged picks up the current size.
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            ShapePagerIndicator indicator =
                new ShapePagerIndicator(context);
            indicator.setHorizontalPadding(DisplayUtils.dp2pxWithContext(getContext(), 12));// 水平padding
            indicator.setRoundRadius(DisplayUtils.dp2pxWithContext(getContext(), 16));// 圆角半径
            // A rounded fill behind the selected title, inset horizontally by 12dp.
            indicator.setFillColor(getResources().getColor(R.color.host_1A0d94ff));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Title view that switches between main-colour and gray fills on selection changes and
            // recomputes its margins each time.
            ShapePagerTitleView titleView = new ShapePagerTitleView(context) {

                @Override
                public void onDeselected(int index, int totalCount) {
                    super.onDeselected(index, totalCount);
                    setFillColor(context.getColor(com.huawei.android.klt.core.R.color.host_main_gray_color));
                    setCornerRadius(DisplayUtils.dp2pxWithContext(getContext(), 16));
                    setPadding(DisplayUtils.dp2pxWithContext(getContext(), 12), 0, DisplayUtils.dp2pxWithContext(getContext(), 12),
                        0);
                    // Margins are recomputed here because first or last status depends on the
                    // current count.
                    updateMargins(index);
                }

                @Override
                public void onSelected(int index, int totalCount) {
                    super.onSelected(index, totalCount);
                    setFillColor(context.getColor(com.huawei.android.klt.core.R.color.host_main_color));
                    setCornerRadius(DisplayUtils.dp2pxWithContext(getContext(), 16));
                    setPadding(DisplayUtils.dp2pxWithContext(getContext(), 12), 0, DisplayUtils.dp2pxWithContext(getContext(), 12),
                        0);// 水平padding：选中12dp
                    updateMargins(index);
                }

                // The first title gets the breakpoint margin on its left, and later ones an 8dp
                // gap. The last gets the breakpoint margin on its right. For example, with 3 tabs,
                // index 0 is (M, 0), 1 is (8dp, 0) and 2 is (8dp, M). A single tab gets M on both
                // sides.
                public final void updateMargins(int index) {
                    // 获取布局参数
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    // Null before the title has been added to a parent, so default wrap-content
                    // params are created.
                    if (mlp == null) {
                        mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // 设置边距
                    int marginLeft = isFirstItem(index) ? KltBreakpointUtil.getMarginPx() : DisplayUtils
                        .dp2pxWithContext(getContext(), 8);
                    int marginRight = isLastItem(index) ? KltBreakpointUtil.getMarginPx() : 0;
                    int marginTop = 0;
                    int marginBottom = 0;

                    // 应用边距（只有在需要改变时才设置）
                    if (marginLeft != mlp.leftMargin || marginTop != mlp.topMargin
                        || marginRight != mlp.rightMargin || marginBottom != mlp.bottomMargin) {
                        // setLayoutParams requests a new layout, which is why unchanged margins
                        // are skipped.
                        mlp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                        setLayoutParams(mlp);
                    }
                }
            };
            // An empty or missing name shows as ""; otherwise HomeUtils decides the shown text.
            titleView.setText(tabs == null || tabs.get(index) == null
                || TextUtils.isEmpty(tabs.get(index).name) ? "" : HomeUtils.getPageDisplayName(tabs.get(index)));
            titleView.setNormalColor(context.getColor(R.color.host_text_color_responsive));
            // The selected title is white on the main-colour fill, and unselected titles use the
            // responsive text colour.
            titleView.setSelectedColor(context.getColor(com.huawei.android.klt.compre.R.color.white));
            titleView.setOnClickListener(view -> {
                // 添加点击事件
                onItemClick(index, view);
            });
            return titleView;
        }

        public final boolean isFirstItem(int index) {
            return index == 0;
        }

        public final boolean isLastItem(int index) {
            // Uses the current getCount, so after tabs change the last title is found again on the
            // next state change.
            return index == getCount() - 1;
        }

        private void onItemClick(int index, View view) {
            // Records the click before switching the pager to the tapped index.
            Tracker.getInstance().trackClick(BuildConfig.trackCode010405.first, view);
            binding.viewPager.setCurrentItem(index);
        }

    }

    /**
     * 首页fragment适配器
     */
    public static class HomeBaseFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * The same list instance as HomePageFragment.tabs.
         */
        public List<NavigationPage> pages;

        /**
         * Position-to-fragment map of the pages the pager currently holds: filled in
         * instantiateItem, emptied in destroyItem.
         */
        public Map<Integer, Fragment> fragments = new HashMap<>();

        /**
         * Captured at construction and returned by the web bridge context created in getItem.
         */
        public Activity hostActivity;

        public HomeBaseFragmentAdapter(Fragment fragment, List<NavigationPage> pages) {
            // Only the current page is resumed; the others stay at most started.
            super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pages = pages;
            this.hostActivity = fragment.getActivity();
        }

        /**
         * get fragment
         */
        public Fragment getFragment(int position) {
            // Returns null for a position the pager has not created or has destroyed.
            return fragments.get(position);
        }

        public Map<Integer, Fragment> getFragments() {
            return fragments;
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            // super returns the existing fragment or one created by getItem; either way it is
            // recorded.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropped from the map before super removes the fragment.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Parcelable saveState() {
            // Returns no state, so this adapter keeps no saved child fragment state when the
            // pager's state is saved.
            return null;
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // isView is tested before pageId, so a page with isView 4 and pageId "0" still becomes
            // a learn page. Anything unmatched falls through to HomeBaseFragment.
            if (pages.get(position).isView == 4) {
                return HomeBaseLearnFragment.newInstance(pages.get(position), position);
            } else if (pages.get(position).isView == 5) {
                return HomeExerciseFragment.newInstance(pages.get(position), position);
            } else if ("0".equals(pages.get(position).pageId)) {
                // pageId 为 "0" 时加载自定义链接
                if (HomeUtils.isMemberCenterUrl(pages.get(position).diyUrl)) {
                    CustomWebFragment fragment = new CustomWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", pages.get(position).diyUrl);
                    fragment.setApiContext(
                        new IApiContext() {
                            @Override
                            public boolean handleLocalCall(String method, KltJsCallbackBean callbackBean) {
                                // Returns false for every method name.
                                return false;
                            }

                            @Override
                            public Activity getContext() {
                                return hostActivity;
                            }

                            @Override
                            public void onBridgeError(String title) {
                            }
                        });
                    fragment.setArguments(bundle);
                    return fragment;
                } else {
                    BaseBrowserFragment fragment = new BaseBrowserFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", pages.get(position).diyUrl);
                    fragment.setArguments(bundle);
                    return fragment;
                }
            }
            // The third argument is always empty here.
            return HomeBaseFragment.newInstance(pages.get(position), position, "");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pads the name with three spaces each side, so "Learn" gives "   Learn   ". The
            // strip's titles come from MyCommonNavigatorAdapter, not from this method.
            return "   " + pages.get(position).name + "   ";
        }
    }

}
