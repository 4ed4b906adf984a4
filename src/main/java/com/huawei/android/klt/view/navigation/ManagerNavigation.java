/*
 * Builds the manager bottom bar with the same background strip and tab row as DefaultNavigation,
 * but with two fixed tabs: a report home page and a me page. setTabs fills `tabs` and the tab row
 * in matching order, and taps go straight to selectTab. selectTab updates each cell, notifies the
 * ITabListener and stores selectIndex for repeat detection. resetHomeTab hands this view to
 * NavigationEventHelper instead of touching the cells.
 */
package com.huawei.android.klt.view.navigation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavigationEventHelper;

/**
 * 主页 导航栏选项卡内容的视图由各页面控制，导航栏
 */
public class ManagerNavigation extends FrameLayout implements INavigation {

    public ShapeConstraintLayout bgLayout;
    public LinearLayout tabContainer;
    public ITabListener tabListener;
    /**
     * Set only by setTabs; selectTab and getCurrentTab read it by position.
     */
    public List<NavBean> tabs;
    /**
     * Starting at 0 makes a first selectTab(0) count as a repeat of the current tab.
     */
    public int selectIndex = 0;
    public int navBgColor = Color.parseColor("#FCF8FAFD");

    public ManagerNavigation(Context context) {
        super(context);
        initView();
    }

    public ManagerNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Same layering as DefaultNavigation: a 52dp background pinned to the bottom and a full-height
     * tab row, so cells taller than the strip extend above it.
     */
    private void initView() {
        View bgView = LayoutInflater.from(getContext()).inflate(R.layout.host_nav_bg, this, false);
        bgLayout = bgView.findViewById(R.id.layout_bg);
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(52));
        bgParams.gravity = Gravity.BOTTOM;
        addView(bgView, bgParams);

        tabContainer = new LinearLayout(getContext());
        tabContainer.setBackgroundColor(Color.parseColor("#00000000"));
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.BOTTOM);
        LayoutParams tabParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabParams.gravity = Gravity.BOTTOM;
        addView(tabContainer, tabParams);
    }

    @Override
    public View getView() {
        return this;
    }

    private void setDarkMode(boolean isDarkMode) {
        navBgColor = isDarkMode ? Color.parseColor("#1AF8FAFD") : Color.parseColor("#FCF8FAFD");
        bgLayout.setFillColor(navBgColor);
    }

    @Override
    public void setNavDarkMode(int visibility, boolean isDarkMode) {
        // Exceptions from applying the fill are logged, not rethrown.
        try {
            setDarkMode(isDarkMode);
        } catch (Exception e) {
            LogTool.logError(e.getMessage());
        }
    }

    @Override
    public void setNavVisible(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void selectTab(int index, String name) {
        // True when the tab differs from the last selection, and cells get its negation as the
        // repeat flag. The listener runs before selectIndex moves, so it still sees the previous
        // position.
        boolean isFirst = this.selectIndex != index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            DefaultTabView tabView = (DefaultTabView) tabContainer.getChildAt(i);
            tabView.setSelected(index == i, !isFirst);
        }
        if (this.tabListener != null) {
            NavBean navBean = this.tabs.get(index);
            this.tabListener.onTabChanged(navBean, index, name);
            if (!isFirst && navBean != null) {
                // 首页的 Tab 被重复点击，才回调首页刷新方法
                if (TextUtils.equals(this.tabs.get(index).relateType, "home")) {
                    EventBusHelper.post(new EventBusData("tab_click", "klt.home"));
                }
            }
        }
        this.selectIndex = index;
    }

    @Override
    public void setTabBadge(int index, int num, boolean showNum) {

    }

    @Override
    public void setTabListener(ITabListener listener) {
        this.tabListener = listener;
    }

    @Override
    public void setTabs(List<NavBean> tabs) {
        // Titles come from positions 0 and 1 of host_tab_title_manager, so that array needs at
        // least two entries.
        String[] tabStringArr = getContext().getResources().getStringArray(R.array.host_tab_title_manager);
        List<NavBean> navItems = new ArrayList<>();
        NavBean homeNav = new NavBean(tabStringArr[0], "host/nav/home.json", "manager_home");
        // The home tab carries the manager report URL from KltRouteUtils, plus two display flags
        // set on the bean.
        homeNav.relateUrl = KltRouteUtils.buildManagerReportHomeUrl();
        homeNav.showH5Title = false;
        homeNav.removeBottomCorner = true;
        navItems.add(homeNav);
        NavBean meNav = new NavBean(tabStringArr[1], "host/nav/me.json", "manager_me");
        navItems.add(meNav);
        // Views are rebuilt after tabs is replaced, so positions stay aligned with the indices
        // captured by the click handlers.
        this.tabs = navItems;
        tabContainer.removeAllViews();
        for (int i = 0; i < navItems.size(); i++) {
            NavBean navBean = navItems.get(i);
            addTabView(navBean, i);
        }
    }

    @Override
    public int getTabIndex(String tabId) {
        // Position of the first tab whose getTabModule equals tabId; 0 when nothing matches or
        // there are no tabs.
        if (this.tabs != null && this.tabs.size() > 0) {
            for (int i = 0; i < this.tabs.size(); i++) {
                String tabTemId = this.tabs.get(i).getTabModule();
                if (TextUtils.equals(tabTemId, tabId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void resetHomeTab() {
        NavigationEventHelper.onNavigationAttached(this);
    }

    /**
     * Neither setAI nor setHome is called, so these cells take the plain path. setIconAndLottie
     * applies the smaller margin and inscribed icon size, and selection only plays or resets the
     * animation, without rocket states.
     */
    private void addTabView(NavBean navBean, int index) {
        DefaultTabView defaultTabView = new DefaultTabView(getContext());
        defaultTabView.setName(navBean.cnName);
        defaultTabView.setIconAndLottie(navBean.checkedLottie);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        tabContainer.addView(defaultTabView, index, param);
        defaultTabView.setOnClickListener(v -> onTabClick(index, v));
    }

    /**
     * Every tap, including one on the current tab, goes through selectTab and notifies the
     * listener.
     */
    public final void onTabClick(int index, View v) {
        selectTab(index, "");
    }

    /**
     * Null before setTabs has run.
     */
    public NavBean getCurrentTab() {
        if (tabs != null) {
            return tabs.get(selectIndex);
        }
        return null;
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    @Override
    public int getNavBgColor() {
        return navBgColor;
    }

    @Override
    public int getNavCornerSize() {
        // Corner size and height match the 52dp background strip from initView.
        return dpToPx(16);
    }

    @Override
    public int getNavHeight() {
        return dpToPx(52);
    }

    @Override
    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public List<NavBean> getTabs() {
        return tabs;
    }
}
