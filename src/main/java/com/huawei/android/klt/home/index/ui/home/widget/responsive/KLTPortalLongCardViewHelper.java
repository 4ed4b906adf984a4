/*
 * Lays out one long card and delegates its two halves: the cover on the left goes to the
 * card-cover helper and the text on the right goes to the right-view helper. It sets the root's
 * rounded clip, its vertical padding and its width mode, then a fixed aspect ratio on the content
 * row. It turns the bean's price strings into the right side's price and discount flags, and the
 * resource type into its knowledge flag and texts.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveLongCardViewBinding;

/**
 * 门户-响应式【长卡片】组件
 */
public class KLTPortalLongCardViewHelper {
    /**
     * 设置【长卡片】UI组件
     * @param binding 主listItem的viewBinding
     * @param config 每个组件的参数配置
     * @param specRadio 长卡片中要显示的固定宽高比
     * @param contentsBean 卡片数据
     * @param resourceType 资源类型
     * @param surl 封面url
     * @param coverConfig 封面配置
     * @param currentTagStatus 标签状态
     */
    public static void bindLongCard(HomeListItemResponsiveLongCardViewBinding binding,
                          HomeResponsivePortalUtil.KLTPortalLongCardConfig config,
                          float specRadio,
                          HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean,
                          HomeResourceType resourceType,
                          String surl,
                          HomeResponsivePortalUtil.KLTPortalCardCoverConfig coverConfig,
                          HomeResponsivePortalUtil.KLTPortalTagStatus currentTagStatus) {
        Context context = binding.getRoot().getContext();
        ViewUtils.clipRoundRect(binding.getRoot(), DisplayUtils.dp2px(12));
        // The padding is the config radius, added top and bottom. The left-cover helper counts
        // this same radius twice in its height formula, so the two stay in step.
        binding.getRoot().setPadding(0, (int) config.getRadius(), 0, (int) config.getRadius());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
        // In visible mode, width 0 means match-constraint and getWidth() is read as a percentage
        // of the parent. Otherwise getWidth() is cast to an absolute pixel width. The same number
        // therefore has different units in each mode.
        if (config.isVisible()) {
            layoutParams.width = 0;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.matchConstraintPercentWidth = config.getWidth();
        } else {
            layoutParams.width = (int) config.getWidth();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        binding.getRoot().setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams longCardLayoutParams = (ConstraintLayout.LayoutParams) binding.longCardContent.getLayoutParams();
        // String.format("%s", 2.5f) yields "2.5", which ConstraintLayout reads as width:height.
        // The content's height thus follows from its width.
        longCardLayoutParams.dimensionRatio = String.format("%s", specRadio);
        binding.longCardContent.setLayoutParams(longCardLayoutParams);

        // Only the left inset is padded, by the radius. The flags sent to the right side compare
        // parsed prices: price "199" with actualPrice "99" gives both a price and a discount,
        // while price "0" gives the no-price layout.
        binding.longCardContent.setPadding((int) config.getRadius(), 0, 0, 0);

        // 设置左侧
        KLTPortalCardCoverViewHelper.bind(binding.cardCoverView, coverConfig, resourceType, surl, currentTagStatus);

        // 设置右侧
        KLTPortalLongCardRightViewHelper.bind(
            binding.longCardRightView,
            contentsBean,
            NumUtils.safeParseDouble(contentsBean.price) > 0,
            resourceType == HomeResourceType.KNOWLEDGE,
            NumUtils.safeParseDouble(contentsBean.price) > NumUtils.safeParseDouble(contentsBean.actualPrice),
            HomeResourceType.getMiddleText(context, resourceType, contentsBean),
            HomeResourceType.getCount(context, resourceType, contentsBean)
        );
    }

}
