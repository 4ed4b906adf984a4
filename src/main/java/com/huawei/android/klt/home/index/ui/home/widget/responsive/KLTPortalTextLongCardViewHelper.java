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
        // The first line starts after the tag's width plus 4dp, and later lines start at 0. For
        // example, a 60px tag at 3x density gives 60 + 12 = 72px.
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(binding.tagView.getRoot().getWidth() + (int) DisplayUtils.dp2px(4), 0);
        SpannableString spanny = new SpannableString(model);
        spanny.setSpan(standard, 0, spanny.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.titleText.setText(spanny);
    }


    /**
     * 绑定View
     *
     * @param binding 绑定视图
     */
    public static void bind(HomeListItemResponsiveTextLongCardViewBinding binding,
                            final HomeResponsivePortalUtil.KLTPortalLongCardConfig config,
                            final float ratio,
                            HomeResponsivePortalUtil.KLTPortalTagStatus tagModel,
                            final CharSequence title,
                            boolean isShowAvatar,
                            String avatarIcon,
                            String name,
                            String tag) {
        ViewUtils.clipRoundCorner(binding.getRoot(), DisplayUtils.dp2px(12));

        // 更新尺寸
        ConstraintLayout.LayoutParams rootParam = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
        // Percent mode uses width 0 (match constraint) with a fraction of the parent, such as 0.5
        // for half; otherwise getWidth() is taken as pixels and truncated.
        if (config.isPercent()) {
            rootParam.width = 0;
            rootParam.matchConstraintPercentWidth = config.getWidth();
        } else {
            rootParam.width = (int) (config.getWidth());
        }

        binding.getRoot().setLayoutParams(rootParam);

        binding.getRoot().setPadding(0, (int) config.getVerticalPadding(), 0, (int) config.getVerticalPadding());

        // 更新比例
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        // %s formats through Float.toString, so 1.5f becomes "1.5" with a dot in every locale, as
        // ConstraintLayout's ratio parser expects.
        layoutParams.dimensionRatio = String.format("%s", ratio);
        binding.contentLayout.setLayoutParams(layoutParams);

        // 更新内容padding
        binding.contentLayout.setPadding(
                (int) DisplayUtils.dp2px(8),
                0,
                (int) DisplayUtils.dp2px(8),
                0
        );

        // 绑定标签
        KLTPortalTagViewHelper.bindTag(binding.tagView, tagModel);

        // 绑定模糊
        KLTPortalTagViewHelper.bindBlur(binding.tagView, binding.getRoot(), tagModel);

        // 绑定标题
        binding.tagView.getRoot().post(() -> KLTPortalTextLongCardViewHelper.bindTitle(binding, title));

        // 绑定信息区域
        if (isShowAvatar) {
            binding.avatarLayout.setVisibility(View.VISIBLE);
            // RoundedCorners of 7dp on a 14dp image is half the side, so the avatar renders round.
            KLTPortalImageComponentHelper.loadImage(binding.avatarImage, null,
                    new KLTPortalImageComponentHelper.ParamBuilder()
                            .url(avatarIcon)
                            .width(DisplayUtils.dp2px(14))
                            .height(DisplayUtils.dp2px(14))
                            .circle(false)
                            .placeholder(R.drawable.common_default_avatar)
                            .error(R.drawable.common_default_avatar)
                            .transform(new RoundedCorners((int) DisplayUtils.dp2px(7)))
            );
        } else {
            binding.avatarLayout.setVisibility(View.GONE);
        }
        binding.nameText.setText(name);
        binding.tagText.setText(tag);
    }

}
