/*
 * Binds exam voucher cards and opens the voucher page on tap. The loadMoreEnabled flag is not set
 * by the constructor; setVipMode sets it. It decides the card size, is passed to the price display
 * and selects one of two tracking codes. bindItemView fills an ExamVouchersCardView from each
 * content bean; onCardClick drops rapid repeat taps, tracks and opens the voucher by id, logging
 * any exception.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.ExamVouchersCardView;
import com.huawei.android.klt.home.index.utils.HomeOpenHelper;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 首页主页适配器-考试券
 */
public class HomeExamVouchersAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {
    /**
     * Sets only the inherited view type and title; the size mode comes from the inherited default
     * until setVipMode is called.
     */
    public HomeExamVouchersAdapter(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    @Override public int getLayoutId() {
        return R.layout.home_list_item_exam_vouchers;
    }

    @Override public int getDataSize() {
        // Always reports a data size of 4.
        return 4;
    }

    @Override public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, int position, int itemCount) {
        ExamVouchersCardView view = (ExamVouchersCardView) holder.getView(R.id.exam_vouchers_card_view);
        // A true flag keeps the default card size; false stretches the card to full width.
        if (loadMoreEnabled) {
            view.setDefaultSize();
        } else {
            view.setFullWidth();
        }
        view.showPriceInfo(itemData.price, itemData.actualPrice, loadMoreEnabled)
            .setStatusText(-1, context.getString(R.string.home_exam_vouchers))
            .loadCover(itemData.cover).setTitle(itemData.name)
            .setBgColor(position)
            .setPurchasedCount(itemData.purchaseCount);
        view.setOnClickListener(v -> onCardClick(context, itemData, v));
    }

    /**
     * Writes the same flag that drives card sizing and tracking, so it should be called before
     * rows are bound for the new mode to show.
     */
    public void setVipMode(boolean vipMode) {
        this.loadMoreEnabled = vipMode;
    }

    private void onCardClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, View target) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // The tracking code is read at tap time, so it follows the current mode even for rows
        // bound earlier.
        if (loadMoreEnabled) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010463.first, target);
        } else {
            Tracker.getInstance().trackClick(BuildConfig.trackCode01046401.first, target);
        }
        try {
            HomeOpenHelper.openExamVoucher(context, itemData.id);
        } catch (Exception e) {
            LogTool.error(HomeExamVouchersAdapter.class.getSimpleName(), e.getMessage());
        }
    }
}
