/*
 * Lists sort options and marks one as chosen. The row whose adapter position equals
 * selectedPosition gets the highlight colour and a visible check icon, and every other row is grey
 * with the icon hidden.
 */
package com.huawei.android.klt.home.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.home.R;

public class SearchSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared with the holder's adapter position, so the caller must update it and refresh the
     * rows for the highlight to move.
     */
    public int selectedPosition = 0;

    public SearchSortAdapter() {
        super(R.layout.popup_sort_item);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_sort, item);
        helper.setTextColorRes(R.id.tv_sort, selectedPosition == helper.getAdapterPosition() ?
                com.huawei.android.klt.widget.R.color.host_light_color : com.huawei.android.klt.widget.R.color.host_gray_99);
        helper.setGone(R.id.iv_sort, selectedPosition != helper.getAdapterPosition());
    }
}
