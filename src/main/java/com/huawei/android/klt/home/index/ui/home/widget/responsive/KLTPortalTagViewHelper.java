/*
 * Binds a portal card's status tag from one KLTPortalTagStatus. bindTag clips the tag to a 9dp
 * rounded shape, then either hides it or shows it with a gradient or colour fill, an optional
 * sized icon and coloured text. bindBlur shows a blurred backdrop, sampled from a given parent
 * view, only when the tag has no fill of its own. The long-card helper calls bindTag and then
 * bindBlur on the same binding.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveTagViewBinding;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * 功能：门户卡片标签绑定View工具类
 */
public class KLTPortalTagViewHelper {
    /**
     * 绑定标签模糊背景
     *
     * @param binding 绑定视图
     * @param view    作为模糊背景参照的父view
     */
    public static void bindBlur(HomeListItemResponsiveTagViewBinding binding, View view, HomeResponsivePortalUtil.KLTPortalTagStatus model) {
        // The loader is cached in blurView's tag so a reused item view keeps one loader; that tag
        // must hold nothing else, or the cast fails.
        // Only a tag without its own background gets the blurred backdrop.
        if (Color.alpha(model.config.backgroundColor) == 0 && !model.config.filled) {
            BlurDataLoader blurDataLoader = (BlurDataLoader) binding.ivBlur.getTag();
            if (blurDataLoader == null) {
                blurDataLoader = new BlurDataLoader(binding.ivBlur, view);
                binding.ivBlur.setTag(blurDataLoader);
            }
            binding.ivBlur.setVisibility(View.VISIBLE);
            // A blur update is requested on every bind, whether the loader is new or reused, so a
            // recycled item gets a fresh blur.
            blurDataLoader.scheduleBlurUpdate();
        } else {
            // GONE removes any blur that a recycled view showed for an earlier model.
            binding.ivBlur.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定标签View (ViewBinding)
     */
    public static void bindTag(HomeListItemResponsiveTagViewBinding binding, HomeResponsivePortalUtil.KLTPortalTagStatus model) {
        ViewUtils.clipRoundRect(binding.getRoot(), DisplayUtils.dp2px(9));
        if (model.config.showText) {
            binding.getRoot().setVisibility(View.VISIBLE);
            // 渐变背景
            if (model.config.filled) {
                // The state fill is set to 0, the fully transparent ARGB value, and the gradient
                // resource supplies the look.
                binding.getRoot().setFillColorForState(0, false);
                binding.getRoot().setBackgroundResource(R.drawable.home_gradient_ffe2ab_c1955c);
            } else {
                binding.getRoot().setFillColorForState(model.config.backgroundColor, false);
            }
            // 更新图标
            if (model.config.showIcon && model.config.iconRes > 0) {
                binding.ivLiving.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = binding.ivLiving.getLayoutParams();
                // Float sizes are truncated, e.g. 13.7 becomes 13 px.
                layoutParams.width = (int) model.config.iconSize.width;
                layoutParams.height = (int) model.config.iconSize.height;
                binding.ivLiving.setLayoutParams(layoutParams);
                ImageLoader.getInstance().loadResource(model.config.iconRes)
                        .withContext(binding.ivLiving.getContext())
                        .into(binding.ivLiving);
            } else {
                binding.ivLiving.setVisibility(View.GONE);
            }
            binding.tvStatus.setText(model.text);
            binding.tvStatus.setTextColor(model.config.textColor);
        } else {
            // A hidden tag keeps whatever icon and text an earlier bind set.
            binding.getRoot().setVisibility(View.GONE);
        }

    }

}
