/*
 * Binds a long text portal card. bindLongCard sizes the root by percent or fixed width, sets
 * padding and the content aspect ratio, binds the status tag and its blur through
 * KLTPortalTagViewHelper, and fills the avatar, name and count fields. The title is bound last
 * through a post on the tag view. That lets bindTitle read the tag's laid-out width and indent the
 * title's first line past it, so the text starts beside the tag.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveTextLongCardViewBinding;
import com.huawei.android.klt.resource.R;

/**
 * 功能：门户卡片绑定View工具类
 */
public class KLTPortalTextLongCardViewHelper {

    /**
     * 绑定标题View
     *
     * @param binding 绑定视图
     */
    public static void bindTitle(HomeListItemResponsiveTextLongCardViewBinding binding, final CharSequence model) {
        // Only the first line is indented, by the tag width plus 4dp, and later lines start at 0.
        // An unmeasured tag has width 0, which leaves just the 4dp.
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(binding.layoutTagView.getRoot().getWidth() + (int) DisplayUtils.dp2px(4), 0);
        SpannableString spanny = new SpannableString(model);
        spanny.setSpan(standard, 0, spanny.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvTitle.setText(spanny);
    }


    /**
     * 绑定View
     *
     * @param binding 绑定视图
     */
    public static void bindLongCard(HomeListItemResponsiveTextLongCardViewBinding binding,
                            final HomeResponsivePortalUtil.KLTPortalLongCardConfig config,
                            final float ratio,
                            HomeResponsivePortalUtil.KLTPortalTagStatus tagModel,
                            final CharSequence title,
                            boolean isShowAvatar,
                            String avatarIcon,
                            String name,
                            String tag) {
        ViewUtils.clipRoundRect(binding.getRoot(), DisplayUtils.dp2px(12));

        // 更新尺寸
        ConstraintLayout.LayoutParams rootParam = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
        if (config.isVisible()) {
            // Width 0 is match-constraint, paired with a percent of the parent taken from
            // getWidth(), e.g. 0.5 for half.
            rootParam.width = 0;
            rootParam.matchConstraintPercentWidth = config.getWidth();
        } else {
            // In this case getWidth() is in pixels and is truncated, e.g. 120.8 gives 120.
            rootParam.width = (int) (config.getWidth());
        }

        binding.getRoot().setLayoutParams(rootParam);

        // The config radius doubles as the top and bottom padding.
        binding.getRoot().setPadding(0, (int) config.getRadius(), 0, (int) config.getRadius());

        // 更新比例
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutContent.getLayoutParams();
        // %s formats the float through Float.toString, e.g. 1.5f gives "1.5", which
        // ConstraintLayout reads as width:height.
        layoutParams.dimensionRatio = String.format("%s", ratio);
        binding.layoutContent.setLayoutParams(layoutParams);

        // 更新内容padding
        binding.layoutContent.setPadding(
                (int) DisplayUtils.dp2px(8),
                0,
                (int) DisplayUtils.dp2px(8),
                0
        );

        // 绑定标签
        KLTPortalTagViewHelper.bindTag(binding.layoutTagView, tagModel);

        // 绑定模糊
        KLTPortalTagViewHelper.bindBlur(binding.layoutTagView, binding.getRoot(), tagModel);

        // 绑定标题
        binding.layoutTagView.getRoot().post(() -> KLTPortalTextLongCardViewHelper.bindTitle(binding, title));

        // 绑定信息区域
        if (isShowAvatar) {
            binding.layoutImageComponentParent.setVisibility(View.VISIBLE);
            // A 14dp avatar with a 7dp corner radius, half its side, is drawn as a circle, and the
            // default avatar is shown while loading and on error.
            KLTPortalImageComponentHelper.load(binding.layoutImageComponent, null,
                    new KLTPortalImageComponentHelper.ParamBuilder()
                            .setUrl(avatarIcon)
                            .setWidthRatio(DisplayUtils.dp2px(14))
                            .setHeightRatio(DisplayUtils.dp2px(14))
                            .setUsePercent(false)
                            .setPlaceholderRes(R.drawable.common_default_avatar)
                            .setErrorRes(R.drawable.common_default_avatar)
                            .addTransformation(new RoundedCorners((int) DisplayUtils.dp2px(7)))
            );
        } else {
            binding.layoutImageComponentParent.setVisibility(View.GONE);
        }
        // Name and count are set whether or not the avatar is shown.
        binding.tvMiddleText.setText(name);
        binding.tvCount.setText(tag);
    }

}
