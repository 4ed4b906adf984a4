/*
 * Binds class search results onto ClassCardView rows and opens a class's detail page when a card
 * is tapped. convert fills the card from each SearchDataBean and picks a status label from its
 * status string. The card's click listener goes through openClassDetail, which drops rapid repeat
 * taps, reports the click to Tracker and then opens the class by its id through KltRouteUtils.
 */
package com.huawei.android.klt.home.index.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.SearchBean;
import com.huawei.android.klt.home.index.ui.home.widget.ClassCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

public class AllClassesAdapter extends BaseQuickAdapter<SearchBean.SearchDataBean, BaseViewHolder> {

    public AllClassesAdapter() {
        super(R.layout.home_list_item_class);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchBean.SearchDataBean item) {
        ClassCardView classCardView = holder.getView(R.id.card_class);
        classCardView.setFullWidth();
        // Rows are recycled, so the live state is reset before the status switch; only the
        // "publishing" case turns it back on.
        classCardView.setLiving(false);
        classCardView.setTitleMultiLine(false)
                .setCoverImage(item.imageUrl).setTitle(item.name).setViewCount(item.participant);
        // Three status strings are handled; for any other value no status method is called on the
        // card.
        switch (item.status) {
            case "finished":
                classCardView.setStatusWithColor(Color.WHITE, this.getContext().getString(R.string.home_class_status_ended));
                break;
            case "published":
                classCardView.setStatusWithColor(ContextCompat.getColor(this.getContext(),
                                com.huawei.android.klt.widget.R.color.host_white),
                        this.getContext().getString(R.string.home_class_status_unstart));
                break;
            case "publishing":
                classCardView.setLiving(true);
                classCardView.setStatus(Color.WHITE, ContextCompat.getColor(this.getContext(), R.color.classes_opening_bg),
                        this.getContext().getString(R.string.home_class_status_ongoing));
                break;
            default:
        }
        classCardView.setOnClickListener(v -> openClassDetail(item, v));
    }

    public final void openClassDetail(SearchBean.SearchDataBean bean, View v) {
        // A tap that FastClickUtils reports as too soon after the previous one returns here, so
        // neither the tracking event nor the navigation happens twice.
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // The click is reported before navigation, using the first element of the tracking code
        // from BuildConfig and the tapped view.
        Tracker.getInstance().trackClick(BuildConfig.trackCode010417.first, v);
        KltRouteUtils.openClassInfo(this.getContext(), bean.id);
    }

}
