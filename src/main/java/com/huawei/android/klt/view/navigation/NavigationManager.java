/*
 * Builds the host screen's bottom navigation and routes tab selection to fragments hosted inside
 * one TabLoadingFragment2. bindView stores the host view, reads the cached tabs and attaches the
 * loading fragment. loadTabs computes the main-school flag on a background task, then waits for
 * the AI status request before createNavigation picks a manager, default or custom navigation. The
 * navigation reports selections back through onTabChanged, which records the selected bean and
 * position, shows the fragment keyed by module and index, and updates the floating button. A
 * selection requested before the navigation exists is held as pending and applied once it does.
 */
package com.huawei.android.klt.view.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.R;
import com.huawei.android.klt.compre.school.template.KLTNavigationHelper;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.EmptyUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.view.TabHelper;
import com.huawei.android.klt.view.loading.TabLoadingFragment2;
import com.huawei.android.klt.widget.ai.KltAiHelper;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

import java.util.List;

/**
 * 子模块入口统一底导管理类
 *
 */
public class NavigationManager implements ITabListener, TabLoadingFragment2.LoadingFragmentListener {

    /**
     * Null until createNavigation runs. Most public methods check it first and do nothing, or
     * return 0 or null, before then.
     */
    public INavigation navigation;
    public FragmentActivity activity;
    public TabLoadingFragment2 tabFragment;
    public INavigationSelectTab selectTabListener;
    public NavBean selectedBean;
    public int selectedPosition;
    /**
     * pendingTab and pendingUri are set by selectTabWithUri when no navigation exists. They are
     * applied and then reset to null and "" after each selectTab call in createNavigation or
     * onLoadRequested.
     */
    public String pendingTab;
    public String pendingUri;
    public FrameLayout tabContainer;
    public View hostView;

    /**
     * The loading fragment is created here but only attached by showMainView. Its listener is this
     * manager, so the fragment can trigger onLoadRequested.
     */
    public NavigationManager(@NonNull FragmentActivity activity) {
        this.activity = activity;
        tabFragment = new TabLoadingFragment2();
        tabFragment.setLoadingListener(this);
    }

    /**
     * Starts from the stored preference, which defaults to false. OpenHelper's main-manager answer
     * replaces it whenever OpenHelper's status string is non-empty. loadTabs runs this off the
     * calling thread.
     */
    public static Boolean isMainSchoolType() {
        Boolean isMsType = PreferenceUtils.getBooleanValue("preferences_klt", "main_school_type", false);
        if (!TextUtils.isEmpty(OpenHelper.getMainManagerStatus())) {
            isMsType = OpenHelper.isMainManager();
        }
        return isMsType;
    }

    /**
     * Only sets a badge (a count and a dot flag) on the tab at index; it does not change the
     * selected tab.
     */
    public void selectTabAt(int index, int dotNumber, boolean showPot) {
        if (navigation != null) {
            navigation.setTabBadge(index, dotNumber, showPot);
        }
    }

    /**
     * Badges the first tab whose module equals moduleName, unless that tab's position equals
     * index, and then stops. Passing -1, as selectTab does, badges any match. Nothing happens if
     * navigation, the tab list or moduleName is null.
     */
    public void selectTabByModule(int index, String moduleName, int dotNumber, boolean showPot) {
        if (navigation == null) {
            return;
        }
        List<NavBean> tabs = navigation.getTabs();
        if (tabs == null || moduleName == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (moduleName.equals(tabs.get(i).getTabModule())) {
                if (i != index) {
                    selectTabAt(i, dotNumber, showPot);
                }
                break;
            }
        }
    }

    public void selectTab(String tabType, int dotNumber, boolean showPot) {
        selectTabByModule(-1, tabType, dotNumber, showPot);
    }

    /**
     * Passes the stored selected position, together with the animation flag, to setNavDarkMode.
     */
    public void updateSelectedTab(boolean animation) {
        if (navigation == null) {
            return;
        }
        navigation.setNavDarkMode(selectedPosition, animation);
    }

    /**
     * 加载Tab列表数据，创建底导
     */
    public void loadTabs(List<NavBean> tabs) {
        // 如果Activity不是正在运行状态，直接返回
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 加载底导，并记录创建类型
        SchoolManager.getInstance().setNavigationMode("1");
        // The cover's click handler is registered here, before the asynchronous build, so it is in
        // place when a custom navigation later shows the cover.
        hostView.findViewById(R.id.w3_host_cover).setOnClickListener(this::onCoverClick);
        // Clears the previous navigation view, because createNavigation appends a new one to this
        // container.
        tabContainer.removeAllViews();
        // The result of isMainSchoolType is passed to onTabsLoaded along with the tabs. The
        // navigation is therefore built after loadTabs has returned.
        KltAsyncTask.getInstance().runCallable(NavigationManager::isMainSchoolType, res -> {
            onTabsLoaded(tabs, res);
        });
    }

    /**
     * The main-school flag takes priority over the tabs. Null or empty tabs give the default
     * navigation, and anything else gives the custom one. Example: flag false with three tabs
     * produces a CustomNavigation with an expand listener.
     */
    public final void createNavigation(List<NavBean> tabs, boolean isMainSchoolType) {

        // 如果是全局管理类型，那么创建管理类型的底导
        if (isMainSchoolType) {
            navigation = new ManagerNavigation(activity);
        } else if (tabs == null || tabs.isEmpty()) {
            // 没有自定义Tab，创建默认底导
            navigation = new DefaultNavigation(activity);
        } else {
            // 使用自定义底导
            navigation = new CustomNavigation(activity);
            // Replaces the "1" recorded in loadTabs, so the mode reads "2" only when a custom
            // navigation is built.
            SchoolManager.getInstance().setNavigationMode("2");
            ((CustomNavigation) navigation).setTabExpandListener(new ITabExpandListener() {
                @Override
                public void onTabExpand(float alpha) {
                    // The cover is visible while alpha is above 0 and takes that alpha, so it
                    // fades along with the expand animation. At 0 it is set to GONE.
                    hostView.findViewById(R.id.w3_host_cover).setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
                    hostView.findViewById(R.id.w3_host_cover).setAlpha(alpha);
                }

                @Override
                public void onTabCollapse(float alpha) {
                    // Collapse follows the same rule as expand, so the cover disappears once alpha
                    // falls to 0.
                    hostView.findViewById(R.id.w3_host_cover).setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
                    hostView.findViewById(R.id.w3_host_cover).setAlpha(alpha);
                }
            });
        }

        // The listener must be attached before the initial selectTab below, so that onTabChanged
        // receives the first selection.
        navigation.setTabListener(this);
        navigation.setTabs(tabs);

        tabContainer.addView(navigation.getView());

        // 获取当前选中的Tab，并通知选中，底导会继续回调到onTabChanged方法
        int index = navigation.getSelectIndex();

        // 如果有指定待选中的Tab，那么切换Tab
        if (!TextUtils.isEmpty(pendingTab)) {
            // A pending tab overrides the index the navigation reports as selected.
            index = navigation.getTabIndex(pendingTab);
        }
        navigation.selectTab(index, pendingUri);
        // Clearing the pending values stops onLoadRequested from applying the same request a
        // second time.
        pendingTab = null;
        pendingUri = "";
    }

    /**
     * INVISIBLE shows the w3_tab_mask overlay, while VISIBLE or GONE hide it. The navigation is
     * updated even when hostView has not been bound.
     */
    public void setNavigationVisible(int visibility) {
        if (navigation != null) {
            navigation.setNavVisible(visibility);
        }

        if (hostView == null) {
            return;
        }

        View view = hostView.findViewById(R.id.w3_tab_mask);
        if (visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The key combines module and index, so two tabs with the same module at different positions
     * get separate fragments. The bean's fields, the link uri and the position travel in the
     * Bundle.
     */
    public final void showTabFragment(NavBean bean, int index, String linkUri) {
        String tabKey = TabHelper.getIndexedKey(bean.getTabModule(), index);
        Bundle bundle = new Bundle();
        bundle.putString("cnName", bean.cnName);
        bundle.putString("enName", bean.enName);
        bundle.putString("relateType", bean.relateType);
        bundle.putString("relateUrl", bean.relateUrl);
        bundle.putBoolean("showH5Title", bean.showH5Title);
        bundle.putBoolean("removeBottomCorner", bean.removeBottomCorner);
        bundle.putString("openUri", linkUri);
        bundle.putInt("key_position", index);
        if (tabFragment != null) {
            tabFragment.showBundleFragment(tabKey, bundle);
        }
    }

    /**
     * hostView must be set before initTabs, because loadTabs and createNavigation look up views
     * inside it.
     */
    public void bindView(View view) {
        this.hostView = view;
        initTabs(view);
        showMainView();
    }

    /**
     * Repeats the selection step from the end of createNavigation when the loading fragment asks
     * for it. It does nothing until a navigation exists.
     */
    @Override
    public void onLoadRequested() {
        if (navigation == null) {
            return;
        }
        // 获取当前选中的Tab，并通知选中，底导会继续回调到onTabChanged方法
        int index = navigation.getSelectIndex();

        // 如果有指定待选中的Tab，那么切换Tab
        if (!TextUtils.isEmpty(pendingTab)) {
            index = navigation.getTabIndex(pendingTab);
        }
        navigation.selectTab(index, pendingUri);
        pendingTab = null;
        pendingUri = "";
    }

    @Override
    public void onTabChanged(NavBean tab, int position, String uri) {
        // Tabs with a null or empty relateType are ignored, so the previous selection and fragment
        // stay as they were.
        if (TextUtils.isEmpty(tab.getTabModule())) {
            return;
        }
        this.selectedBean = tab;

        // 保存选中的位置
        this.selectedPosition = position;

        // 显示Tab对应的fragment
        showTabFragment(tab, position, uri);

        // 设置悬浮按钮的显隐菜单类型
        KltFloatManager.getInstance().setLocked(tab.isHideFloatTab());
        // The audio state follows hasAudioTab, which is true only for "video" tabs.
        KltFloatManager.getInstance().onAudioStateChanged(tab.hasAudioTab());

        // The external listener is notified last, after the fragment and the floating state have
        // been updated.
        if (selectTabListener != null) {
            selectTabListener.onTabSelected(position);
        }
    }

    /**
     * Adds the loading fragment to w3_content_layout at most once. commitNowAllowingStateLoss
     * applies it synchronously, even after state has been saved. A destroyed fragment manager is
     * logged and skipped.
     */
    public final void showMainView() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isDestroyed()) {
            String msg = "[showMainView] manager isDestroyed.";
            HostLogger.logErrorTaggedThrowable("NavigationManager", msg, new Exception("showMainView"));
            return;
        }
        if (tabFragment.isAdded()) {
            return;
        }
        manager.beginTransaction().add(R.id.w3_content_layout, tabFragment).commitNowAllowingStateLoss();
    }

    public void clearNavigation() {
        if (navigation == null) {
            return;
        }
        navigation.resetHomeTab();
    }

    public Fragment getCurrentFragment() {
        if (selectedBean == null || tabFragment == null) {
            return null;
        }
        // Rebuilds the same indexed key that showTabFragment used, so the lookup finds the
        // fragment shown for the current selection.
        String tabKey = TabHelper.getIndexedKey(selectedBean.getTabModule(), selectedPosition);
        return tabFragment.findFragment(tabKey);
    }

    public NavBean getSelectedBean() {
        return selectedBean;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This getter and the two after it return 0 until a navigation exists.
     */
    public int getNavBackgroundColor() {
        if (navigation == null) {
            return 0;
        }
        return navigation.getNavBgColor();
    }

    public int getNavCornerSize() {
        if (navigation == null) {
            return 0;
        }
        return navigation.getNavCornerSize();
    }

    public int getNavHeight() {
        if (navigation == null) {
            return 0;
        }
        return navigation.getNavHeight();
    }

    public List<NavBean> getCachedTabs() {
        // Casts whatever is cached under the main navigation key. The result is null when nothing
        // is cached.
        return (List<NavBean>) CacheHelper.getInstance().get(TabHelper.getMainNavigationKey());
    }

    /**
     * 指定模块的Fragment
     *
     * @param module 模块
     */
    public Fragment getTabFragment(String module) {
        if (navigation == null || tabFragment == null) {
            return null;
        }
        // The index comes from the navigation, so the key matches the one showTabFragment built.
        // findFragment can still return null if that tab has never been shown.
        int index = navigation.getTabIndex(module);

        String tabKey = TabHelper.getIndexedKey(module, index);
        return tabFragment.findFragment(tabKey);
    }

    public final void initTabs(View view) {
        tabContainer = view.findViewById(R.id.w3_tab_container);
        List<NavBean> tabs = getCachedTabs();
        // Null and empty caches both lead to loadTabs(null), which builds the default navigation
        // unless the main-school flag is set.
        if (tabs == null || tabs.isEmpty()) {
            loadTabs(null);
        } else {
            loadTabs(tabs);
        }
    }

    /**
     * 判断当前选中Tab的类型是否匹配
     *
     * @param params 跳转参数
     */
    public boolean isCurrentTab(String params) {
        if (selectedBean == null || TextUtils.isEmpty(params)) {
            return false;
        }
        // Compares against the raw relateType. Empty params or no selection give false.
        return params.equals(selectedBean.relateType);
    }

    public void openTab(String type) {
        selectTabWithUri(type, "");
    }

    /**
     * A null or empty uri becomes "". Without a navigation, the request is stored as pending and
     * replaces any earlier pending request.
     */
    public void selectTabWithUri(String type, String uri) {
        if (TextUtils.isEmpty(uri)) {
            uri = "";
        }
        if (navigation != null) {
            int index = navigation.getTabIndex(type);
            navigation.selectTab(index, uri);
        } else {
            pendingTab = type;
            pendingUri = uri;
        }
    }

    public final void onCoverClick(View view) {
        // A tap on the cover expands a collapsed custom navigation over 300 ms. Otherwise it just
        // hides the cover.
        if (((CustomNavigation) navigation).isCollapsed()) {
            ((CustomNavigation) navigation).animateExpand(300);
        } else {
            hostView.findViewById(R.id.w3_host_cover).setVisibility(View.GONE);
        }
    }

    public void setSelectTabListener(INavigationSelectTab selectTabListener) {
        this.selectTabListener = selectTabListener;
    }

    public final void buildNavigation(List<NavBean> tabs, Boolean isMainSchoolType) {
        createNavigation(tabs, isMainSchoolType);
    }

    public final void onTabsLoaded(List<NavBean> tabs, Boolean isMainSchoolType) {
        // The helper is enabled only when the flag is false and the tabs are empty, which is the
        // case where the default navigation is built. Example: flag false with null tabs gives
        // true.
        boolean enable = !isMainSchoolType && EmptyUtils.isEmpty(tabs);
        KLTNavigationHelper.getInstance().setEnabled(enable);
        // 请求Ai模块是否开启了功能
        KltAiHelper.requestAiModelStatus(() -> buildNavigation(tabs, isMainSchoolType));
    }
}
