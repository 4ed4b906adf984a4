/*
 * Adapter delegate for TYPE_EXPAND_ALL rows. At bind time its label and arrow mirror
 * CourseTableContentLayout.expandAll, and each bind attaches a new ExpandAllClickListener that
 * flips that flag and expands or collapses every node through the adapter.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;
import com.huawei.android.klt.home.index.widget.tree.adapter.TreeItemDelegate;
import com.huawei.android.klt.home.index.widget.tree.adapter.TreeViewHolder;

public class ExpandAllItem extends TreeItemDelegate<Childern> {

    public final CourseTableContentLayout layout;

    public ExpandAllItem(CourseTableContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean isForViewType(TreeNode<Childern> item, int position) {
        if (item.type == TreeNode.TYPE_EXPAND_ALL) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_introduction_table_contents_item_more_layout;
    }

    @Override
    public void convert(TreeViewHolder holder, TreeNode<Childern> node) {
        holder.getConvertView().setBackgroundResource(R.drawable.course_common_item_white_selector);
        TextView textView = holder.getView(R.id.course_interoduction_flod_text);
        ImageView imageView = holder.getView(R.id.course_interoduction_flod_image);
        // expandAll starts true, so the row first offers to put away everything.
        if (layout.expandAll) {
            textView.setText(R.string.put_away_all);
            imageView.setImageResource(R.drawable.home_arrow_up);
        } else {
            textView.setText(R.string.expand_all);
            imageView.setImageResource(R.drawable.home_arrow_down);
        }
        // The listener holds this delegate so it can reach both the layout's flag and the adapter.
        holder.getConvertView().setOnClickListener(new ExpandAllClickListener(this));
    }
}
