/*
 * Shows hot search terms as a numbered list and gives the number badges of the first three terms
 * their own colors, with one shared color for the rest.
 */
package com.huawei.android.klt.home.index.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * 热门搜索列表适配器
 */
public class HotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotSearchAdapter() {
        super(R.layout.home_search_hot_search_item);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // Header rows are subtracted so numbering starts at 1 for the first term: with one header,
        // the term at adapter position 1 shows "1".
        holder.setText(R.id.tv_number, String.valueOf(holder.getAdapterPosition() - getHeaderLayoutCount() + 1));
        holder.setText(R.id.tv_content, item);
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        ShapeTextView tvNumber = holder.getView(R.id.tv_number);
        // 前三名使用各自的序号颜色
        switch (position) {
            case 0:
                tvNumber.setNormalFillColor(ContextCompat.getColor(getContext(), R.color.hot_search_num_1), false);
                break;
            case 1:
                tvNumber.setNormalFillColor(ContextCompat.getColor(getContext(), R.color.hot_search_num_2), false);
                break;
            case 2:
                tvNumber.setNormalFillColor(ContextCompat.getColor(getContext(), R.color.hot_search_num_3), false);
                break;
            default:
                tvNumber.setNormalFillColor(ContextCompat.getColor(getContext(), R.color.hot_search_num), false);
                break;
        }
    }
}
