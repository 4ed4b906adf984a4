/*
 * Binds the banner card of the community preview list. It shows only the banner area, hides the
 * card title, fills the banner from the entity's banner list and starts it. The last bound banner
 * and adapter stay in fields, so startBanner and getItemAdapter can reach them later.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.compre.banner.Banner;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.adapter.ComPreviewHomePageBannerItemAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 社群预览首页-banner卡片（item type 1），点击banner打开其链接
 */
public class BannerProvider extends ComCardProvider {
    public String from;
    public Banner banner;
    public ComPreviewHomePageBannerItemAdapter adapter;

    public BannerProvider(String from) {
        this.from = from;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ComCardEntity entity) {
        bindCard(holder, R.string.knowledge_community_recommend, R.id.card_banner);
        // Hidden after bindCard has set the title text, so this card shows no heading.
        holder.getView(R.id.tv_card_title).setVisibility(android.view.View.GONE);
        banner = holder.getView(R.id.card_banner);
        adapter = new ComPreviewHomePageBannerItemAdapter(getContext(), entity.bannerList);
        banner.setAdapter(adapter);
        // Each item is cast to BannerEntity, the type of the list given to the adapter; entries
        // with an empty redirectUrl open nothing.
        banner.setOnBannerListener((data, position) -> {
            ComCardEntity.BannerEntity bannerEntity = (ComCardEntity.BannerEntity) data;
            if (!TextUtils.isEmpty(bannerEntity.redirectUrl)) {
                KltWebUtils.openWebPage(getContext(), bannerEntity.redirectUrl, null);
            }
        });
        banner.start();
    }

    public ComPreviewHomePageBannerItemAdapter getItemAdapter() {
        return adapter;
    }

    public void startBanner() {
        // Does nothing before the first convert, while no banner has been bound yet.
        if (banner != null) {
            banner.start();
        }
    }
}
