package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.ClassCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

public class HomeClassAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_class;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int viewType) {
        ClassCardView cardView = (ClassCardView) holder.getView(R.id.card_class);
        // The card is reset and living cleared first, since only the publishing status sets living
        // to true.
        cardView.setDefaultSize();
        cardView.setLiving(false);
        cardView.setTitleMultiLine(false)
                .setCoverImage(item.imageUrl)
                .setTitle(item.name)
                .setViewCount(item.participant);
        // An unmatched status leaves the card as reset, and a null status throws
        // NullPointerException in the switch.
        switch (item.status) {
            case "published":
                cardView.setStatusWithColor(ContextCompat.getColor(context, com.huawei.android.klt.widget.R.color.host_white), context.getString(R.string.home_class_status_unstart));
                break;
            case "finished":
                cardView.setStatusWithColor(-1, context.getString(R.string.home_class_status_ended));
                break;
            case "publishing":
                cardView.setLiving(true);
                cardView.setStatus(-1, ContextCompat.getColor(context, R.color.classes_opening_bg), context.getString(R.string.home_class_status_ongoing));
                break;
        }

        cardView.setOnClickListener(v -> onClassClick(context, item, v));
    }

    @Override
    public int getDataSize() {
        // Load-more is on by default, so this caps the row at four cards even when more items
        // exist.
        return 4;
    }

    private static void onClassClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, View v) {
        // A rapid repeat tap neither tracks the click nor opens the class.
        if (FastClickUtils.isRapidClick()) {
            return;
        }

        Tracker.getInstance().trackClick((String) BuildConfig.trackCode010417.first, v);

        KltRouteUtils.openClassInfo(context, contentsBean.id);
    }
}
