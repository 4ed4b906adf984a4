/*
 * Binds one level of an activity category tree as rows, treating the first list item as that
 * level's own header node. Each row is drawn as selected, as an openable parent with a right
 * arrow, or as plain. A tap either reports a selectable category or asks for a deeper level
 * through OnSelectItemListener.
 */
package com.huawei.android.klt.knowledge.business.catalog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.KLTO3ActivityCategoryListData;

import java.util.List;

/**
 * 活动分类选择列表适配器
 *
 */
public class ActivitySelectCategoryAdapter extends BaseQuickAdapter<KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel, BaseViewHolder> {

    /**
     * It is compared by categoryId rather than by reference, and null means nothing has been
     * chosen yet.
     */
    public final KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel selectedModel;

    public final OnSelectItemListener listener;

    public ActivitySelectCategoryAdapter(List list, KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel selectedModel, OnSelectItemListener listener) {
        super(R.layout.knowledge_bottom_activity_select_category_item, list);
        this.selectedModel = selectedModel;
        this.listener = listener;
    }

    /**
     * The header row counts as selectable even when it has children, so tapping it selects the
     * current level instead of reopening it.
     */
    public final boolean isLeaf(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel root, KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model) {
        // 如果是底层, 可以选择
        return model == root || model.children == null || model.children.isEmpty();
    }

    @Override
    public void convert(BaseViewHolder holder, final KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model) {
        TextView tvStatus = holder.findView(R.id.tv_name);
        ImageView vRight = holder.findView(R.id.iv_status);
        // A row is skipped when the layout lacks either view or the data is empty, because the
        // header is read from index 0.
        if (tvStatus == null || vRight == null || getData().isEmpty()) {
            return;
        }

        KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel root = getData().get(0);

        tvStatus.setText(model.categoryName);

        boolean isSelected;
        if (!isLeaf(root, model)) {
            // 如果是中间层级, 就是默认颜色
            isSelected = false;
        } else {
            // Only selectable rows can be marked. When selectedModel is null, the row with an
            // empty categoryId is marked instead, so an id-less header shows as chosen by default.
            isSelected = selectedModel != null && TextUtils.equals(selectedModel.categoryId, model.categoryId);
            if (selectedModel == null && TextUtils.isEmpty(model.categoryId)) {
                isSelected = true;
            }
        }

        tvStatus.setTextColor(ColorUtils.parseColor(isSelected ? "#1672F6" : "#333333"));
        if (isSelected) {
            vRight.setImageResource(com.huawei.android.klt.widget.R.mipmap.klt_common_checked);
            vRight.setVisibility(View.VISIBLE);
        } else if (!isLeaf(root, model)) {
            vRight.setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_right_dark);
            vRight.setVisibility(View.VISIBLE);
        } else {
            vRight.setVisibility(View.GONE);
        }

        // Children are indented 16dp under a header that has an id. When the header has no id,
        // every row, the header included, stays flush left.
        int leftPadding = (root == model || TextUtils.isEmpty(root.categoryId)) ? 0 : DisplayUtils.dp2pxInt(16f);
        holder.itemView.setPadding(leftPadding, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());

        // A null listener makes rows do nothing. The root and model used here are the values
        // captured when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (listener == null) {
                return;
            }

            if (isLeaf(root, model)) {
                listener.onSelectCategory(model);
                return;
            }

            listener.onEnterCategory(model);
        });
    }

    public interface OnSelectItemListener {

        void onEnterCategory(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model);

        void onSelectCategory(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model);
    }
}
