/*
 * Renders each top-level facet as a titled section holding a three-column grid of its children,
 * driven by a nested ClassificationChildAdapter that is built fresh on every bind. The facet's
 * isopen flag holds the expand state: it sets the child adapter's isExpanded on bind and is
 * flipped by the arrow click, so a section stays collapsed or expanded when its row is rebound.
 * When a child adapter reports data changed in its sub-dialog, the list is stored on the facet and
 * the whole outer list is redrawn.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;

import java.util.List;

/**
 * 分类适配器
 */
public class ClassificationAdapter extends BaseQuickAdapter<FacetEntity, BaseViewHolder> {
    /**
     * Passed to each child adapter, which casts it to FragmentActivity to show its sub-dialog, so
     * it must be one.
     */
    public Context context;
    public boolean isDialogMode;

    public ClassificationAdapter(Context context, boolean isDialog) {
        super(R.layout.knowledge_dialog_classification_normal);
        this.context = context;
        isDialogMode = isDialog;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FacetEntity facetEntity) {
        baseViewHolder.setText(R.id.com_top_text, facetEntity.title);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        // With three columns, the 12-item collapsed limit in the child adapter fills exactly four
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        ClassificationChildAdapter childAdapter = new ClassificationChildAdapter(context);
        recyclerView.setAdapter(childAdapter);
        childAdapter.setList(facetEntity.getChildren());
        childAdapter.setOnEventListener(new ClassificationChildAdapter.OnEventListener() {
            @Override
            public void onDataChanged(List<FacetEntity> entities) {
                facetEntity.terms = entities;
                notifyDataSetChanged();
            }
        });
        childAdapter.isExpanded = facetEntity.isopen;
        // the arrow is only needed when there are more items than fit collapsed
        baseViewHolder.setGone(R.id.iv_com_arrow_right, childAdapter.getData().size() <= 12);
        baseViewHolder.setImageResource(R.id.iv_com_arrow_right, facetEntity.isopen
                ? com.huawei.android.klt.resource.R.drawable.common_arrow_up_line
                : com.huawei.android.klt.resource.R.drawable.common_arrow_down_line);
        baseViewHolder.getView(R.id.iv_com_arrow_right).setOnClickListener(view -> {
            // The facet's own flag is flipped, not just the child adapter's, so the state survives
            // rebinding; notifyDataSetChanged on the child then makes its getItemCount switch
            // between 12 and the full size.
            facetEntity.isopen = !facetEntity.isopen;
            childAdapter.isExpanded = facetEntity.isopen;
            baseViewHolder.setImageResource(R.id.iv_com_arrow_right, facetEntity.isopen
                    ? com.huawei.android.klt.resource.R.drawable.common_arrow_up_line
                    : com.huawei.android.klt.resource.R.drawable.common_arrow_down_line);
            childAdapter.notifyDataSetChanged();
        });
    }
}
