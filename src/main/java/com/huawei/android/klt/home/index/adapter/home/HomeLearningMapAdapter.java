/*
 * Shows learning-map items as LearningMapCardView cards, two per section, and opens the map for a
 * tapped card. The constructor stores the view type, title and loadMoreEnabled flag. The flag
 * matters only on tap, where openMap uses it to choose which tracking code to record before
 * calling KltRouteUtils.openMap with the item's id and map type.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.LearningMapCardView;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 学习地图
 */
public class HomeLearningMapAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    public HomeLearningMapAdapter(int viewType, String title, boolean loadMoreEnabled) {
        this.viewType = viewType;
        this.title = title;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_learning_map;
    }

    @Override
    public int getDataSize() {
        // Fixed count of two items for this section.
        return 2;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, int pos, int bindPos) {
        LearningMapCardView cardView = holder.getView(R.id.learning_card_View);
        // The reservation control is always hidden, and the user-name slot shows the date range
        // instead. For example, start and end times are cut to their date parts by TimeUtils and
        // joined as "start~end".
        cardView.setReservationVisible(false)
                .setStatus(HomeUtils.getLearningMapModeText(context, itemData.mapType))
                .setCoverImage(itemData.image)
                .setUserName(TimeUtils.getDatePart(itemData.startTime) + "~" + TimeUtils.getDatePart(itemData.endTime))
                .setCardTitle(itemData.name)
                .setViewCount(itemData.memberCount);
        cardView.setOnClickListener(v -> openMap(context, itemData, v));
    }

    private void openMap(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, View v) {
        // A repeat tap inside the rapid-click window is ignored, so it records no tracking event.
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (loadMoreEnabled) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010459.first, v);
        } else {
            Tracker.getInstance().trackClick(BuildConfig.trackCode01046001.first, v);
        }
        KltRouteUtils.openMap(context, itemData.id, itemData.mapType);
    }
}
