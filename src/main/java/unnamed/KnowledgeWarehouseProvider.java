/*
 * Renders the item type 4 card of the community preview home page. After bindCard with the
 * knowledge base title and the card_list id, it fills that RecyclerView with the entity's
 * resources, shown as a vertical list through ComPreviewHomePageLibArticleAdapter.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.adapter.ComPreviewHomePageLibArticleAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

/**
 * 社群预览首页-知识库卡片（item type 4）
 */
public class KnowledgeWarehouseProvider extends ComCardProvider {
    public String from;

    public KnowledgeWarehouseProvider(String from) {
        this.from = from;
    }

    @Override
    public int getItemViewType() {
        // Type key of this provider; the sibling providers use 0 (LibArticleProvider), 2
        // (NoticeProvider) and 3 (RecommendProvider).
        return 4;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ComCardEntity entity) {
        bindCard(holder, R.string.knowledge_base_title, R.id.card_list);
        RecyclerView list = holder.getView(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter and layout manager are set on every bind, so a recycled holder shows only
        // this entity's resources.
        ComPreviewHomePageLibArticleAdapter adapter = new ComPreviewHomePageLibArticleAdapter();
        list.setAdapter(adapter);
        adapter.setList(entity.resources);
    }
}
