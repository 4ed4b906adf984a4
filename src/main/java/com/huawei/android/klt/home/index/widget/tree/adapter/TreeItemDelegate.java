package com.huawei.android.klt.home.index.widget.tree.adapter;

import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

/**
 * One kind of row in TreeRecyclerAdapter: which nodes it shows, its layout and how it binds.
 * treeAdapter is set when the delegate is added, so convert can expand or collapse nodes.
 */
public abstract class TreeItemDelegate<T> {
    public TreeRecyclerAdapter<T> treeAdapter;

    public abstract boolean isForViewType(TreeNode<T> item, int position);

    public abstract int getLayoutId();

    public abstract void convert(TreeViewHolder holder, TreeNode<T> node);
}
