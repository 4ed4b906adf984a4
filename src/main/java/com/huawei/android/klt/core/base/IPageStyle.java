package com.huawei.android.klt.core.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.route.Config;

/**
 * Style settings for a page: navigation bar, status bar and full-screen flags, which can be set
 * together from a route Config.
 */
public interface IPageStyle {
    void setFragment(Fragment fragment);

    void setNavBgColor(int navBgColor);

    /**
     * Shadow, visibility and enabled state are set separately; a visible bar may still be
     * disabled.
     */
    void setNavShadowEnabled(boolean shadowEnabled);

    void setNavVisible(boolean navVisible);

    boolean isStatusBarDark();

    boolean isTranslucent();

    boolean isNavBarVisible();

    /**
     * Enabled and visible are separate states, read through isNavBarEnabled and isNavBarVisible.
     */
    boolean isNavBarEnabled();

    void setNavBarEnabled(boolean enabled);

    boolean isFullScreen();

    int getNavBgColor();

    int getNavHeight();

    int getNavCornerSize();

    /**
     * 根据路由配置文件对象属性统一配置相应信息
     *
     * @param config config配置文件对象
     * @see Config
     */
    void applyRouteConfig(Config config);

    /**
     * 获取导航栏容器
     *
     * @return ViewGroup
     */
    ViewGroup getNavContainer();

    /**
     * 是否可以使用右划返回
     *
     * @return boolean
     */
    boolean isSwipeEnabled();

    /**
     * 设置导航栏内容
     *
     * @param navTitle 导航栏标题
     * @param navTitleColor 导航栏标题颜色
     * @param navTitleBold 导航栏标题字体加粗
     */
    void setNavTitleStyle(String navTitle, int navTitleColor, boolean navTitleBold);

    /**
     * 设置导航栏关闭是否可见以及关闭按钮点击可触发
     *
     * @param visible 可见性
     * @param enabled 是否可点击
     */
    void setNavCloseVisible(boolean visible, boolean enabled);

    /**
     * 设置导航栏返回是否可见
     *
     * @param visible 可见性
     */
    void setNavBackVisible(boolean visible);
}
