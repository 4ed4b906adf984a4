/*
 * Holds pixel sizes for text and avatars, all derived from one font scale. Each BaseFontSize entry
 * gives a base size in dp and the range of scales it accepts. updateSizes clamps the scale for
 * each entry, converts the scaled dp to pixels with the app's display metrics, and stores the
 * result in the matching field. setFontScale recomputes only when the scale changes at the first
 * decimal, and copyTo copies every field into another instance.
 */
package com.huawei.android.klt.core.font;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.huawei.android.klt.core.system.SystemUtil;

public class FontMode {

    /**
     * Starts at 0 in a new instance, so the first setFontScale with a scale such as 1.0 always
     * triggers updateSizes.
     */
    public float fontScale;
    public int bigMoreTitleSize;
    public int bigTitleSize;
    public int titleSize;
    public int subTitleSize;
    public int auxiliaryArtSize;
    public int promptInfoSize;
    public int contentSize;
    public int bigMoreAvatarSize;
    public int listAvatarSize;
    public int contentAvatarSize;
    public int navigationAvatarSize;
    public int auxiliaryAvatarSize;

    /**
     * Each constant is (minimum scale, maximum scale, base size in dp). contentFontSize alone
     * allows scales up to 2.0, and promptInfoFontSize alone has a floor of 0.9.
     */
    public enum BaseFontSize {
        bigMoreTitleFontSize(0.8f, 1.2f, 20),
        bigTitleFontSize(0.8f, 1.2f, 17),
        titleFontSize(0.8f, 1.2f, 16),
        subTitleFontSize(0.8f, 1.2f, 14),
        auxiliaryArtFontSize(0.8f, 1.2f, 12),
        promptInfoFontSize(0.9f, 1.2f, 10),
        contentFontSize(0.8f, 2.0f, 16),
        bigMoreAvatarSize(0.8f, 1.2f, 80),
        listAvatarSize(0.8f, 1.2f, 40),
        contentAvatarSize(0.8f, 1.2f, 36),
        navigationAvatarSize(0.8f, 1.2f, 32),
        auxiliaryAvatarSize(0.8f, 1.2f, 30);

        float minFontScale;
        float maxFontScale;
        int baseFontSize;

        BaseFontSize(float minFontScale, float maxFontScale, int baseFontSize) {
            this.minFontScale = minFontScale;
            this.maxFontScale = maxFontScale;
            this.baseFontSize = baseFontSize;
        }

        /**
         * Lists all twelve constants in declaration order.
         */
        public static BaseFontSize[] getAllSizes() {
            return new BaseFontSize[]{BaseFontSize.bigMoreTitleFontSize, BaseFontSize.bigTitleFontSize,
                BaseFontSize.titleFontSize, BaseFontSize.subTitleFontSize, BaseFontSize.auxiliaryArtFontSize,
                BaseFontSize.promptInfoFontSize, BaseFontSize.contentFontSize, BaseFontSize.bigMoreAvatarSize,
                BaseFontSize.listAvatarSize, BaseFontSize.contentAvatarSize, BaseFontSize.navigationAvatarSize,
                BaseFontSize.auxiliaryAvatarSize};
        }
    }

    /**
     * Reads the current display metrics on each call, so the sizes follow the density at the time
     * of the call. fontScale itself is not stored here.
     */
    public final void updateSizes(float fontScale) {
        DisplayMetrics metrics = SystemUtil.getAppContext().getResources().getDisplayMetrics();
        bigMoreTitleSize = getTextPixelSize(fontScale, BaseFontSize.bigMoreTitleFontSize, metrics);
        bigTitleSize = getTextPixelSize(fontScale, BaseFontSize.bigTitleFontSize, metrics);
        titleSize = getTextPixelSize(fontScale, BaseFontSize.titleFontSize, metrics);
        subTitleSize = getTextPixelSize(fontScale, BaseFontSize.subTitleFontSize, metrics);
        auxiliaryArtSize = getTextPixelSize(fontScale, BaseFontSize.auxiliaryArtFontSize, metrics);
        promptInfoSize = getTextPixelSize(fontScale, BaseFontSize.promptInfoFontSize, metrics);
        contentSize = getTextPixelSize(fontScale, BaseFontSize.contentFontSize, metrics);
        bigMoreAvatarSize = getAvatarPixelSize(fontScale, BaseFontSize.bigMoreAvatarSize, metrics);
        listAvatarSize = getAvatarPixelSize(fontScale, BaseFontSize.listAvatarSize, metrics);
        contentAvatarSize = getAvatarPixelSize(fontScale, BaseFontSize.contentAvatarSize, metrics);
        navigationAvatarSize = getAvatarPixelSize(fontScale, BaseFontSize.navigationAvatarSize, metrics);
        auxiliaryAvatarSize = getAvatarPixelSize(fontScale, BaseFontSize.auxiliaryAvatarSize, metrics);
    }

    /**
     * Clamps the scale into the entry's range before scaling. For example, scale 1.5 with
     * titleFontSize (max 1.2, base 16) gives 19.2 dp, which at density 2.0 is 38.4 and rounds to
     * 38 px.
     */
    public static int getTextPixelSize(float fontScale, BaseFontSize mode, DisplayMetrics metrics) {
        if (fontScale < mode.minFontScale) {
            fontScale = mode.minFontScale;
        } else if (fontScale > mode.maxFontScale) {
            fontScale = mode.maxFontScale;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mode.baseFontSize * fontScale, metrics));
    }

    /**
     * Computes exactly as getTextPixelSize does, clamping and then converting dp to rounded
     * pixels. For example, listAvatarSize at scale 1.0 and density 3.0 is 120 px.
     */
    public static int getAvatarPixelSize(float fontScale, BaseFontSize mode, DisplayMetrics metrics) {
        if (fontScale < mode.minFontScale) {
            fontScale = mode.minFontScale;
        } else if (fontScale > mode.maxFontScale) {
            fontScale = mode.maxFontScale;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mode.baseFontSize * fontScale, metrics));
    }

    /**
     * Copies field by field into target and returns that same target, so the caller's object is
     * filled and no new instance is made.
     */
    public FontMode copyTo(FontMode target) {
        target.fontScale = this.fontScale;
        target.bigMoreTitleSize = this.bigMoreTitleSize;
        target.bigTitleSize = this.bigTitleSize;
        target.titleSize = this.titleSize;
        target.subTitleSize = this.subTitleSize;
        target.auxiliaryArtSize = this.auxiliaryArtSize;
        target.promptInfoSize = this.promptInfoSize;
        target.contentSize = this.contentSize;
        target.bigMoreAvatarSize = this.bigMoreAvatarSize;
        target.listAvatarSize = this.listAvatarSize;
        target.contentAvatarSize = this.contentAvatarSize;
        target.navigationAvatarSize = this.navigationAvatarSize;
        target.auxiliaryAvatarSize = this.auxiliaryAvatarSize;

        return target;
    }

    /**
     * 设置fontScale
     *
     * @param fontScale fontScale
     */
    public void setFontScale(float fontScale) {
        // Compares the two scales truncated to tenths, so a change from 1.0 to 1.05 (10 vs 10) is
        // ignored while 1.0 to 1.1 takes effect. The stored scale is updated only together with
        // the sizes.
        if ((int) (this.fontScale * 10) - (int) (fontScale * 10) != 0) {
            this.fontScale = fontScale;
            updateSizes(fontScale);
        }
    }
}
