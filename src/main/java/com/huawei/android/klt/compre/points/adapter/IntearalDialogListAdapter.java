/*
 * Binds a list of point-earning entries to rows, hides those worth no points and shows one action
 * label per entry. Each entry's status decides whether its label is active and clickable. A click
 * forwards the entry's subType to the listener given at construction, and shareType picks between
 * the share and learn wordings.
 */
package com.huawei.android.klt.compre.points.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.points.model.IntearalDialogListBean;

import java.util.List;

public class IntearalDialogListAdapter extends BaseQuickAdapter<IntearalDialogListBean, BaseViewHolder> {
    public IShareClickListener shareClickListener;
    public String shareType;

    public IntearalDialogListAdapter(List data, IShareClickListener shareClickListener, String shareType) {
        super(R.layout.host_item_intearal, data);
        this.shareClickListener = shareClickListener;
        this.shareType = shareType;
    }

    @Override
    public void convert(BaseViewHolder holder, IntearalDialogListBean bean) {
        // Hidden rows are also collapsed to zero height, because a recycled holder may later bind
        // a visible row.
        if (bean.bonusPoint <= 0) {
            //积分为0不展示
            holder.setGone(R.id.rootView, true);
            // Stores the original layout height in a tag only once, before zeroing it, so a later
            // bind of a positive entry into the same holder can restore it.
            if (holder.getView(R.id.rootView).getTag(R.id.rootView) == null) {
                holder.getView(R.id.rootView).setTag(R.id.rootView, holder.getView(R.id.rootView).getLayoutParams().height);
            }
            holder.getView(R.id.rootView).getLayoutParams().height = 0;
        } else {
            holder.setGone(R.id.rootView, false);
            // Restores the height saved when this holder was last collapsed; a holder that was
            // never collapsed has no tag and keeps its layout height.
            Object savedHeight = holder.getView(R.id.rootView).getTag(R.id.rootView);
            if (savedHeight != null) {
                holder.getView(R.id.rootView).getLayoutParams().height = (Integer) savedHeight;
            }
            holder.setText(R.id.tvTitle, bean.title);
            holder.setImageResource(R.id.ivLogo, bean.image);
            holder.setText(R.id.tvTips, bean.tips);
            // Status 0 gives the blue, clickable action label; any other status shows the grey
            // completed label.
            if (bean.status == 0) {
                holder.getView(R.id.tvShareCourse).setClickable(true);
                holder.setBackgroundResource(R.id.btnShare, R.drawable.host_btn_bg_intearal_learn);
                // shareType must be non-null here; the value "share" selects the share wording,
                // and anything else selects the learn wording.
                holder.setText(R.id.tvShareCourse, shareType.equals("share") ?
                    com.huawei.android.klt.widget.R.string.host_intearal_to_share
                    : com.huawei.android.klt.widget.R.string.host_intearal_to_learn);
                holder.setTextColor(R.id.tvShareCourse, Color.parseColor("#FF0D94FF"));
            } else {
                holder.getView(R.id.tvShareCourse).setClickable(false);
                holder.setBackgroundResource(R.id.btnShare, R.drawable.host_btn_bg_intearal_learn_not);
                holder.setText(R.id.tvShareCourse, shareType.equals("share") ?
                    com.huawei.android.klt.widget.R.string.host_intearal_shared
                    : com.huawei.android.klt.widget.R.string.host_intearal_learned);
                holder.setTextColor(R.id.tvShareCourse, Color.parseColor("#FF999999"));
            }

            // setOnClickListener also makes the view clickable, so clickability is set again right
            // after it from the status.
            holder.getView(R.id.tvShareCourse).setOnClickListener(v -> onShareClick(bean, v));
            holder.getView(R.id.tvShareCourse).setClickable(bean.status == 0);

        }
    }

    /**
     * Does nothing when no listener was passed.
     */
    public final void onShareClick(IntearalDialogListBean item, View v) {
        if (shareClickListener != null) {
            shareClickListener.onShare(item.subType);
        }
    }

    public interface IShareClickListener {
        /**
         * 点击分享
         */
        void onShare(String subType);
    }
}
