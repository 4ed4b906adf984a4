package com.huawei.android.klt.widget.expandadapter;

import java.util.List;

/**
 * A parent row of {@link BaseKltExpandAdapter}: it owns the child rows shown under it while it is
 * expanded.
 *
 * @param <C> type of the child rows
 */
public interface TreeNode<C> {

    /**
     * @return the children shown under this row; null or empty for a row without children
     */
    List<C> getChildList();

    /**
     * @return whether the row is expanded when the adapter first shows it
     */
    boolean isInitiallyExpanded();
}
