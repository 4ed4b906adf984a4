/*
 * Binds a panoramic page item. The title row is hidden when the name is empty and is padded to the
 * current breakpoint margin. The arrow shows only when the bean reports a link, and the level-one
 * card view gets the whole bean.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.PanoramicBean;
import com.huawei.android.klt.home.index.ui.home.widget.PanoramicLevel1CardView;

public class HomePanoramicAdapter extends HomeBaseAdapter<PanoramicBean> {

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_panoramic_page;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, PanoramicBean item, int position, int dataCount) {
        View titleLayout = holder.getView(R.id.layout_title);
        titleLayout.setVisibility(TextUtils.isEmpty(item.name) ? View.GONE : View.VISIBLE);
        titleLayout.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx(), 0);
        TextView title = holder.getView(R.id.tv_title);
        title.setText(item.name);
        View goView = holder.getView(R.id.iv_go);
        goView.setVisibility(item.isHasLink() ? View.VISIBLE : View.GONE);
        // The listener is attached even when the arrow is hidden; a click simply calls the bean's
        // openLink with the view's context.
        titleLayout.setOnClickListener(v -> openBeanLink(item, v));
        PanoramicLevel1CardView cardView = holder.getView(R.id.panoramic_card_view);
        cardView.bindData(item);
    }

    public static void openBeanLink(PanoramicBean item, View v) {
        item.openLink(v.getContext());
    }
}
