/*
 * Generic tree node holding one data value, a parent link and a list of children. Building a node
 * with a non-null parent appends it to that parent's children, so trees are built top-down.
 */
package com.huawei.android.klt.data.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataTree<T> implements Serializable {
    private static final long serialVersionUID = 8027341485281649268L;

    public final Object data;

    public DataTree parent;

    public final ArrayList childTrees = new ArrayList();

    public DataTree(DataTree<T> parent, T data) {
        this.parent = parent;
        this.data = data;
        if (parent != null) {
            parent.getChildTrees().add(this);
        }
    }

    public T getData() {
        return (T) data;
    }

    public DataTree<T> getParent() {
        return parent;
    }

    /**
     * Only the parent reference changes here; the node stays in its old parent's child list and is
     * not added to the new one.
     */
    public void setParent(DataTree<T> parent) {
        this.parent = parent;
    }

    public List<DataTree<T>> getChildTrees() {
        return childTrees;
    }
}
