/*
 * Callbacks a small-screen home page provides for header clicks, header visibility and page
 * refresh.
 */
package com.huawei.android.klt.compre.knowledgehelper;

import android.view.View;

/**
 * 小屏首页状态 包括header和刷新状态
 */
public interface IHomePage {
    void onHeaderClicked(View view);

    void setHeaderVisible(boolean isVisible);

    void onPageRefresh();
}
