/*
 * Renders the community preview home page as a list of cards and picks a provider for each card
 * from its card type. The constructor registers seven providers, and getItemType turns the card
 * type string into the number that selects one. The accessor methods fetch a provider by that
 * number and cast it to reach its inner adapter or start its banner. They therefore depend on each
 * number belonging to the provider class they cast to.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BannerProvider;
import unnamed.DiscussProvider;
import unnamed.DynamicProvider;
import unnamed.KnowledgeWarehouseProvider;
import unnamed.LibArticleProvider;
import unnamed.NoticeProvider;
import unnamed.RecommendProvider;

public class ComPreviewHomePageMultiAdapter extends BaseProviderMultiAdapter<ComCardEntity> {

    /**
     * The source label goes to every provider that opens detail pages. The notice and library
     * article providers take none.
     */
    public ComPreviewHomePageMultiAdapter(String from) {
        addItemProvider(new NoticeProvider());
        addItemProvider(new BannerProvider(from));
        addItemProvider(new LibArticleProvider());
        addItemProvider(new RecommendProvider(from));
        addItemProvider(new KnowledgeWarehouseProvider(from));
        addItemProvider(new DiscussProvider(from));
        addItemProvider(new DynamicProvider(from));
    }

    public void getBannerAdapter() {
        // Type 1 is the number getItemType gives BANNER cards, so the cast expects the banner
        // provider there.
        BaseItemProvider<ComCardEntity> provider = this.getItemProvider(1);
        ((BannerProvider) provider).getItemAdapter();
    }

    public void startBanner() {
        // Delegates to the provider registered for type 1, the BANNER card number.
        BaseItemProvider<ComCardEntity> provider = this.getItemProvider(1);
        ((BannerProvider) provider).startBanner();
    }

    public ComPreviewHomePageRecommendAdapter getRecommendAdapter() {
        // Type 3 is the RECOMMEND card number. If another provider class holds that type, the cast
        // throws ClassCastException.
        BaseItemProvider<ComCardEntity> provider = this.getItemProvider(3);
        return ((RecommendProvider) provider).getItemAdapter();
    }

    public ComPreviewHomePageDiscussItemAdapter getDiscussAdapter() {
        // Type 5 is the DISCUSS card number.
        BaseItemProvider<ComCardEntity> provider = this.getItemProvider(5);
        return ((DiscussProvider) provider).getItemAdapter();
    }

    public ComPreviewHomePageDynamicAdapter getDynamicAdapter() {
        // Type 6 is the DYNAMIC card number.
        BaseItemProvider<ComCardEntity> provider = this.getItemProvider(6);
        return ((DynamicProvider) provider).getItemAdapter();
    }

    @Override
    public int getItemType(@NotNull List<? extends ComCardEntity> list, int position) {
        String type = list.get(position).cardType;
        // A null or empty card type falls back to 0, the same result as an unknown type.
        if(TextUtils.isEmpty(type)) return 0;
        // Matching is case-sensitive: BANNER gives 1, while banner falls to the default and gives
        // 0.
        switch (type){
            case "NOTICE":
                return 2;
            case "BANNER":
                return 1;
            case "RECOMMEND":
                return 3;
            case "KNOWLEDGEWAREHOUSE":
                return 4;
            case "DISCUSS":
                return 5;
            case "DYNAMIC":
                return 6;
            default:
                return 0;
        }
    }
}
