/*
 * Binds each node of a category-tree path as one breadcrumb item. A node's title is shown only
 * when the node has data. The last item marks the current end of the trail: its more arrow is
 * hidden and its text is grey. Earlier items keep the arrow and use the host text color.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.data.tree.DataTree;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean;

/**
 * 专区面包屑列表适配器
 */
public class HomeSectionCrumbAdapter extends HomeBaseAdapter<DataTree<TemplateCategoryBean.Category>> {
    @Override
    public int getLayoutId() {
        return R.layout.home_section_crumb_view;
    }

    @Override
    public void bindItemView(Context ctx, ViewHolder holder, DataTree<TemplateCategoryBean.Category> item, int position, int offset) {
        if (item.getData() != null) {
            holder.setText2(R.id.tvName, item.getData().getTitle());
        }
        // Only the final position is styled as the current level; with three items, positions 0
        // and 1 show the arrow and position 2 hides it.
        if (position == getItems().size() - 1) {
            holder.getView(R.id.iv_more).setVisibility(View.GONE);
            holder.setTextColor2(R.id.tvName, ColorUtils.parseColor("#999999"));
        } else {
            holder.getView(R.id.iv_more).setVisibility(View.VISIBLE);
            holder.setTextColor2(R.id.tvName, ctx.getColor(com.huawei.android.klt.widget.R.color.host_text_color));
        }
    }
}
