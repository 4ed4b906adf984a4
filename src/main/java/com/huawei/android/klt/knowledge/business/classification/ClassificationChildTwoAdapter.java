/*
 * Flat single-level tile list in which an ALL tile mirrors whether every NORMAL tile is chosen.
 * Clicking ALL copies its flipped value to every item; clicking another tile flips it and
 * recomputes ALL; either way the owner is then told through the OnChildListener declared in
 * ClassificationTwoAdapter. Item count caps at 12 unless isExpanded is set, as in
 * ClassificationChildAdapter.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;

public class ClassificationChildTwoAdapter extends BaseQuickAdapter<FacetEntity, BaseViewHolder> {
    public ClassificationTwoAdapter.OnChildListener listener;
    public boolean isExpanded = false;

    /**
     * 构造函数
     */
    public ClassificationChildTwoAdapter() {
        super(R.layout.knowledge_dialog_classification_item);
    }

    @Override
    public int getItemCount() {
        if (getData().size() < 12) {
            return getData().size();
        }
        return isExpanded ? Math.max(getData().size(), 12) : Math.min(getData().size(), 12);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FacetEntity mFacetEntity) {
        baseViewHolder.setText(R.id.tv_title, mFacetEntity.title);
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        textView.setCompoundDrawables(null, null, null, null);
        // Recomputing before the ALL tile is drawn keeps its highlight correct even when flags
        // changed outside this adapter.
        if (mFacetEntity.type == FacetEntity.ALL) {
            updateAllState();
        }

        baseViewHolder.getView(R.id.fl_bac).setBackgroundResource(mFacetEntity.isChoosed ?
            R.drawable.knowledge_classfication_selected : R.drawable.knowledge_classfication_unselected);
        baseViewHolder.setTextColor(R.id.tv_title,
            textView.getContext().getResources().getColor(mFacetEntity.isChoosed ?
                R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
        baseViewHolder.itemView.setOnClickListener(v -> onItemClick(mFacetEntity, v));
    }

    /**
     * Only top-level items are checked, unlike ClassificationChildAdapter. Example: NORMAL items
     * chosen, chosen and unchosen give false. If several ALL items exist, the last one found gets
     * the value, since the second loop does not stop early.
     */
    private void updateAllState() {
        boolean isAllChosen = true;
        for (FacetEntity model : getData()) {
            if (model.type == FacetEntity.NORMAL && !model.isChoosed) {
                isAllChosen = false;
                break;
            }
        }
        FacetEntity allModel = null;
        for (FacetEntity model : getData()) {
            if (model.type == FacetEntity.ALL) {
                allModel = model;
            }
        }
        if (allModel != null) {
            allModel.isChoosed = isAllChosen;
        }
    }

    private void onItemClick(FacetEntity mFacetEntity, View view) {
        if (mFacetEntity.type == FacetEntity.ALL) {
            mFacetEntity.isChoosed = !mFacetEntity.isChoosed;
            for (FacetEntity model : getData()) {
                model.isChoosed = mFacetEntity.isChoosed;
            }
            notifyDataSetChanged();
        } else {
            mFacetEntity.isChoosed = !mFacetEntity.isChoosed;
            updateAllState();
            notifyDataSetChanged();
        }
        // Runs after both branches have updated flags and requested a redraw, so the owner sees
        // the final state.
        if (listener != null) {
            listener.onChildChanged();
        }
    }

    public void setOnChildListener(ClassificationTwoAdapter.OnChildListener listener) {
        this.listener = listener;
    }
}
