/*
 * Shows a single loading row at the end of the home list using a layout from the widget module.
 * The row has no data to bind; LoadStatus is a page-details bean that adds an isLoading flag.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;

import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.widget.R;

/**
 * 首页主页适配器-加载中尾部
 */
public class HomeFooterLoadingAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    @Override public int getItemCount() {
        // Fixed at one row regardless of submitted items.
        return 1;
    }

    @Override public int getLayoutId() {
        return R.layout.host_loading_footer;
    }

    @Override public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, int position, int itemCount) {
        // do nothing
    }

    public static class LoadStatus extends HomePageBean.DataBean.PageDetailsBean {
        private static final long serialVersionUID = -9138514914906512215L;

        public boolean isLoading;
    }

}
