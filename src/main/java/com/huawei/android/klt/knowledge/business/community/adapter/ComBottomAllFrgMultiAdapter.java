/*
 * Shows communities using two item providers: entries whose type is "top" use view type 1 and all
 * others use type 0. Under a grid layout, type 1 rows span the whole row. Binding with a payload
 * refreshes only the member count label of ordinary rows instead of rebinding them.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.core.AppUtils;

public class ComBottomAllFrgMultiAdapter extends BaseProviderMultiAdapter<CommunityEntity> {

    public ComBottomAllFrgMultiAdapter() {
        addItemProvider(new CommunityItemProvider());
        addItemProvider(new TopCommunityItemProvider());
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        // With no payload the row gets a full bind. Any payload triggers the lightweight path
        // below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The partial update touches only type 0 rows. A "top" row with a payload is left
            // unchanged.
            if (getDefItemViewType(position) == 0) {
                CommunityEntity entity = getData().get(position);
                holder.setText(R.id.tv_people, AppUtils.getString(R.string.knowledge_member_count) + " " + NumUtils.formatCount(entity.memberCount));
            }
        }
    }

    @Override
    public int getItemType(@NotNull List<? extends CommunityEntity> data, int position) {
        // The string literal is compared first, so a null type counts as an ordinary row (0).
        return "top".equals(data.get(position).type) ? 1 : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes change only for a GridLayoutManager. Other layout managers keep their default
        // behaviour.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 如果是置顶社区，占满一整行
                    if (getItemViewType(position) == 1) {
                        // With a span count of 2, a top row returns 2 and takes a full row, while
                        // ordinary rows return 1 and sit two per row.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }
}
