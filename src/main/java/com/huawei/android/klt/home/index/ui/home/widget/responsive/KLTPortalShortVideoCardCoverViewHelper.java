/*
 * Sizes and fills the cover of a short-video card. Its width comes from the cover config and its
 * height from the config's ratio. The image is loaded through the shared image component, and the
 * tag is bound at once. The blur layer is bound when the load ends, on success or on error, and
 * the duration text is set last.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveShortVideoCardCoverViewBinding;

/**
 * 门户-响应式【短视频卡片】组件之封面绑定
 */
public class KLTPortalShortVideoCardCoverViewHelper {
    /**
     * 封面绑定数据
     * @param cardBinding 主item的viewBinding
     * @param cardCoverConfig 封面配置信息
     * @param url 显示封面
     * @param tagView 标签状态，是否滤镜需要
     * @param formatTime 时长
     */
    public static void bindCover(HomeListItemResponsiveShortVideoCardCoverViewBinding cardBinding, HomeResponsivePortalUtil.KLTPortalCardCoverConfig cardCoverConfig, String url, HomeResponsivePortalUtil.KLTPortalTagStatus tagView, String formatTime) {
        ViewUtils.clipRoundRect(cardBinding.getRoot(), DisplayUtils.dp2px(12));

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardBinding.getRoot().getLayoutParams();
        // Visible mode uses match-constraint with a percent width; otherwise the width is cast to
        // pixels.
        if (cardCoverConfig.isVisible()) {
            layoutParams.width = 0;
            layoutParams.matchConstraintPercentWidth = cardCoverConfig.getWidth();
        } else {
            layoutParams.width = (int) cardCoverConfig.getWidth();
        }
        // Height 0 plus dimensionRatio lets ConstraintLayout derive the height from the width. For
        // example, ratio 1.5 on a width of 300 px gives 200 px.
        layoutParams.height = 0;
        layoutParams.dimensionRatio = String.valueOf(cardCoverConfig.getRatio());
        cardBinding.getRoot().setLayoutParams(layoutParams);

        KLTPortalImageComponentHelper.ParamBuilder paramBuilder = new KLTPortalImageComponentHelper.ParamBuilder()
            .setUrl(url)
            .setWidthRatio(1)
            .setHeightRatio(1)
            .setUsePercent(true);
        // bindBlur is called from both callbacks, so the foreground layer is refreshed whichever
        // way the load ends. bindTag below runs before either callback fires.
        KLTPortalImageComponentHelper.load(cardBinding.layoutImageComponent, new KLTPortalImageComponentHelper.ImageLoadCallback() {
            @Override
            public void onSuccess() {
                // 设置前景层状态
                KLTPortalTagViewHelper.bindBlur(cardBinding.layoutTagView, cardBinding.getRoot(), tagView);
            }

            @Override
            public void onError() {
                // 设置前景层状态
                KLTPortalTagViewHelper.bindBlur(cardBinding.layoutTagView, cardBinding.getRoot(), tagView);
            }
        }, paramBuilder);

        // 设置标签
        KLTPortalTagViewHelper.bindTag(cardBinding.layoutTagView, tagView);

        // The duration string is shown as given.
        cardBinding.tvVideoTime.setText(formatTime);

    }
}
