/*
 * The full tree stays in roots, and visibleNodes is derived from it. Each expand change sets flags
 * on nodes, then refreshVisibleNodes rebuilds the flat list from scratch and notifyDataSetChanged
 * redraws every row. A view type is the index of a delegate in delegates, and binding looks the
 * delegate up by that index. Delegates must therefore be added before rows are bound and kept in a
 * fixed order.
 */
package com.huawei.android.klt.home.index.widget.tree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a flat list: a row for every node whose ancestors are all expanded. Rows are
 * bound by the first added delegate whose isForViewType accepts the node. When the tree has any
 * chapter, an expand-all row (type 1) comes first; every chapter starts expanded.
 */
public class TreeRecyclerAdapter<T> extends RecyclerView.Adapter<TreeViewHolder> {
    public final Context context;
    /**
     * Held by reference, not copied, so nodes the caller adds to this list show up at the next
     * refresh.
     */
    public final List<TreeNode<T>> roots;
    public final int showType;
    public final List<TreeItemDelegate<T>> delegates = new ArrayList<>();
    /**
     * Rows currently shown, in order.
     */
    public final List<TreeNode<T>> visibleNodes = new ArrayList<>();
    /**
     * Row with no value, created only when some root has children; otherwise it stays null and no
     * expand-all row appears.
     */
    public TreeNode<T> expandAllNode;

    public TreeRecyclerAdapter(Context context, List<TreeNode<T>> nodes, int showType) {
        this.context = context;
        this.roots = nodes == null ? new ArrayList<>() : nodes;
        this.showType = showType;
        // Only the roots are checked, so a tree whose roots are all leaves gets no expand-all row.
        if (hasChapter(roots)) {
            expandAllNode = new TreeNode<>(null, TreeNode.TYPE_EXPAND_ALL);
        }
        // Every chapter starts open, so the first visible list holds the whole tree.
        setExpanded(roots, true);
        refreshVisibleNodes();
    }

    public static <T> boolean hasChapter(List<TreeNode<T>> nodes) {
        for (TreeNode<T> node : nodes) {
            if (node != null && !node.isLeaf()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag on every non-leaf node at every depth; leaves are skipped, and a null list or
     * null entry is ignored.
     */
    public static <T> void setExpanded(List<TreeNode<T>> nodes, boolean expanded) {
        if (nodes == null) {
            return;
        }
        for (TreeNode<T> node : nodes) {
            if (node != null && !node.isLeaf()) {
                node.setExpand(expanded);
                setExpanded(node.getChildren(), expanded);
            }
        }
    }

    public final void refreshVisibleNodes() {
        // Rebuilt from scratch so that no rows of a newly collapsed branch remain.
        visibleNodes.clear();
        if (expandAllNode != null) {
            visibleNodes.add(expandAllNode);
        }
        addVisible(roots);
    }

    /**
     * Pre-order walk in which a node comes before its children, and children are added only when
     * the node is expanded. For example, chapter A (open) with videos a1 and a2, followed by
     * chapter B (closed), gives A, a1, a2, B. Nodes under a closed node are skipped even if they
     * are open themselves.
     */
    public final void addVisible(List<TreeNode<T>> nodes) {
        for (TreeNode<T> node : nodes) {
            if (node == null) {
                continue;
            }
            visibleNodes.add(node);
            if (!node.isLeaf() && node.isExpand()) {
                addVisible(node.getChildren());
            }
        }
    }

    public void addItemDelegate(TreeItemDelegate<T> delegate) {
        // The back link lets a delegate's convert call expandOrCollapse or setAllExpanded.
        delegate.treeAdapter = this;
        delegates.add(delegate);
    }

    /**
     * @return the rows currently shown; positions match adapter positions
     */
    public List<TreeNode<T>> getNodes() {
        return visibleNodes;
    }

    public void expandOrCollapse(TreeNode<T> node) {
        if (node == null || node.isLeaf()) {
            return;
        }
        // Toggles only this node; its children keep their own flags, so reopening it restores the
        // branch as it was.
        node.setExpand(!node.isExpand());
        refreshVisibleNodes();
        notifyDataSetChanged();
    }

    public void setAllExpanded(boolean expanded) {
        setExpanded(roots, expanded);
        refreshVisibleNodes();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode<T> node = visibleNodes.get(position);
        // The first matching delegate wins, so more specific delegates must be added earlier; a
        // row that no delegate accepts throws.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(node, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No TreeItemDelegate for row " + position);
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(delegates.get(viewType).getLayoutId(), parent, false);
        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        // The delegate is picked by the holder's view type, which is the index getItemViewType
        // returned for this row.
        delegates.get(holder.getItemViewType()).convert(holder, visibleNodes.get(position));
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }
}
