/*
 * Lists category-tree nodes and lets the user pick one node as the section. Leaf-row clicks and
 * box clicks both go through select, which stores selectedTree, rebinds the rows and tells the
 * listener whether a selection exists. Clicking a row whose node has children asks the listener to
 * expand that node instead. rootTree and categories are only held here for callers, through their
 * setters and getters.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.data.tree.DataTree;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean;

import java.util.List;

/**
 * 专区选择适配器
 */
public class HomeSelectSectionAdapter extends HomeBaseAdapter<DataTree<TemplateCategoryBean.Category>> {
   public List<TemplateCategoryBean.Category> categories;
    public DataTree<TemplateCategoryBean.Category> rootTree;

    public DataTree<TemplateCategoryBean.Category> selectedTree;

    public ISectionListener listener;

    /**
     * 监听器
     */
    public interface ISectionListener {
        void onExpandRequested(DataTree<TemplateCategoryBean.Category> tree);

        void onSelectedChanged(boolean isValid);
    }

    public void setListener(ISectionListener listener) {
        this.listener = listener;
    }

    public void setRootTree(DataTree<TemplateCategoryBean.Category> rootTree) {
        this.rootTree = rootTree;
    }

    public void setCategories(List<TemplateCategoryBean.Category> categories) {
        this.categories = categories;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_select_section_item;
    }

    public final void onCheckClick(DataTree<TemplateCategoryBean.Category> tree, View v) {
        select(tree);
    }

    public final void select(DataTree<TemplateCategoryBean.Category> tree) {
        // Reselecting the current node is ignored, so there is no toggle-off here. Passing null
        // clears the selection and reports false.
        if (tree == selectedTree) {
            return;
        }
        selectedTree = tree;
        notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onSelectedChanged(this.selectedTree != null);
        }
    }

    public final void onItemClick(DataTree<TemplateCategoryBean.Category> tree, View v) {
        // A row click selects only leaf nodes. A node with children can still be selected through
        // its box, because onCheckClick skips this check.
        if (tree.getChildTrees().isEmpty()) {
            select(tree);
        } else {
            if (listener != null) {
                listener.onExpandRequested(tree);
            }
        }
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder,
                            DataTree<TemplateCategoryBean.Category> item, int position, int offset) {
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
        ImageView mIvMore = (ImageView) holder.getView(R.id.iv_more);
        ImageView mIvBox = (ImageView) holder.getView(R.id.iv_box);
        // A node with no parent and no data is shown with the all-items label.
        if (item.getParent() == null && item.getData() == null) {
            mTvTitle.setText(context.getString(R.string.home_all));
        } else if (item.getData() != null) {
            mTvTitle.setText(item.getData().getTitle());
        }
        mIvMore.setVisibility(item.getChildTrees().isEmpty() ? View.GONE : View.VISIBLE);
        // Selection is compared by reference, so setSelectedTree must receive the same node
        // instance that is bound for its box to show as selected.
        mIvBox.setSelected(selectedTree == item);
        mIvBox.setOnClickListener(v -> this.onCheckClick(item, v));
        holder.rootView.setOnClickListener(v -> this.onItemClick(item, v));
    }

    public DataTree<TemplateCategoryBean.Category> getSelectedTree() {
        return selectedTree;
    }

    public DataTree<TemplateCategoryBean.Category> getRootTree() {
        return rootTree;
    }

    public List<TemplateCategoryBean.Category> getCategories() {
        return categories;
    }

    /**
     * Sets the field without rebinding the rows or notifying the listener, so callers must refresh
     * the view themselves.
     */
    public void setSelectedTree(DataTree<TemplateCategoryBean.Category> selectedTree) {
        this.selectedTree = selectedTree;
    }
}
