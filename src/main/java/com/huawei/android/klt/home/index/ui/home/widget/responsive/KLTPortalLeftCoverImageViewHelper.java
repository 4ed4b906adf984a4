/*
 * Sizes and fills the large cover tile on the left of a responsive portal row, then loads its
 * image and sets its title. The tile's height is built from the same values the long-card helpers
 * use: the small-grid span width, the default cover ratio and the long-card radius. It comes out
 * as two of those card heights plus one gutter, and the width then follows from that height. The
 * image is loaded with Glide using a center crop and 12dp rounded corners.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveLeftCoverImageViewBinding;
import com.huawei.android.klt.resource.R;

/**
 * 左侧大图标UI组件绑定辅助类
 */
public class KLTPortalLeftCoverImageViewHelper {
    /**
     * 设置【左侧大图标】UI组件
     * @param binding 主listItem的viewBinding
     * @param gridCount 当前的栅格数
     * @param coverUrl 封面url
     * @param btnName 按钮名称
     */
    public static void bindLeftCover(HomeListItemResponsiveLeftCoverImageViewBinding binding, float gridCount, String coverUrl, String btnName) {
        float gutterPx = KltBreakpointUtil.getGutterPx();
        float spaceWidth = KltBreakpointUtil.spanWidth(gridCount, HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate());
        // Rounding up keeps each computed card height from falling short of the cover at the
        // default ratio by a fractional pixel.
        float contentHeight = (float) Math.ceil(spaceWidth / HomeResponsivePortalUtil.KLTPortalCardCoverConfig.defaultConfig().getRatio());
        float contentPadding = HomeResponsivePortalUtil.KLTPortalLongCardConfig.defaultConfig().getRadius() * 2;
        // Each card gets radius*2 of padding, matching the radius used as top and bottom padding
        // in the long card. With height 100, radius 8 and gutter 24, this gives (100 + 16) * 2 +
        // 24 = 256.
        float aspectHeight = (contentHeight + contentPadding) * 2 + gutterPx;
        // The same factor is set as the cover image's width:height ratio below, so the image is
        // aspectHeight minus 50dp tall. With 256 px and 50dp = 100 px, the width is 156 *
        // 1.0692308 ≈ 166.8, truncated to 166.
        float aspectWidth = (aspectHeight - DisplayUtils.dp2px(50)) * 1.0692308F;

        // The cast needs the root's parent to supply MarginLayoutParams; any other parent type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.width = (int) (aspectWidth);
        layoutParams.height = (int) aspectHeight;
        // The gutter is used as right margin, so the gap to the next item matches the gutter
        // inside the height formula.
        layoutParams.rightMargin = (int) (gutterPx);
        binding.getRoot().setLayoutParams(layoutParams);
        ViewUtils.clipRoundRect(binding.getRoot(), DisplayUtils.dp2px(12));

        // The 12dp corner transform matches the 12dp root clip, so both corners line up.
        Glide.with(binding.coverImage.getContext())
            .load(coverUrl)
            .placeholder(R.drawable.common_placeholder)
            .transform(new CenterCrop(), new RoundedCorners((int) DisplayUtils.dp2px(12)))
            .into(binding.coverImage);

        ConstraintLayout.LayoutParams coverImageLayoutParams = (ConstraintLayout.LayoutParams) binding.coverImage.getLayoutParams();
        // A single number given as dimensionRatio is read by ConstraintLayout as width divided by
        // height.
        coverImageLayoutParams.dimensionRatio = String.valueOf(1.0692308F);
        binding.coverImage.setLayoutParams(coverImageLayoutParams);

        binding.titleText.setText(btnName);
    }
}
