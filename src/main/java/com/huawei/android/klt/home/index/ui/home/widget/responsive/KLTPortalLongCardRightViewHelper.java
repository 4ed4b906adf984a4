/*
 * Fills the text area on the right of a long card from flags the caller works out. Each bind shows
 * either the price layout or the no-price layout and hides the other. The no-price side can add an
 * avatar image for knowledge resources. The discount mark and the bottom count are set whatever
 * the price state is.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.graphics.Paint;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveLongCardRightViewBinding;
import com.huawei.android.klt.resource.R;

/**
 * 门户-响应式【长卡片】右侧组件
 */
public class KLTPortalLongCardRightViewHelper {
    /**
     * 右侧组件绑定数据
     * @param binding 主item的viewBinding
     * @param contentsBean 卡片数据
     * @param hasPrice 是否有价格
     * @param isKnowledge 是否为知识类资源
     * @param hasDiscount 是否有折扣
     * @param middleContent 中间标准内容
     * @param bottomContent 底部计数内容
     */
    public static void bind(HomeListItemResponsiveLongCardRightViewBinding binding,
                          HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean,
                          boolean hasPrice, boolean isKnowledge, boolean hasDiscount,
                          String middleContent, String bottomContent) {
        // The strike-through is added to the existing paint flags. It runs on every bind, so a
        // reused view always keeps the strike-through.
        binding.price.getPaint().setFlags(binding.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The title is set straight from the bean name, with no fallback text.
        binding.title.setText(contentsBean.name);
        if (hasPrice) {
            binding.showPriceLayout.setVisibility(View.VISIBLE);
            binding.noPriceLayout.setVisibility(View.GONE);
            // The actual price string is shown as given. The struck-through original price appears
            // only when hasDiscount is set.
            binding.actualPrice.setText(contentsBean.actualPrice);
            if (hasDiscount) {
                binding.price.setVisibility(View.VISIBLE);
                binding.price.setText(contentsBean.price);
            } else {
                binding.price.setVisibility(View.GONE);
            }
        } else {
            binding.showPriceLayout.setVisibility(View.GONE);
            binding.noPriceLayout.setVisibility(View.VISIBLE);
            // The avatar is a 14dp square with a 7dp corner radius, which is half its side, so it
            // renders as a circle. It uses pixel sizes because usePercent is false. The default
            // avatar drawable serves as both placeholder and error image.
            if (isKnowledge) {
                binding.imageComponent.getRoot().setVisibility(View.VISIBLE);
                KLTPortalImageComponentHelper.ParamBuilder paramBuilder = new KLTPortalImageComponentHelper.ParamBuilder()
                        .setUrl(contentsBean.avatar)
                        .setPlaceholderRes(R.drawable.common_default_avatar)
                        .setErrorRes(R.drawable.common_default_avatar)
                        .setWidthRatio(DisplayUtils.dp2px(14))
                        .setHeightRatio(DisplayUtils.dp2px(14))
                        .setUsePercent(false)
                        .addTransformation(new RoundedCorners((int) DisplayUtils.dp2px(7)));
                // The callback is null, so nothing else runs after the avatar loads or fails.
                KLTPortalImageComponentHelper.load(binding.imageComponent,  null, paramBuilder);
            } else {
                binding.imageComponent.getRoot().setVisibility(View.GONE);
            }
            // The middle text is only written in the no-price branch. In the price branch, this
            // view and the avatar keep whatever they held before, but their parent layout is GONE.
            binding.middleText.setText(middleContent);
        }

        // The mark and its spacer are always toggled together, so no empty gap is left when the
        // mark is hidden.
        if (hasDiscount) {
            binding.discountMark.setVisibility(View.VISIBLE);
            binding.discountMarkSpace.setVisibility(View.VISIBLE);
        } else {
            binding.discountMark.setVisibility(View.GONE);
            binding.discountMarkSpace.setVisibility(View.GONE);
        }

        // The count line is always written, on both price paths.
        binding.count.setText(bottomContent);
    }
}
