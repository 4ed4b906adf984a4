/*
 * Callback for when a learning function is chosen, carrying a hint, a source record and an
 * OnAccept.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;

public interface LearnFunctionListener {
    void onLearnFunctionSelected(String hint, HomePageLearnCircleBean.DataBean.RecordBean source, HomeBaseLearnFragment.OnAccept onAccept);
}
