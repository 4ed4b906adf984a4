/*
 * Renders the header row of the recommendation block: it always reports exactly one item and binds
 * no data, so the row shows only what its layout contains.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;

/**
 * 首页-为你精选-推荐-头标题Adapter
 */
public class HomeRecommendHeadAdapter extends HomeBaseAdapter<PageDetailsBean> {
    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_recommend_head;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, PageDetailsBean bean, int position,
        int viewType) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
