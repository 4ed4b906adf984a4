package com.huawei.android.klt.compre.siginview.calendar.enumeration;

/**
 * 日历选中日期变化的原因
 */
public enum DateChangeBehavior {
    /**
     * 日历第一次显示
     */
    INITIALIZE,
    /**
     * 点击了某一天
     */
    CLICK,
    /**
     * 翻页
     */
    PAGE,
    /**
     * 代码调用
     */
    API
}
