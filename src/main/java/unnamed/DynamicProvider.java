/*
 * Binds the dynamic card of the community preview list as a vertical list of the entity's
 * resources. Each convert gives the list a new layout manager and a new adapter built with from.
 * That adapter is kept for getItemAdapter.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.adapter.ComPreviewHomePageDynamicAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

/**
 * 社群预览首页-动态卡片（item type 6）
 */
public class DynamicProvider extends ComCardProvider {
    public String from;
    public ComPreviewHomePageDynamicAdapter adapter;

    public DynamicProvider(String from) {
        this.from = from;
    }

    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ComCardEntity entity) {
        bindCard(holder, R.string.knowledge_community_dynamic, R.id.card_list);
        RecyclerView list = holder.getView(R.id.card_list);
        // A linear manager stacks the rows vertically; a new one is set on every bind of this
        // card.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ComPreviewHomePageDynamicAdapter(getContext(), from);
        list.setAdapter(adapter);
        // The resources are set after the adapter is attached, so the list shows them as soon as
        // they arrive.
        adapter.setList(entity.resources);
    }

    public ComPreviewHomePageDynamicAdapter getItemAdapter() {
        return adapter;
    }
}
