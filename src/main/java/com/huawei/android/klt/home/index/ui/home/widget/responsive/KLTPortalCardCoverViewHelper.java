/*
 * Binds a card cover: it rounds the corners, sizes the cover from the config with the height
 * following the ratio, chooses a fallback image by resource type, starts the image load and binds
 * the tag. The tag is bound at once and bound again with blur against the cover once the load
 * succeeds or fails.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveCardCoverViewBinding;

public class KLTPortalCardCoverViewHelper {
    public static void bind(HomeListItemResponsiveCardCoverViewBinding cardBinding,
        HomeResponsivePortalUtil.KLTPortalCardCoverConfig cardCoverConfig, HomeResourceType coverType, String url,
        HomeResponsivePortalUtil.KLTPortalTagStatus status) {
        ViewUtils.clipRoundRect(cardBinding.getRoot(), DisplayUtils.dp2px(12.0f));

        ConstraintLayout.LayoutParams lp =
            (ConstraintLayout.LayoutParams) cardBinding.getRoot().getLayoutParams();

        if (cardCoverConfig.isVisible()) {
            lp.matchConstraintPercentWidth = cardCoverConfig.getWidth();
            lp.width = 0;
        } else {
            lp.width = (int)cardCoverConfig.getWidth();
        }

        // A zero height with a dimension ratio lets ConstraintLayout take the height from the
        // width; String.format gives 1.7777778 for 16:9, so a 320 px width yields 180 px.
        lp.height = 0;
        lp.dimensionRatio = String.format("%s", cardCoverConfig.getRatio());
        cardBinding.getRoot().setLayoutParams(lp);

        // The same fallback serves as placeholder and error image; types other than the two below
        // keep the common placeholder.
        int defaultCover = com.huawei.android.klt.resource.R.drawable.common_placeholder;

        if (coverType == HomeResourceType.IDENTIFICATION) {
            defaultCover = R.drawable.home_complex_card_cover;
        } else if (coverType == HomeResourceType.STUDY_MAP) {
            defaultCover = R.drawable.klt_portal_study_map_default_cover;
        }

        // The image fills the whole cover in percent mode; both outcomes rebind the tag the same
        // way, so a failed load still gets its blurred tag.
        KLTPortalImageComponentHelper
            .load(cardBinding.imageComponent,
                new KLTPortalImageComponentHelper.ImageLoadCallback() {
                    @Override
                    public void onError() {
                        KLTPortalTagViewHelper.bindBlur(cardBinding.tagView,cardBinding.getRoot(),status);
                    }

                    @Override
                    public void onSuccess() {
                        KLTPortalTagViewHelper.bindBlur(cardBinding.tagView,cardBinding.getRoot(),status);
                    }
                }, new KLTPortalImageComponentHelper.ParamBuilder()
                    .setUrl(url)
                    .setWidthRatio(1.0f)
                    .setHeightRatio(1.0f)
                    .setPlaceholderRes(defaultCover)
                    .setErrorRes(defaultCover)
            );

         KLTPortalTagViewHelper.bindTag(cardBinding.tagView, status);
    }
}
