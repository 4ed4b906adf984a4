/*
 * Drop-down list of post filter options that highlights the chosen option and reports taps to a
 * listener. Each row is a FilterType pairing a value with a display label. convert compares the
 * row's value with the selected type's value to pick a blue colour with a check icon, or grey with
 * no icon. setSelectedType only stores the choice, so the highlight changes when rows are bound
 * again.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.home.R;

/**
 * 主页帖子列表-筛选条件适配器
 */
public class HomeConditionFilterDownAdapter extends BaseQuickAdapter<HomeConditionFilterDownAdapter.FilterType, BaseViewHolder> {

    public FilterClickListener clickListener;
    /**
     * Null means nothing is highlighted.
     */
    public FilterType selectedType;

    public HomeConditionFilterDownAdapter(FilterClickListener clickListener) {
        super(R.layout.home_list_item_post_filter);
        this.clickListener = clickListener;
    }

    @Override public void convert(BaseViewHolder baseVh, final FilterType item) {
        TextView tvFilter = baseVh.findView(R.id.tv_filter);
        ImageView ivSelected = baseVh.findView(R.id.iv_selected);
        tvFilter.setText(item.getLabel());
        // Rows match by value, not by object identity, so a new FilterType with the same value
        // still counts as selected. TextUtils.equals also treats two null values as equal.
        if (selectedType != null && TextUtils.equals(FilterType.getKey(selectedType), FilterType.getKey(item))) {
            tvFilter.setTextColor(ColorUtils.parseColor("#FF0D94FF"));
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            tvFilter.setTextColor(ColorUtils.parseColor("#333333"));
            ivSelected.setVisibility(View.GONE);
        }
        // The listener field is read at tap time, so replacing or clearing it later affects rows
        // that are already bound.
        baseVh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onFilterClick(v, item);
                }
            }
        });
    }

    /**
     * Does not notify the adapter; the caller must refresh the rows for the new highlight to
     * appear.
     */
    public void setSelectedType(FilterType selectedType) {
        this.selectedType = selectedType;
    }

    public interface FilterClickListener {
        void onFilterClick(View view, FilterType type);
    }

    public static class FilterType {
        public final String value;
        public final String label;

        public FilterType(String value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * Expects a non-null type. convert calls it only after checking selectedType for null.
         */
        public static String getKey(FilterType type) {
            return type.value;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

    }
}
