/*
 * Binds exam cards for a home page section and opens the exam info page on tap. The
 * loadMoreEnabled flag from the constructor chooses between the card's default width and full
 * width. bindItemView fills a HotExamCardView with a label, cover, title and participant count.
 * onCardClick drops rapid repeat taps, records the click and routes by exam id, logging any
 * exception.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.HotExamCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 首页主页适配器-测试
 */
public class HomeExamAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    public HomeExamAdapter(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override public int getLayoutId() {
        return R.layout.home_list_item_exam_list_item;
    }

    @Override public int getDataSize() {
        // Always reports a data size of 4.
        return 4;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int itemCount) {
        HotExamCardView view = (HotExamCardView) holder.getView(R.id.hot_exam_card_view);
        if (loadMoreEnabled) {
            view.setDefaultWidth();
        } else {
            view.setFullWidth();
        }
        view.setStatus(context.getString(R.string.home_label_exams))
            .setCover(item.imageUrl)
            .setTitle(item.name == null ? "" : item.name)
            .setViewCount(item.participant);

        view.setOnClickListener(v -> onCardClick(context, item, v));
    }

    private void onCardClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // The click is tracked before routing, so it is counted even if opening the exam info
        // throws.
        Tracker.getInstance().trackClick(BuildConfig.trackCode010411.first, v);
        try {
            KltRouteUtils.openExamInfo(context, item.id);
        } catch (Exception e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
    }
}
