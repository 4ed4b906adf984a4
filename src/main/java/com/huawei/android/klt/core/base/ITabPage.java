package com.huawei.android.klt.core.base;

/**
 * Tab切换页面
 * 
 */
public interface ITabPage {
    /**
     * 针对tab跳转
     *
     * @param uri 地址
     */
    void setTabTitle(String uri);

    /**
     * tab对应是否可见
     *
     * @return true可见
     */
    boolean isTabVisible();
}
