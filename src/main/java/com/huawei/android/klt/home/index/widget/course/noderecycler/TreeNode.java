package com.huawei.android.klt.home.index.widget.course.noderecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the course catalogue tree. value holds the block (a chapter or a learning leaf),
 * children the rows under it. The level follows from the parent chain: top rows are 0. type 0 is
 * an ordinary course row, type 1 the expand-all / collapse-all row.
 */
public class TreeNode<T> {
    public static final int TYPE_NODE = 0;
    public static final int TYPE_EXPAND_ALL = 1;

    public T value;
    public TreeNode<T> parent;
    public List<TreeNode<T>> children = new ArrayList<>();
    public boolean expand;
    public int type = TYPE_NODE;

    public TreeNode(T value) {
        this.value = value;
    }

    public TreeNode(T value, int type) {
        this.value = value;
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    /**
     * Links the child to this node, so its level becomes this level plus one.
     */
    public void addChild(TreeNode<T> child) {
        child.parent = this;
        children.add(child);
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children == null || children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * A row is shown when every row above it is expanded.
     */
    public boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }
}
