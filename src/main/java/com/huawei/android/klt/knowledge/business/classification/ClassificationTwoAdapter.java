/*
 * Shows second-level facets as selectable tiles. Under each tile, a three-column grid lists the
 * item's children through a fresh ClassificationChildTwoAdapter. An arrow, shown only for more
 * than 12 children, toggles expansion. The expansion state is stored in item.isopen, so it
 * survives rebinding. Any tile selection change is reported to childListener.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;

/**
 * 侧项筛选 二层筛选adapter
 */
public class ClassificationTwoAdapter extends BaseQuickAdapter<FacetEntity, BaseViewHolder> {
    public Context context;
    public boolean expandable;
    public OnChildListener childListener;

    public ClassificationTwoAdapter(Context context, boolean expandable) {
        super(R.layout.knowledge_dialog_classification_normal_two);
        this.context = context;
        this.expandable = expandable;
    }

    @Override
    public void convert(BaseViewHolder helper, FacetEntity item) {
        FrameLayout flBackGround = helper.getView(R.id.fl_bac);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.title);
        // Removes compound drawables a recycled view may still hold.
        tvTitle.setCompoundDrawables(null, null, null, null);
        // The background and the text colour below are both driven by isChoosed, so a rebind after
        // a toggle repaints the tile.
        flBackGround.setBackgroundResource(item.isChoosed ? R.drawable.knowledge_classfication_selected : R.drawable.knowledge_classfication_unselected);
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), item.isChoosed ? R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
        // The divider is hidden when the item has no children.
        helper.setGone(R.id.line, item.getChildren().isEmpty());
        flBackGround.setOnClickListener(v -> {
            toggleChoosed(item, helper, v);
        });
        //初始化三级分类数据
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and child adapter are created on every bind, so all grid state must
        // come from the item's fields.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ClassificationChildTwoAdapter adapter = new ClassificationChildTwoAdapter();
        // The listener is handed over at bind time, so setOnChildListener must be called before
        // rows bind for the child grids to report changes.
        adapter.setOnChildListener(childListener);
        recyclerView.setAdapter(adapter);
        adapter.setList(item.getChildren());

        // Copies the persisted expansion state into the new child adapter.
        adapter.isExpanded = item.isopen;
        // The arrow appears only when getData() holds more than 12 entries. For example, 12 entries show
        // no arrow and 13 show it.
        helper.setVisible(R.id.iv_com_arrow_right, adapter.getData().size() > 12 ? true : false);
        // An up arrow means expanded and a down arrow means collapsed, in both convert and
        // toggleExpand.
        helper.setImageResource(R.id.iv_com_arrow_right, item.isopen ? com.huawei.android.klt.resource.R.drawable.common_arrow_up_line : com.huawei.android.klt.resource.R.drawable.common_arrow_down_line);
        helper.getView(R.id.iv_com_arrow_right).setOnClickListener(v -> {
            toggleExpand(item, adapter, helper, v);
        });

    }

    /**
     * 改变选种状态
     *
     * @param item   目标
     * @param helper view
     * @param v      view
     */
    private void toggleChoosed(FacetEntity item, BaseViewHolder helper, View v) {
        item.isChoosed = !item.isChoosed;
        // Rebinding the row also rebuilds its child grid from the item.
        notifyItemChanged(helper.getLayoutPosition());
        if (childListener != null) {
            childListener.onChildChanged();
        }
    }

    /*
      switch between expanded and contracted state

      @param item   目标
      @param adapter
     */
    public static void toggleExpand(FacetEntity item, ClassificationChildTwoAdapter adapter, BaseViewHolder holder, View v) {
        // Writes to item.isopen so later rebinds keep the state. Only the child adapter is
        // refreshed, not this row.
        item.isopen = !item.isopen;
        adapter.isExpanded = item.isopen;
        holder.setImageResource(R.id.iv_com_arrow_right, item.isopen ? com.huawei.android.klt.resource.R.drawable.common_arrow_up_line : com.huawei.android.klt.resource.R.drawable.common_arrow_down_line);
        adapter.notifyDataSetChanged();
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setOnChildListener(OnChildListener listener) {
        childListener = listener;
    }

    /*
      interface with onChildChanged listener
     */
    public interface OnChildListener {
        void onChildChanged();
    }
}
