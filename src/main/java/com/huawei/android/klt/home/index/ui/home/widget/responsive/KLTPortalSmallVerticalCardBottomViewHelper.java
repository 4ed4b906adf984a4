/*
 * Fills the bottom area of a small vertical card using price flags and a count text that the
 * caller works out. It applies the cover width mode so the area lines up with the cover, then sets
 * the title. It shows or hides the price row and the struck-through original price, toggles the
 * discount mark, and writes the count.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.graphics.Paint;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveSmallVerticalCardBottomViewBinding;

/**
 * 门户-响应式【小号垂直卡片】bottom组件
 */
public class KLTPortalSmallVerticalCardBottomViewHelper {
    /**
     * 绑定小号垂直卡片bottom组件信息
     * @param bottomViewBinding 主item的viewBinding
     * @param contentsBean 卡片数据
     * @param coverConfig 封面配置文件信息
     * @param isShowPrice 是否显示价格
     * @param isDiscount 是否有折扣
     * @param formatCount 课程数
     */
    public static void bindBottom(
        HomeListItemResponsiveSmallVerticalCardBottomViewBinding bottomViewBinding,
        HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean,
        HomeResponsivePortalUtil.KLTPortalCardCoverConfig coverConfig, boolean isShowPrice, boolean isDiscount, String formatCount) {
        // The cast needs the area to sit in a ConstraintLayout. Unlike the "my learning" bottom
        // strip, the height is left as the layout defined it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomViewBinding.getRoot().getLayoutParams();
        if (coverConfig.isVisible()) {
            // In visible mode the width is a percentage of the parent with match-constraint;
            // otherwise it is cast to pixels.
            layoutParams.matchConstraintPercentWidth = coverConfig.getWidth();
            layoutParams.width = 0;
        } else {
            layoutParams.width = (int) coverConfig.getWidth();
        }
        bottomViewBinding.getRoot().setLayoutParams(layoutParams);

        // The strikethrough is added to the existing paint flags, and it is set on each bind whether
        // or not the price is visible.
        bottomViewBinding.tvPrice.getPaint().setFlags(bottomViewBinding.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        bottomViewBinding.tvTitle.setText(contentsBean.name);

        // Without a price, the whole price row is hidden and nothing replaces it, unlike the long
        // card's no-price layout.
        if (isShowPrice) {
            bottomViewBinding.layoutShowPrice.setVisibility(View.VISIBLE);
            // The actual price string is shown as given. The struck-through original appears only
            // when isDiscount is set.
            bottomViewBinding.tvActualPrice.setText(contentsBean.actualPrice);
            if (isDiscount) {
                bottomViewBinding.tvPrice.setVisibility(View.VISIBLE);
                bottomViewBinding.tvPrice.setText(contentsBean.price);
            } else {
                bottomViewBinding.tvPrice.setVisibility(View.GONE);
            }
        } else {
            bottomViewBinding.layoutShowPrice.setVisibility(View.GONE);
        }

        // The mark and its spacer are toggled together, independently of isShowPrice.
        if (isDiscount) {
            bottomViewBinding.layoutDiscountMark.setVisibility(View.VISIBLE);
            bottomViewBinding.layoutDiscountMarkSpace.setVisibility(View.VISIBLE);
        } else {
            bottomViewBinding.layoutDiscountMark.setVisibility(View.GONE);
            bottomViewBinding.layoutDiscountMarkSpace.setVisibility(View.GONE);
        }

        // The count is always written.
        bottomViewBinding.tvCount.setText(formatCount);
    }
}
