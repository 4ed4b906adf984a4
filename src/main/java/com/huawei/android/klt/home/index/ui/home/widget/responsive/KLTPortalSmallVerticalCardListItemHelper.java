/*
 * Binds a small vertical card. The cover is bound with its tag through the card-cover helper.
 * Count text and price flags are worked out from the bean and passed, with the same cover config,
 * to the bottom helper so the two parts share one width.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.content.Context;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveSmallVerticalCardListItemBinding;

/**
 * 门户-响应式小号垂直卡片组件
 */
public class KLTPortalSmallVerticalCardListItemHelper {
    /**
     * 绑定小号垂直卡片数据UI
     * @param cardBinding 主item的viewBinding
     * @param resourceType 资源类型
     * @param contentsBean 数据信息
     * @param coverConfig 封面配置信息
     * @param surl 封面url信息
     */
    public static void bindListItem(
        HomeListItemResponsiveSmallVerticalCardListItemBinding cardBinding,
        HomeResourceType resourceType,
        final HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean,
        HomeResponsivePortalUtil.KLTPortalCardCoverConfig coverConfig, String surl) {
        Context context = cardBinding.getRoot().getContext();
        ViewUtils.clipRoundRect(cardBinding.getRoot(), DisplayUtils.dp2px(12));
        // 设置左侧封面
        HomeResponsivePortalUtil.KLTPortalTagStatus tagStatus = HomeResourceType.getTagStatus(context, resourceType, contentsBean);
        // The cover URL is taken as passed in, while the tag comes from the resource type.
        KLTPortalCardCoverViewHelper.bind(cardBinding.layoutCardCoverView, coverConfig, resourceType, surl, tagStatus);

        // 设置右侧
        final String formatCount = HomeResourceType.getCount(context, resourceType, contentsBean);
        // For example, price "59.9" with actualPrice "39.9" makes both flags true, while price "0"
        // with actualPrice "0" makes both false.
        final boolean isShowPrice = NumUtils.safeParseDouble(contentsBean.price) > 0;
        final boolean isDiscount = NumUtils.safeParseDouble(contentsBean.price) > NumUtils.safeParseDouble(contentsBean.actualPrice);
        // Passing coverConfig again makes the bottom area use the same width mode and value as the
        // cover.
        KLTPortalSmallVerticalCardBottomViewHelper.bindBottom(cardBinding.layoutSmallVerticalCardBottomView, contentsBean, coverConfig, isShowPrice, isDiscount, formatCount);
    }
}
