/*
 * Binds the child catalog rows of a CataLogFrg. Each row shows its title and document count. The
 * trailing icon tells rows that have subcatalogs, which get a tinted arrow, apart from leaves.
 * Only the leaf whose id equals selectedId gets the selected colour and the radio background.
 */
package com.huawei.android.klt.knowledge.business.catalog;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;

/**
 * 知识库目录适配器
 *
 */
public class CataLogFrgAdapter extends BaseQuickAdapter<CataLogEntity, BaseViewHolder> {
    /**
     * Compared with each row's id on every bind. It starts empty and must not be null, because
     * convert calls equals on it.
     */
    public String selectedId;

    public CataLogFrgAdapter() {
        super(R.layout.knowledge_item_catelog);
        selectedId = "";
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void convert(BaseViewHolder holder, CataLogEntity entity) {
        TextView titleText = holder.getView(R.id.tv_title);
        TextView quantity = holder.getView(R.id.tv_quantity);
        ImageView rightIcon = holder.getView(R.id.iv_right);
        titleText.setText(entity.getTitle());
        quantity.setText("(" + entity.getDocumentCount() + ")");
        // Rows with subcatalogs are never drawn as selected. The background is cleared first
        // because a recycled holder may still carry a leaf's radio background.
        if (entity.hasSubCatalog) {
            rightIcon.setBackgroundResource(0);
            ViewUtils.setTintedImage(rightIcon, com.huawei.android.klt.resource.R.drawable.common_arrow_right_gray,
                    R.color.knowledge_gray_dddddd);
            titleText.setTextColor(Color.parseColor("#333333"));
        } else {
            titleText.setTextColor(Color.parseColor(selectedId.equals(entity.id) ? "#0d94ff" : "#333333"));
            // Removes any arrow left on a recycled holder that last showed a row with subcatalogs.
            rightIcon.setImageDrawable(null);
            if (selectedId.equals(entity.id)) {
                rightIcon.setBackgroundResource(com.huawei.android.klt.resource.R.drawable.common_radio_line_blue);
            } else {
                rightIcon.setBackgroundResource(0);
            }
        }
    }
}
