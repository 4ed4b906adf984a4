/*
 * Renders the item type 3 recommend card. Its RecyclerView lists the entity's resources through a
 * ComPreviewHomePageRecommendAdapter built with the provider's from value. That adapter is kept in
 * a field so getItemAdapter can return it.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.adapter.ComPreviewHomePageRecommendAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

/**
 * 社群预览首页-推荐卡片（item type 3）
 */
public class RecommendProvider extends ComCardProvider {
    public String from;
    /**
     * Adapter of the most recent bind. It is replaced on every convert, and it is null until the
     * first bind.
     */
    public ComPreviewHomePageRecommendAdapter adapter;

    public RecommendProvider(String from) {
        this.from = from;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ComCardEntity entity) {
        bindCard(holder, R.string.knowledge_community_recommend, R.id.card_list);
        RecyclerView list = holder.getView(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The from value given at construction reaches each adapter built here.
        adapter = new ComPreviewHomePageRecommendAdapter(from);
        list.setAdapter(adapter);
        adapter.setList(entity.resources);
    }

    /**
     * Returns the adapter of the last bound card only, not one adapter per card shown.
     */
    public ComPreviewHomePageRecommendAdapter getItemAdapter() {
        return adapter;
    }
}
