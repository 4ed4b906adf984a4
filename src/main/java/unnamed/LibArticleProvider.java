/*
 * Renders item type 0, the card for every other resource kind. It shows the same view as the
 * knowledge base card: the knowledge base title, then the entity's resources in a vertical
 * ComPreviewHomePageLibArticleAdapter list.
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
 * 社群预览首页-其他类型的资源卡片（item type 0），按知识库文章列表展示
 */
public class LibArticleProvider extends ComCardProvider {
    @Override
    public int getItemViewType() {
        // Type key of this provider; type 4 uses the same layout through
        // KnowledgeWarehouseProvider.
        return 0;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ComCardEntity entity) {
        bindCard(holder, R.string.knowledge_base_title, R.id.card_list);
        RecyclerView list = holder.getView(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rebuilt on each bind, so no list from an earlier entity stays on a recycled holder.
        ComPreviewHomePageLibArticleAdapter adapter = new ComPreviewHomePageLibArticleAdapter();
        list.setAdapter(adapter);
        adapter.setList(entity.resources);
    }
}
