/*
 * A generic single-choice list for a filter popup. Each item shows its toString text, and only the
 * row at selectedPosition gets the highlight color and a visible check mark. setSelectedPosition
 * only stores the index, so callers must notify the adapter for rows to redraw. The initial -1
 * matches no row.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFilterO3ItemViewBinding;

import java.util.List;

public class O3FilterPopAdapter<DATA> extends BaseQuickAdapter<DATA, BaseViewHolder> {

    public static final int SELECTED_COLOR = ColorUtils.parseColor("#FF0A59F7");
    public static final int UNSELECTED_COLOR = ColorUtils.parseColor("#FF333333");

    public int selectedPosition = -1;

    public O3FilterPopAdapter(List<DATA> data) {
        super(R.layout.knowledge_filter_o3_item_view, data);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void convert(BaseViewHolder holder, DATA item) {
        KnowledgeFilterO3ItemViewBinding binding = KnowledgeFilterO3ItemViewBinding.bind(holder.itemView);
        binding.tvTitle.setText(item.toString());

        boolean isSelected = holder.getBindingAdapterPosition() == selectedPosition;
        if (isSelected) {
            binding.tvTitle.setTextColor(SELECTED_COLOR);
            binding.ivSelected.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setTextColor(UNSELECTED_COLOR);
            // INVISIBLE rather than GONE keeps the check mark's space, so the title does not shift
            // when the selection moves.
            binding.ivSelected.setVisibility(View.INVISIBLE);
        }
    }
}
