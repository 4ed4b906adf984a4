/*
 * Single-row header for a topic-discussion block that shows a cover image and a description
 * clipped to three lines. A tap on the expansion control calls toggleExpansion. One state is a
 * wrap-content header with unlimited lines and an up arrow; the other is a 110 dp header with
 * three lines, an end ellipsis and a down arrow. The expanded field records which state is
 * showing.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;

/**
 * 首页话题讨论头部
 **/
public class HomeTopicHeadAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    /**
     * One flag for the whole adapter, not one per row; toggleExpansion flips it after each change
     * of state.
     */
    public boolean expanded;

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_topic_head;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public final void toggleExpansion(ViewHolder holder, Context context, View view) {
        if (!expanded) {
            holder.getView(R.id.nsl_header).getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.setText2(R.id.tv_expansion, context.getString(R.string.home_fold));
            ((ImageView) holder.getView(R.id.iv_arrow))
                    .setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_up_line);
            ((TextView) holder.getView(R.id.tv_header)).setMaxLines(Integer.MAX_VALUE);
            expanded = true;
        } else {
            // Collapsing restores the 110 dp height, converted to px for this context, together
            // with the same three-line limit and end ellipsis that bindItemView sets.
            holder.getView(R.id.nsl_header).getLayoutParams().height = DisplayUtils.dp2pxWithContext(context, 110.0F);
            holder.setText2(R.id.tv_expansion, context.getString(R.string.home_unfold));
            ((ImageView) holder.getView(R.id.iv_arrow))
                    .setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_down_line);
            ((TextView) holder.getView(R.id.tv_header)).setMaxLines(3);
            ((TextView) holder.getView(R.id.tv_header)).setEllipsize(TextUtils.TruncateAt.END);
            expanded = false;
        }
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean data, int position, int itemType) {
        // Every bind sets the description and then clips it to three lines with an end ellipsis,
        // whatever state a recycled view was left in.
        holder.setText2(R.id.tv_header, data.coverDecescription);

        ((TextView) holder.getView(R.id.tv_header)).setMaxLines(3);
        ((TextView) holder.getView(R.id.tv_header)).setEllipsize(TextUtils.TruncateAt.END);

        if (expanded) {
            toggleExpansion(holder, context, holder.getView(R.id.l_expansion));
        }

        // The listener holds this holder and context, so each tap toggles the views of the holder
        // it was bound with.
        holder.getView(R.id.l_expansion).setOnClickListener(view -> toggleExpansion(holder, context, view));

        ImageLoaderHelper.loadImageResized((ImageView) holder.getView(R.id.iv_bg), data.coverImgurl, R.drawable.home_topic_learning_bg, 328, 308);
    }
}
