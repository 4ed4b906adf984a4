/*
 * Receives the Boolean/String result pair from MainViewModel.loadNavigationTabs together with the
 * list read from cache beforehand. With cached pages it builds the tabs from them; without any it
 * shows a state message.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.util.Pair;

import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.List;

class NavigationLoadConsumer extends BaseConsumer<Pair<Boolean, String>> {
    private final MainFragment fragment;
    private final List<HomeTabBean.NavigationPage> list;

    NavigationLoadConsumer(MainFragment fragment, List<HomeTabBean.NavigationPage> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void accept(Pair<Boolean, String> result) {
        fragment.binding.loadingView.showNormal();
        if (list == null || list.isEmpty()) {
            // When result.first is true the SERVER_ERROR state is shown, otherwise EMPTY;
            // result.second is the message in both cases.
            if (result.first) {
                fragment.binding.loadingView.setStateWithMessage(
                    SimpleStateView.State.SERVER_ERROR, result.second);
            } else {
                fragment.binding.loadingView.setStateWithMessage(
                    SimpleStateView.State.EMPTY, result.second);
            }
        } else {
            fragment.loadNavigation(list);
        }
    }
}
