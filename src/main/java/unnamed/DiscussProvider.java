/*
 * Binds the discussion card of the community preview list. It reuses the banner area to page
 * through the entity's resources with a discussion adapter, then starts it. The adapter built by
 * the latest convert is kept for getItemAdapter, and from is passed on to it.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.compre.banner.Banner;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.adapter.ComPreviewHomePageDiscussItemAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import org.jetbrains.annotations.NotNull;

/**
 * 社群预览首页-讨论卡片（item type 5），讨论轮播展示
 */
public class DiscussProvider extends ComCardProvider {
    public String from;
    public ComPreviewHomePageDiscussItemAdapter adapter;

    public DiscussProvider(String from) {
        this.from = from;
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ComCardEntity entity) {
        bindCard(holder, R.string.knowledge_community_discuss, R.id.card_banner);
        Banner banner = holder.getView(R.id.card_banner);
        adapter = new ComPreviewHomePageDiscussItemAdapter(getContext(), from, entity.resources);
        // A new adapter on every bind replaces the one kept for getItemAdapter.
        banner.setAdapter(adapter);
        banner.start();
    }

    public ComPreviewHomePageDiscussItemAdapter getItemAdapter() {
        return adapter;
    }
}
