/*
 * Binds one short-video list item. The root gets a fixed tall ratio, then the title, count and tag
 * are set, and the cover is loaded directly with Glide using a center crop. A Glide listener binds
 * the blur layer once the load fails or succeeds. There is no placeholder or corner transform; the
 * rounded corners come from the 12dp clip on the root.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveShortVideoCardListItemBinding;

/**
 * 门户-响应式【短视频卡片】组件
 */
public class KLTPortalShortVideoCardListItemHelper {
    /**
     * 绑定【短视频】UI
     * @param cardBinding 主item的viewBinding
     * @param contentsBean 卡片数据
     * @param resourceType 资源类型
     */
    public static void bindListItem(HomeListItemResponsiveShortVideoCardListItemBinding cardBinding,
                          final HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean,
                          final HomeResourceType resourceType) {
        Context context = cardBinding.getRoot().getContext();

        ViewUtils.clipRoundRect(cardBinding.getRoot(), DisplayUtils.dp2px(12));

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardBinding.getRoot().getLayoutParams();
        // With height 0, the ratio sets height from width: 0.6318182 is width:height, so a 139 px
        // width gives about 220 px of height.
        layoutParams.height = 0;
        layoutParams.dimensionRatio = String.valueOf(0.6318182F);
        cardBinding.getRoot().setLayoutParams(layoutParams);

        cardBinding.tvTitle.setText(contentsBean.name);
        cardBinding.tvCount.setText(HomeResourceType.getCount(context, resourceType, contentsBean));

        // The cover URL and the tag status both come from the resource type's lookups on the same
        // bean.
        final String imgUrl = HomeResourceType.getCover(resourceType, contentsBean);
        final HomeResponsivePortalUtil.KLTPortalTagStatus tagMark = HomeResourceType.getTagStatus(context, resourceType, contentsBean);

        // 设置标签
        KLTPortalTagViewHelper.bindTag(cardBinding.layoutTagView, tagMark);

        // 设置封面图
        Glide.with(context)
            .load(imgUrl)
            .transform(new CenterCrop())
            .listener(new RequestListener<Drawable>() {
                // Returning false in both callbacks leaves Glide to update the target as usual, so
                // the listener only adds the blur binding.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The blur is bound on failure too, so the foreground state never waits on a
                    // successful image.
                    KLTPortalTagViewHelper.bindBlur(cardBinding.layoutTagView, cardBinding.getRoot(), tagMark);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    KLTPortalTagViewHelper.bindBlur(cardBinding.layoutTagView, cardBinding.getRoot(), tagMark);
                    return false;
                }
            })
            .into(cardBinding.ivCover);
    }
}
