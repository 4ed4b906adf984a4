/*
 * Shows one section's facets as selectable tiles and keeps a special ALL tile in step with the
 * NORMAL ones. A click on ALL sets every item and two levels of descendants to ALL's new value. A
 * click on a NORMAL item with children opens ClassificationChildDialog for it, and any other click
 * toggles the item and recomputes ALL. A tile is highlighted when it or any descendant up to three
 * levels down is chosen, and edits from the sub-dialog replace this list and are forwarded through
 * OnEventListener to the section adapter.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;

import java.util.List;

public class ClassificationChildAdapter extends BaseQuickAdapter<FacetEntity, BaseViewHolder> {
    /**
     * Set by ClassificationAdapter from the facet's isopen flag; it only matters when there are 12
     * or more items.
     */
    public boolean isExpanded = false;

    /**
     * 构造函数
     */
    public ClassificationChildAdapter(Context context) {
        super(R.layout.knowledge_dialog_classification_item);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Worked cases: 5 items always shows 5; 20 items shows 12 collapsed (min) and 20 expanded
        // (max), since max returns the size whenever the size is at least 12.
        if (getData().size() < 12) {
            return getData().size();
        }
        return isExpanded ? Math.max(getData().size(), 12) : Math.min(getData().size(), 12);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FacetEntity mFacetEntity) {
        baseViewHolder.setText(R.id.tv_title, mFacetEntity.title);
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        // The arrow marks items that open a sub-dialog; setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds. The else branch clears it
        // because a recycled view may still carry the arrow from another item.
        if (mFacetEntity.children != null && !mFacetEntity.children.isEmpty()) {
            Drawable drawable = AppUtils.getDrawable(com.huawei.android.klt.resource.R.drawable.common_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        boolean choosed = isEntityChosen(mFacetEntity);
        baseViewHolder.getView(R.id.fl_bac).setBackgroundResource(choosed ?
                R.drawable.knowledge_classfication_selected : R.drawable.knowledge_classfication_unselected);
        baseViewHolder.setTextColor(R.id.tv_title,
                AppUtils.getColor(choosed ? R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
        baseViewHolder.itemView.setOnClickListener(view -> onItemClick(baseViewHolder, mFacetEntity, view));
    }

    /**
     * For the ALL item, updateAllItemState runs first so its flag reflects the current items
     * before it is read. Otherwise the result is true if the item, a child, a grandchild or a
     * great-grandchild is chosen, so a parent with one chosen leaf still shows as selected.
     */
    public final boolean isEntityChosen(FacetEntity entity) {
        if (entity.type == FacetEntity.ALL) {
            updateAllItemState();
        }
        if (entity.isChoosed) {
            return true;
        }
        for (FacetEntity facetEntity : entity.getChildren()) {
            if (facetEntity.isChoosed) {
                return true;
            }
            for (FacetEntity entity2 : facetEntity.getChildren()) {
                if (entity2.isChoosed) {
                    return true;
                }
                for (FacetEntity entity3 : entity2.getChildren()) {
                    if (entity3.isChoosed) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void toggleEntity(BaseViewHolder baseViewHolder, FacetEntity entity) {
        // ALL is flipped first and its new value is then copied down, so every item, ALL included,
        // ends with the same value.
        if (entity.type == FacetEntity.ALL) {
            entity.isChoosed = !entity.isChoosed;
            for (FacetEntity entity1 : getData()) {
                entity1.isChoosed = entity.isChoosed;
                for (FacetEntity entity2 : entity1.getChildren()) {
                    entity2.isChoosed = entity.isChoosed;
                    for (FacetEntity entity3 : entity2.getChildren()) {
                        entity3.isChoosed = entity.isChoosed;
                    }
                }
            }
            notifyDataSetChanged();
        } else if (entity.type == FacetEntity.NORMAL && !entity.getChildren().isEmpty()) {
            showChildDialog(baseViewHolder);
        } else {
            entity.isChoosed = !entity.isChoosed;
            updateAllItemState();
            notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the ALL flag: it ends false if any NORMAL item at the top level, among their
     * children or among their grandchildren is unchosen, and true otherwise. If the list holds no
     * ALL item, nothing is changed.
     */
    public final void updateAllItemState() {
        boolean isAllChosen = true;
        for (FacetEntity facetEntity : getData()) {
            if (facetEntity.type == FacetEntity.NORMAL && !facetEntity.isChoosed) {
                isAllChosen = false;
                break;
            }
            for (FacetEntity entity : facetEntity.getChildren()) {
                if (entity.type == FacetEntity.NORMAL && !entity.isChoosed) {
                    isAllChosen = false;
                    break;
                }
                for (FacetEntity entity1 : entity.getChildren()) {
                    if (entity1.type == FacetEntity.NORMAL && !entity1.isChoosed) {
                        isAllChosen = false;
                        break;
                    }
                }
            }
        }
        FacetEntity allEntity = null;
        for (FacetEntity entity : getData()) {
            if (entity.type == FacetEntity.ALL) {
                allEntity = entity;
                break;
            }
        }
        if (allEntity != null) {
            allEntity.isChoosed = isAllChosen;
        }
    }

    private void onItemClick(BaseViewHolder holder, FacetEntity mFacetEntity, View view) {
        toggleEntity(holder, mFacetEntity);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * 打开当前项的子分类弹窗
     */
    public final void showChildDialog(BaseViewHolder baseViewHolder) {
        ClassificationChildDialog childDialogFragment = new ClassificationChildDialog();
        // The layout position is used as the index into getData(), so the dialog edits the item
        // this row shows only while the two line up.
        childDialogFragment.setData(getData(), baseViewHolder.getLayoutPosition());
        childDialogFragment.setOnEventListener(new ClassificationChildDialog.OnEventListener() {
            @Override
            public void onDataChanged(List<FacetEntity> entities) {
                // The dialog returns the whole list with its edited copy in place, so it replaces
                // this adapter's data before the section adapter is told.
                setList(entities);
                if (listener != null) {
                    listener.onDataChanged(entities);
                }
                updateAllItemState();
                notifyDataSetChanged();
            }
        });
        // This cast requires the context passed to the constructor to be a FragmentActivity.
        childDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    public Context context;
    public OnEventListener listener;

    public interface OnEventListener {
        void onDataChanged(List<FacetEntity> dialog);
    }
}
