/*
 * Shows up to four class cards with a cover, title, participant count and a status label taken
 * from the item's status string. A tap on a card is throttled, tracked and opens the class detail
 * page for the item id. EnrollCallback handles an enrollment response. On success it shows a
 * toast, increments the item's participant count, marks it enrolled and asks the adapter to redraw
 * that position; on failure it shows the server message or a default one.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.ReportClassBean;
import com.huawei.android.klt.home.index.ui.home.widget.ClassCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeClassAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_class;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int position, int viewType) {
        ClassCardView cardView = (ClassCardView) holder.getView(R.id.card_class);
        // Size and the living flag are reset first because recycled cards may carry a previous
        // item's state.
        cardView.setDefaultSize();
        cardView.setLiving(false);
        cardView.setTitleMultiLine(false)
                .setCoverImage(item.imageUrl)
                .setTitle(item.name)
                .setViewCount(item.participant);
        // Only these three statuses change the label, and any other value keeps whatever the card
        // already shows. The status must not be null, since a switch on a null String throws.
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
        // With load-more on by default, a section of 7 classes shows 4.
        return 4;
    }

    private static void onClassClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }

        // Tracking happens only after the rapid-click check, so dropped taps are not counted.
        Tracker.getInstance().trackClick(BuildConfig.trackCode010417.first, v);

        KltRouteUtils.openClassInfo(context, contentsBean.id);
    }

    /**
     * Has no constructor, so adapter, context, contentsBean and position must be assigned before
     * the call is enqueued.
     */
    private static class EnrollCallback implements Callback<ReportClassBean> {
        public HomeClassAdapter adapter;

        public Context context;

        public HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean;

        public int position;

        @Override
        public void onFailure(Call<ReportClassBean> call, Throwable t) {
            KltToast.makeText(this.context, this.context.getString(R.string.home_class_enroll_failure)).show();
        }

        @Override
        public void onResponse(Call<ReportClassBean> call, Response<ReportClassBean> response) {
            // Success needs both an HTTP success status and a body code of 200.
            if (response.isSuccessful() && response.body().code == 200) {
                KltToast.makeText(this.context, this.context.getString(R.string.home_class_enroll_success)).show();
                // The participant string must hold a decimal integer: "12" becomes "13", and a
                // non-numeric value throws.
                this.contentsBean.participant = String.valueOf(Integer.parseInt(this.contentsBean.participant) + 1);
                this.contentsBean.enrollStatus = 1;
                // Rebinding the stored position makes the card show the new count.
                this.adapter.notifyItemChanged(this.position);
            } else {
                // A missing body or blank message falls back to the generic failure text.
                String error = (response.body() == null) ? "" : response.body().message;
                if (TextUtils.isEmpty(error)) {
                    error = this.context.getString(R.string.home_class_enroll_failure);
                }
                KltToast.makeText(this.context, error).show();
            }
        }
    }
}
