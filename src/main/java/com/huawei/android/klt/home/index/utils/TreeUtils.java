/*
 * Finds the catalogue leaf to open with a depth-first search in list order, returning the first
 * leaf that matches, so the earliest matching leaf in catalogue order wins.
 */
package com.huawei.android.klt.home.index.utils;

import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.List;

/**
 * 课程目录树的查找
 */
public class TreeUtils {

    /**
     * 要学习的节点：正在学习的叶子节点，没有时取第一个有内容的叶子节点；都没有时返回 null
     */
    public static TreeNode<Childern> getSelectedNode(List<TreeNode<Childern>> nodes) {
        TreeNode<Childern> learning = findLeaf(nodes, true);
        // The second pass accepts any leaf with a value. A chapter whose children list is empty
        // counts as a leaf too, so it can be returned.
        return learning != null ? learning : findLeaf(nodes, false);
    }

    public static TreeNode<Childern> findLeaf(List<TreeNode<Childern>> nodes, boolean onlyLearning) {
        if (nodes == null) {
            return null;
        }
        for (TreeNode<Childern> node : nodes) {
            if (node == null) {
                continue;
            }
            if (node.isLeaf()) {
                if (node.getValue() != null && (!onlyLearning || node.getValue().isLearning)) {
                    return node;
                }
            } else {
                // A subtree with no match gives null, and the search goes on with the next
                // sibling.
                TreeNode<Childern> found = findLeaf(node.getChildren(), onlyLearning);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
