/*
 * Callbacks a host implements to follow the two-level view: whether refresh is enabled, scroll
 * offsets, title changes and background changes.
 */
package com.huawei.android.klt.home.index.ui.home.fragment.listener;

import android.graphics.drawable.Drawable;

/**
 * 首页 2度模板监听
 */
public interface IHomeOpenTwoLevelListener {
    void setRefreshEnabled(boolean enabled);

    void onScrollChanged(int verticalOffset, int maxOffset);

    void onTitleChanged(String title);

    void onBackgroundChanged(Drawable drawable, int floatingColor);
}
