/*
 * Chapter picker built from the course tree. The constructor flattens the tree into its video
 * leaves in depth-first order. Each node goes into chapters and its display name into labels at
 * the same index, and the labels are then handed to the base list. A tap maps the row index back
 * to chapters and passes that node to the listener. Unlike the speed and clarity pickers, this
 * popup does not dismiss itself on a tap.
 */
package com.huawei.android.klt.home.index.widget.course.player.popup;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 章节选择弹窗，列出目录中的视频节点，点击切换章节
 */
public class ChapterPopupWindow extends BasePlayerPopupWindow {
    /**
     * Parallel to the row labels: row i shows chapters.get(i).
     */
    public final List<TreeNode<Childern>> chapters = new ArrayList<>();
    public OnChapterClickListener onChapterClickListener;

    public ChapterPopupWindow(Context context, List<TreeNode<Childern>> tree) {
        // -1 starts with no row highlighted; collectVideos may overwrite it.
        super(context, -1);
        List<String> labels = new ArrayList<>();
        collectVideos(tree, labels);
        // Built after collecting so that the learning leaf's index is already in selectedIndex
        // when the rows are colored.
        setItems(labels);
    }

    /**
     * Walks the tree depth first and keeps the video leaves; a leaf marked isLearning becomes the
     * selected row. A node already collected (a flat list that also holds children) is skipped.
     */
    public final void collectVideos(List<TreeNode<Childern>> nodes, List<String> labels) {
        if (nodes == null) {
            return;
        }
        for (TreeNode<Childern> node : nodes) {
            if (node == null || chapters.contains(node)) {
                continue;
            }
            Childern value = node.getValue();
            if (!node.isLeaf()) {
                collectVideos(node.getChildren(), labels);
            } else if (value != null && "video".equals(value.blockType)) {
                if (value.isLearning) {
                    // The index this leaf is about to take, since it is appended next; if several
                    // leaves are learning, the last one wins.
                    selectedIndex = chapters.size();
                }
                chapters.add(node);
                // A missing name gives an empty label so that labels stay aligned with chapters.
                labels.add(value.definitions != null && !TextUtils.isEmpty(value.definitions.displayName)
                    ? value.definitions.displayName : "");
            }
        }
    }

    public void setOnChapterClickListener(OnChapterClickListener onChapterClickListener) {
        this.onChapterClickListener = onChapterClickListener;
    }

    @Override
    public void onItemClick(int index) {
        if (onChapterClickListener != null) {
            // The index is a row built from chapters, so it always falls within that list.
            onChapterClickListener.onChapterClick(chapters.get(index));
        }
    }

    public interface OnChapterClickListener {
        void onChapterClick(TreeNode<Childern> node);
    }
}
