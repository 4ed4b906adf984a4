/*
 * Binds one class card on the home page and opens the class details when it is tapped.
 * bindItemView fills a ClassFirstCardView from one content bean: participant count, cover, title,
 * then a status label, live flag and date line picked from the bean's status string. It ends by
 * attaching a click handler. onCardClick drops rapid repeat taps, records a click event and routes
 * to the class info page with the "trainee" role.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.ClassFirstCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 首页主页适配器-班级卡片
 */
public class HomeClassFirstCardAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Stores the view type and section title in fields inherited from the base adapter.
     */
    public HomeClassFirstCardAdapter(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    @Override public int getLayoutId() {
        return R.layout.home_list_item_class_first;
    }

    /**
     * Reports a data size of 1 no matter how many items were submitted.
     */
    @Override public int getDataSize() {
        return 1;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int itemCount) {
        ClassFirstCardView view = (ClassFirstCardView) holder.getView(R.id.card_first_class);
        view.setViewCount(item.participant);
        // The reservation flag is always cleared here, so this card never shows the reservation
        // state.
        view.setReservation(false).setCoverImage(item.imageUrl).setTitle(item.name);
        // When status is null or empty, the status text, live flag and date line are all left
        // untouched. A status outside the three cases falls to default: it still clears the live
        // flag and sets an empty date line.
        if (!TextUtils.isEmpty(item.status)) {
            String remainTimeText = "";
            switch (item.status) {
                case "published":
                    view.setStatusText(context.getString(R.string.home_class_status_unstart));
                    // ISO date strings from the bean are reduced to the yyyy-MM-dd pattern before
                    // being placed in the string resource. Not-started classes show the start
                    // date; ongoing and finished classes show the end date.
                    remainTimeText = context.getString(R.string.course_start_time, DateTimeUtils.convertIsoDate(item.startTime, "yyyy-MM-dd"));
                    break;
                case "publishing":
                    // Only the ongoing state sets a background colour together with its label; the
                    // other states set the text alone.
                    view.setStatus(ContextCompat.getColor(context, R.color.classes_opening_bg), context.getString(R.string.home_class_status_ongoing));
                    remainTimeText = context.getString(R.string.course_end_time, DateTimeUtils.convertIsoDate(item.endTime, "yyyy-MM-dd"));
                    break;
                case "finished":
                    view.setStatusText(context.getString(R.string.home_class_status_ended));
                    remainTimeText = context.getString(R.string.course_end_time, DateTimeUtils.convertIsoDate(item.endTime, "yyyy-MM-dd"));
                    break;
                default:
                    break;
            }
            // Only "publishing" marks the card as live.
            view.setLiving(item.status.equals("publishing"));
            view.setUserName(remainTimeText);
        }
        view.setOnClickListener(v -> onCardClick(context, item, v));
    }

    private static void onCardClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, View target) {
        // Rapid repeat taps return before tracking, so one burst of taps yields one event and one
        // navigation.
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010417.first, target);
        KltRouteUtils.openClassInfoWithRole(context, itemData.id, "trainee");
    }

}
