/*
 * Contract a screen uses to drive a bottom navigation bar without knowing its layout;
 * DefaultNavigation and ManagerNavigation both implement it for tab setup, selection, badges,
 * styling and attaching the view.
 */
package com.huawei.android.klt.view.navigation;

import android.view.View;

import java.util.List;

/**
 * 导航栏接口
 */
public interface INavigation {

    View getView();

    void setNavDarkMode(int visibility, boolean isDarkMode);

    void setNavVisible(int visibility);

    void selectTab(int index, String secondTab);

    void setTabBadge(int index, int num, boolean showNum);

    void setTabListener(ITabListener listener);

    void setTabs(List<NavBean> tabs);

    int getTabIndex(String tabId);

    List<NavBean> getTabs();

    int getSelectIndex();

    int getNavHeight();

    int getNavCornerSize();

    int getNavBgColor();

    void resetHomeTab();
}
