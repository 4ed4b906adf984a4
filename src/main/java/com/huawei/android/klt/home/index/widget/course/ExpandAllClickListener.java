/*
 * Flips the layout's shared expandAll flag when the expand-all row is tapped and tells the
 * delegate's adapter to expand or collapse every node to match.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.view.View;

public class ExpandAllClickListener implements View.OnClickListener {

    public final ExpandAllItem item;

    public ExpandAllClickListener(ExpandAllItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.layout.expandAll = !item.layout.expandAll;
        item.treeAdapter.setAllExpanded(item.layout.expandAll);
    }
}
