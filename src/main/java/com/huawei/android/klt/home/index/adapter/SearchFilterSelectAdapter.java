/*
 * Displays each selected filter string as a chip. The owning adapter registers and handles clicks
 * on the chip's delete icon.
 */
package com.huawei.android.klt.home.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.home.R;

/**
 *
 * 显示 所有 选中的数据
 *
 */
public class SearchFilterSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchFilterSelectAdapter() {
        super(R.layout.popup_filter_select_item);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_select, item);
    }
}
