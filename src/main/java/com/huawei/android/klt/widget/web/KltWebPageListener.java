/*
 * Callback contract for web page loading state changes and page events.
 */
package com.huawei.android.klt.widget.web;

/**
 * web页加载状态监听
 */
public interface KltWebPageListener {
    void onLoadingChanged(boolean loading);

    void onPageEvent();
}
