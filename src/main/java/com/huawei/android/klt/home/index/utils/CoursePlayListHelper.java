package com.huawei.android.klt.home.index.utils;

import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.List;

/**
 * 进入播放页前整理课程目录：展开通往所点节点的章节，并把所点节点标记为正在学习
 */
public class CoursePlayListHelper {

    /**
     * Expands every chapter on the path to target, so the player's catalogue opens at it.
     *
     * @param level depth of nodes in the tree, 0 for the top rows
     * @param path  block ids of the chapters above nodes, separated by "/"
     * @return whether target lies under nodes
     */
    public static boolean prepare(List<TreeNode<Childern>> nodes, TreeNode<Childern> target, int level, String path) {
        if (nodes == null || target == null) {
            return false;
        }
        for (TreeNode<Childern> node : nodes) {
            if (node == null) {
                continue;
            }
            if (node == target) {
                return true;
            }
            String blockId = node.getValue() == null ? "" : node.getValue().blockId;
            if (!node.isLeaf() && prepare(node.getChildren(), target, level + 1, path + "/" + blockId)) {
                node.setExpand(true);
                if (node.getValue() != null) {
                    node.getValue().expand = true;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks target as the leaf being learned and clears the mark on every other leaf.
     *
     * @param level depth of nodes in the tree, 0 for the top rows
     */
    public static void select(List<TreeNode<Childern>> nodes, TreeNode<Childern> target, int level) {
        if (nodes == null) {
            return;
        }
        for (TreeNode<Childern> node : nodes) {
            if (node == null) {
                continue;
            }
            if (node.isLeaf()) {
                if (node.getValue() != null) {
                    node.getValue().isLearning = node == target;
                }
            } else {
                select(node.getChildren(), target, level + 1);
            }
        }
    }
}
