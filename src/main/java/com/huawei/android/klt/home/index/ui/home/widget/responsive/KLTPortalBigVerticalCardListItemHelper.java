/*
 * Binds one big vertical card: it rounds the card corners, shows exactly one of two cover views
 * according to the resource type and binds it, then binds the bottom text area.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.view.View;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveBigVerticalCardListItemBinding;

public class KLTPortalBigVerticalCardListItemHelper {
    public static void bind(HomeListItemResponsiveBigVerticalCardListItemBinding binding,
        HomeResponsivePortalUtil.KLTPortalCardCoverConfig cardCoverConfig, HomeResourceType coverType,
        HomeResponsivePortalUtil.KLTPortalTagStatus status, String url, String shortVideoText, CharSequence title,
        boolean middleTextVisible, String middleText, String count, boolean enrollVisible, boolean enrolled) {
        ViewUtils.clipRoundRect(binding.getRoot(),DisplayUtils.dp2px(12.0f));

        // Only short videos use the short-video cover and its extra text; every other type, null
        // included, takes the regular cover, which chooses its own placeholder by type.
        if (coverType == HomeResourceType.SHORT_VIDEO) {
            binding.shortVideoCardCoverView.getRoot().setVisibility(View.VISIBLE);
            binding.cardCoverView.getRoot().setVisibility(View.GONE);
            KLTPortalShortVideoCardCoverViewHelper
                .bindCover(binding.shortVideoCardCoverView, cardCoverConfig, url, status, shortVideoText);
        } else {
            binding.shortVideoCardCoverView.getRoot().setVisibility(View.GONE);
            binding.cardCoverView.getRoot().setVisibility(View.VISIBLE);
            KLTPortalCardCoverViewHelper.bind(binding.cardCoverView, cardCoverConfig, coverType, url, status);
        }
        // The bottom view gets the same cover config so its width matches the cover above it.
        KLTPortalBigVerticalCardBottomViewHelper
            .bind(binding.bottomView, cardCoverConfig, title, middleTextVisible, middleText, count, enrollVisible,
                enrolled);
    }
}
