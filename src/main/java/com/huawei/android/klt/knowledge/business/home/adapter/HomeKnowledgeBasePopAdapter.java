/*
 * Binds library entries into a pop-up list and marks one row as selected by its library id. When
 * no id is selected, the first row is shown as selected.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import com.huawei.android.klt.knowledge.R;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.commondata.entity.ResourceLibEntity;

import org.jetbrains.annotations.NotNull;


/**
 * 文档库分类-adapter
 */
public class HomeKnowledgeBasePopAdapter extends BaseQuickAdapter<ResourceLibEntity, BaseViewHolder> {

    /**
     * Must not be null, because convert calls equals on it. Empty means nothing has been picked
     * yet.
     */
    public String selectedLibId = "";

    public HomeKnowledgeBasePopAdapter() {
        super(R.layout.knowledge_pop_home_knowledge_base);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ResourceLibEntity item) {
        int position = holder.getLayoutPosition();
        holder.setText(R.id.tv_title, item.getLibName());
        ImageView ivRight = holder.getView(R.id.iv_right);
        TextView tvTitle = holder.getView(R.id.tv_title);
        // Selected rows get the highlight color and a visible right icon. Other rows get the
        // default color with the icon INVISIBLE, so every row keeps the same layout. With an empty
        // selectedLibId, only position 0 is highlighted.
        if ((TextUtils.isEmpty(selectedLibId) && position == 0) || selectedLibId.equals(item.getLibId())) {
            tvTitle.setTextColor(Color.parseColor("#0D94FF"));
            ivRight.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(Color.parseColor("#333333"));
            ivRight.setVisibility(View.INVISIBLE);
        }
    }
}
