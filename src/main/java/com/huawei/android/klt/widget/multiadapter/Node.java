package com.huawei.android.klt.widget.multiadapter;

/**
 * A row of a tree shown by a multi-level list: it knows its parent, its depth and whether it is
 * the top of the tree.
 *
 * @param <T> the concrete node type
 */
public interface Node<T> {

    /**
     * @return the parent node, or null for a node at the top
     */
    Node getParent();

    /**
     * @return depth in the tree, 0 for the top
     */
    int getLevel();

    /**
     * @return whether this node is the root of the tree
     */
    boolean isRootNode();
}
