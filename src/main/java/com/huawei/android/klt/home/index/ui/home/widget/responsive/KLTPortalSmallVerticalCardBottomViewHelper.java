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
        // Unlike the other bottom views, the height is not touched here. The layout's own height
        // stays.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomViewBinding.getRoot().getLayoutParams();
        if (coverConfig.isVisible()) {
            layoutParams.matchConstraintPercentWidth = coverConfig.getWidth();
            layoutParams.width = 0;
        } else {
            layoutParams.width = (int) coverConfig.getWidth();
        }
        bottomViewBinding.getRoot().setLayoutParams(layoutParams);

        // setFlags replaces all paint flags, and it is set on each bind whether or not the price
        // is visible.
        bottomViewBinding.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        bottomViewBinding.title.setText(contentsBean.name);

        // Without a price the whole price block is hidden, but the discount mark below still
        // follows isDiscount.
        if (isShowPrice) {
            bottomViewBinding.showPrice.setVisibility(View.VISIBLE);
            bottomViewBinding.actualPrice.setText(contentsBean.actualPrice);
            if (isDiscount) {
                bottomViewBinding.price.setVisibility(View.VISIBLE);
                bottomViewBinding.price.setText(contentsBean.price);
            } else {
                bottomViewBinding.price.setVisibility(View.GONE);
            }
        } else {
            bottomViewBinding.showPrice.setVisibility(View.GONE);
        }

        // Both the mark and its spacer are toggled together, so no gap is left when the mark is
        // gone.
        if (isDiscount) {
            bottomViewBinding.discountMark.setVisibility(View.VISIBLE);
            bottomViewBinding.discountMarkSpace.setVisibility(View.VISIBLE);
        } else {
            bottomViewBinding.discountMark.setVisibility(View.GONE);
            bottomViewBinding.discountMarkSpace.setVisibility(View.GONE);
        }

        bottomViewBinding.count.setText(formatCount);
    }
}
