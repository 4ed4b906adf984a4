/*
 * Draws a row of time-range tabs from HonorCardView.TIME_CONFIG values, bolding the title and
 * showing the indicator only under the selected one. A tap never changes the selection here; it
 * only passes the row position and value to the IndicatorClick listener, which has to call
 * setSelectedConfig for the highlight to move.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.HomeListItemHonorDataIndicatorBinding;
import com.huawei.android.klt.home.index.ui.home.widget.HonorCardView;

public class HomeHonorTimeIndicatorAdapter
    extends BaseQuickAdapter<HonorCardView.TIME_CONFIG, BaseViewHolder> {
    /**
     * Matched by reference in convert, so only this exact TIME_CONFIG instance is highlighted;
     * null leaves every tab unselected.
     */
    public HonorCardView.TIME_CONFIG selectedConfig;
    public IndicatorClick indicatorClick;

    public HomeHonorTimeIndicatorAdapter() {
        super(R.layout.home_list_item_honor_data_indicator);
    }

    @Override
    public void convert(BaseViewHolder helper, HonorCardView.TIME_CONFIG item) {
        HomeListItemHonorDataIndicatorBinding viewBind =
            HomeListItemHonorDataIndicatorBinding.bind(helper.itemView);
        viewBind.indicatorTitle.setText(item.getTitle());
        // Both branches set bold, color and visibility, because a recycled row keeps whatever look
        // its previous item left on it.
        if (selectedConfig == item) {
            viewBind.indicatorTitle.getPaint().setFakeBoldText(true);
            viewBind.indicatorTitle.setTextColor(ColorUtils.parseColor("#004036"));
            viewBind.indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            viewBind.indicatorTitle.getPaint().setFakeBoldText(false);
            viewBind.indicatorTitle.setTextColor(ColorUtils.parseColor("#c8004036"));
            // INVISIBLE keeps the indicator's space reserved, so moving the selection does not
            // shift the row's layout.
            viewBind.indicatorLayout.setVisibility(View.INVISIBLE);
        }
        viewBind.getRoot().setOnClickListener(v -> dispatchClick(helper, item, v));
    }

    public HonorCardView.TIME_CONFIG getSelectedConfig() {
        return selectedConfig;
    }

    public final void dispatchClick(BaseViewHolder helper, HonorCardView.TIME_CONFIG item, View v) {
        if (indicatorClick != null) {
            indicatorClick.onIndicatorClick(helper.getLayoutPosition(), item);
        }
    }

    public void setIndicatorClick(IndicatorClick indicatorClick) {
        this.indicatorClick = indicatorClick;
    }

    public void setSelectedConfig(HonorCardView.TIME_CONFIG selectedConfig) {
        this.selectedConfig = selectedConfig;
        // Rebinds every row so the old tab loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public interface IndicatorClick {
        void onIndicatorClick(int pos, HonorCardView.TIME_CONFIG config);
    }
}
