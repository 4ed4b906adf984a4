package com.huawei.android.klt.home.index.ui.home.widget.responsive;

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
        if (model.style.isBlur) {
            BlurDataLoader blurDataLoader = (BlurDataLoader) binding.blurView.getTag();
            if (blurDataLoader == null) {
                // The reference view is fixed on the first blur bind; later calls with another
                // view keep this one.
                blurDataLoader = new BlurDataLoader(binding.blurView, view);
                binding.blurView.setTag(blurDataLoader);
            }
            binding.blurView.setVisibility(View.VISIBLE);
            // Blur restarts on every bind while isBlur holds.
            blurDataLoader.startBlur();
        } else {
            binding.blurView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定标签View (ViewBinding)
     */
    public static void bindTag(HomeListItemResponsiveTagViewBinding binding, HomeResponsivePortalUtil.KLTPortalTagStatus model) {
        // The 9dp corner clip is applied even when the tag ends up hidden.
        ViewUtils.clipRoundCorner(binding.getRoot(), DisplayUtils.dp2px(9));
        if (model.style.isShow) {
            binding.getRoot().setVisibility(View.VISIBLE);
            // 渐变背景
            if (model.style.isGradient) {
                // The solid color is set to 0 before the gradient drawable is applied.
                binding.getRoot().setSolidColor(0, false);
                binding.getRoot().setBackgroundResource(R.drawable.home_gradient_ffe2ab_c1955c);
            } else {
                binding.getRoot().setSolidColor(model.style.bgColor, false);
            }
            // 更新图标
            if (model.style.iconRes > 0) {
                binding.tagIcon.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = binding.tagIcon.getLayoutParams();
                layoutParams.width = (int) model.style.iconSize.width;
                layoutParams.height = (int) model.style.iconSize.height;
                binding.tagIcon.setLayoutParams(layoutParams);
                ImageLoader.getInstance().load(model.style.iconRes)
                        .with(binding.tagIcon.getContext())
                        .into(binding.tagIcon);
            } else {
                binding.tagIcon.setVisibility(View.GONE);
            }
            binding.tagText.setText(model.text);
            binding.tagText.setTextColor(model.style.textColor);
        } else {
            binding.getRoot().setVisibility(View.GONE);
        }

    }

}
