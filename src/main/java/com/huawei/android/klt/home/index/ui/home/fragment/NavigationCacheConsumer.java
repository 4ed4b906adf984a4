/*
 * Handles a successful navigation response from MainViewModel: it clears the loading state, stores
 * the pages under the key loadNavigationCache reads, and builds the tabs from them through
 * MainFragment.loadNavigation.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.home.data.bean.HomeTabBean;

import java.io.Serializable;

class NavigationCacheConsumer extends BaseConsumer<HomeTabBean> {
    private final MainFragment fragment;

    NavigationCacheConsumer(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(HomeTabBean homeTabBean) {
        fragment.binding.loadingView.showNormal();
        CacheHelper.getInstance().put("home_navigation_cache", (Serializable) homeTabBean.data.getNavigationPages());
        fragment.loadNavigation(homeTabBean.data.getNavigationPages());
    }
}
