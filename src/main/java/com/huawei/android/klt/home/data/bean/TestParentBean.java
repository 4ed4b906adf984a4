/*
 * Pairs a parent title with a list of child beans as a tree node, for use with the expandable tree
 * adapter. The node starts collapsed, and a null or empty child list makes it a leaf.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

import com.huawei.android.klt.widget.expandadapter.TreeNode;

public class TestParentBean extends BaseBean implements TreeNode<TestChildBean> {
    //父view的内容
    public String title;
    //儿子集合
    public List<TestChildBean> childList;

    /**
     * @param title     父view需要展示的数据
     * @param childList 子view所需要的数据集合
     */
    public TestParentBean(String title, List<TestChildBean> childList) {
        this.title = title;
        // Stores the caller's list reference as passed, so later changes to that list show through
        // getChildList.
        this.childList = childList;
    }

    @Override
    public List<TestChildBean> getChildList() {
        return childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public boolean isLeaf() {
        // A null list counts as a leaf, the same as an empty one.
        return childList == null || childList.size() == 0;
    }
}
