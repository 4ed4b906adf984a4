/*
 * Binds course cards for a home page section and opens the course detail when a card is tapped.
 * The loadMoreEnabled flag, set at construction, decides the card width (default or full) and is
 * also passed to the price display. bindItemView fills a CourseCardView with price, tag, cover,
 * title, colour, counts and member status. onCardClick drops rapid repeat taps, records a click
 * and opens the detail through HomeUtils, logging any exception.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.CourseCardView;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 首页主页适配器-课程
 */
public class HomeCourseAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    public HomeCourseAdapter(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override public int getLayoutId() {
        return R.layout.home_list_item_course;
    }

    @Override public int getDataSize() {
        // Always reports a data size of 4.
        return 4;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int itemCount) {
        CourseCardView view = (CourseCardView) holder.getView(R.id.course_card_view);
        // A true flag keeps the card's default width; false stretches it to full width.
        if (loadMoreEnabled) {
            view.setDefaultWidth();
        } else {
            view.setFullWidth();
        }
        // The count text is told whether the course is paid, judged by HomeUtils.isPositiveNumber
        // on the price. The background colour is picked from the adapter position.
        view.setPriceInfo(item.price, item.actualPrice, loadMoreEnabled)
            .setStatusText(-1, context.getString(R.string.course_tag))
            .setCoverImage(item.imageUrl)
            .setTitle(item.name)
            .setBackgroundColor2(position)
            .setCountText(item.participant, item.purchaseCount, HomeUtils.isPositiveNumber(item.price))
            .setPurchasedCount(item.purchaseCount)
            .setVipStatus(item.existMember);
        view.setOnClickListener(v -> onCardClick(context, item, v));
    }

    private static void onCardClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, View target) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // Tracking happens before navigation, so a click is recorded even when opening the detail
        // page throws.
        Tracker.getInstance().trackClick(BuildConfig.trackCode010409.first, target);
        try {
            // The course id, resource id, application type, status and application relation id all
            // come from the tapped bean; the first and fourth arguments are fixed.
            HomeUtils.openCourseDetail(context, "1", itemData.id, "", itemData.courseResourceId,
                    itemData.applicationType, itemData.status, itemData.applicationRelationId);
        } catch (Exception e) {
            LogTool.error(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
        }
    }

}
