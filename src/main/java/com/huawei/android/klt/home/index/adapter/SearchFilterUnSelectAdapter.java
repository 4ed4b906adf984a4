/*
 * Displays each selectable filter option string in its own item view. Tap handling is attached by
 * the owning filter adapter.
 */
package com.huawei.android.klt.home.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.home.R;

public class SearchFilterUnSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchFilterUnSelectAdapter() {
        super(R.layout.popup_filter_unselect_item);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_un_select, item);
    }
}
