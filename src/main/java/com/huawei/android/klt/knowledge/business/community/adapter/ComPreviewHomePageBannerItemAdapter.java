/*
 * Feeds banner images into a carousel. Each page is a single rounded image view loaded from an
 * entry's cover URL, and the stored context is used both to inflate pages and to size and load
 * images.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.compre.banner.adapter.BannerAdapter;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import java.util.List;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.glide.ImageLoader;

/**
 * 社群预览管理-banner1:N
 *
 */
public class ComPreviewHomePageBannerItemAdapter extends BannerAdapter<ComCardEntity.BannerEntity, BaseViewHolder> {

    public Context context;

    public ComPreviewHomePageBannerItemAdapter(Context context, List<ComCardEntity.BannerEntity> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    public void onBindView(BaseViewHolder holder,
        ComCardEntity.BannerEntity data,
        int position,
        int size) {
        ShapeableImageView iv = holder.getView(R.id.banner_image);
        // A null cover URL becomes an empty path, so the placeholder shows. The image is requested
        // at 328 by 136 dp, converted to pixels for this context.
        ImageLoader.getInstance().loadPath(data.coverUrl != null ? data.coverUrl : "")
                .withContext(context).withPlaceholder(R.drawable.common_placeholder)
                .withOverrideSize(DisplayUtils.dp2pxWithContext(context, 328.0F), DisplayUtils.dp2pxWithContext(context, 136.0F))
                .into(iv);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, and only its image view is kept as the page.
        ShapeableImageView iv = (ShapeableImageView) LayoutInflater.from(context).inflate(
                R.layout.knowledge_com_preview_frg_item_banner_item, null).findViewById(R.id.banner_image);
        // Explicit MATCH_PARENT params make the image fill each banner page.
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder(iv);
    }
}
