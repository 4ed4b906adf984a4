/*
 * Value types for responsive portal cards: cover and long-card sizing configs, a grid-count rate
 * enum, a width-height pair, and tag styles with ready-made factories. Configs are built with
 * static factories and chained setVisible calls; the card helpers in this package read a cover
 * config's visible flag to choose between a percent width and a pixel width. Each tag factory
 * makes a new KLTPortalTagConfig, changes a few of its defaults and pairs it with the tag text.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.content.Context;
import android.graphics.Color;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;

public class HomeResponsivePortalUtil {
    /**
     * width and ratio are fixed at construction; only visible can change afterwards.
     */
    public static class KLTPortalCardCoverConfig {
        /**
         * When true the helpers treat width as a fraction of the parent, e.g. 0.5 for half; when
         * false they treat it as pixels.
         */
        public boolean visible = true;
        public final float width;
        /**
         * Width over height; 16f / 9f is about 1.778, so a 320 px wide cover is 180 px tall once
         * the helper sets it as the dimension ratio.
         */
        public final float ratio;

        public KLTPortalCardCoverConfig(float width, float ratio) {
            this.width = width;
            this.ratio = ratio;
        }

        public static KLTPortalCardCoverConfig defaultConfig() {
            // 139 dp converted to pixels, with a 16:9 ratio; hidden by default so the width is read as pixels.
            return fromWidth(DisplayUtils.dp2px(139.0f)).setVisible(false);
        }

        /**
         * of and fromWidth build the same 16:9 config, visible by default.
         */
        public static KLTPortalCardCoverConfig of(float width) {
            return new KLTPortalCardCoverConfig(width, 16f / 9f);
        }

        public static KLTPortalCardCoverConfig fromWidth(float width) {
            return new KLTPortalCardCoverConfig(width, 16f / 9f);
        }

        public boolean isVisible() {
            return visible;
        }

        /**
         * Returns this so it can follow a factory call.
         */
        public KLTPortalCardCoverConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public float getWidth() {
            return width;
        }

        public float getRatio() {
            return ratio;
        }
    }

    /**
     * Long-card sizing with a corner radius that defaults to 4 dp in pixels when only a width is
     * given.
     */
    public static class KLTPortalLongCardConfig {
        public boolean visible = true;
        public final float width;
        public final float radius;

        public KLTPortalLongCardConfig(float width) {
            this(width, DisplayUtils.dp2px(4.0f));
        }

        public KLTPortalLongCardConfig(float width, float radius) {
            this.width = width;
            this.radius = radius;
        }

        public static KLTPortalLongCardConfig defaultConfig() {
            return of(DisplayUtils.dp2px(328.0f)).setVisible(false);
        }

        public static KLTPortalLongCardConfig of(float width) {
            return new KLTPortalLongCardConfig(width);
        }

        public static KLTPortalLongCardConfig fromWidth(float width) {
            return new KLTPortalLongCardConfig(width);
        }

        public boolean isVisible() {
            return visible;
        }

        public KLTPortalLongCardConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public float getWidth() {
            return width;
        }

        public float getRadius() {
            return radius;
        }
    }

    /**
     * Each constant carries a fixed float read through getRate.
     */
    public enum KLTPortalCardGridCountRate {
        SMALL(1.723684f), MIDDLE(3.447368f), LARGE(4f);

        public final float rate;

        KLTPortalCardGridCountRate(float rate) {
            this.rate = rate;
        }

        /**
         * Builds a new array on each call, in SMALL, MIDDLE, LARGE order, so a caller may change
         * it without touching other callers.
         */
        public static KLTPortalCardGridCountRate[] all() {
            return new KLTPortalCardGridCountRate[] {SMALL, MIDDLE, LARGE};
        }

        public float getRate() {
            return rate;
        }

    }

    public static class KLTPortalSize {
        public float width;
        public float height;
        /**
         * One shared instance that every new tag config starts with as its icon size, so those
         * configs all reference the same object.
         */
        public static KLTPortalSize EMPTY = new KLTPortalSize(0, 0);

        public KLTPortalSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Defaults: opaque white text on a transparent background, icon and text both shown, not
     * filled, and icon resource 0 until a factory sets it.
     */
    public static class KLTPortalTagConfig {
        public int iconRes;
        public int textColor = Color.parseColor("#FFFFFFFF");
        public int backgroundColor = Color.parseColor("#00000000");
        public KLTPortalSize iconSize = KLTPortalSize.EMPTY;
        public boolean showIcon = true;
        public boolean showText = true;
        public boolean filled = false;
    }

    /**
     * Tag text plus its style; the factories below differ only in the defaults they change.
     */
    public static class KLTPortalTagStatus {
        public String text;
        public KLTPortalTagConfig config;

        public KLTPortalTagStatus(String text, KLTPortalTagConfig config) {
            this.text = text;
            this.config = config;
        }

        public static KLTPortalTagStatus plain(String text) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            return new KLTPortalTagStatus(text, config);
        }

        /**
         * Takes a Context to load its text from string resources, as ongoing does; the other
         * factories take the text directly.
         */
        public static KLTPortalTagStatus ended(Context context) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.iconRes = R.drawable.home_card_video_play;
            config.iconSize = new KLTPortalSize(DisplayUtils.dp2px(6.0f), DisplayUtils.dp2px(8.0f));
            return new KLTPortalTagStatus(context.getString(R.string.home_live_status_ended), config);
        }

        public static KLTPortalTagStatus withColor(String text, int color) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.backgroundColor = color;
            config.showIcon = false;
            return new KLTPortalTagStatus(text, config);
        }

        /**
         * Filled, with dark text and a VIP icon size of 25 by 8 dp, while showIcon is set off.
         */
        public static KLTPortalTagStatus vip(String text) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.iconRes = R.drawable.home_course_vip_svg;
            config.iconSize = new KLTPortalSize(DisplayUtils.dp2px(25.0f), DisplayUtils.dp2px(8.0f));
            config.filled = true;
            config.textColor = Color.parseColor("#8E5801");
            config.showIcon = false;
            return new KLTPortalTagStatus(text, config);
        }

        /**
         * Hides the text and gives it an empty string; the icon flag stays on.
         */
        public static KLTPortalTagStatus empty() {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.showText = false;
            return new KLTPortalTagStatus("", config);
        }

        public static KLTPortalTagStatus videoPlay(String text) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.iconRes = R.drawable.home_card_video_play;
            config.iconSize = new KLTPortalSize(DisplayUtils.dp2px(6.0f), DisplayUtils.dp2px(8.0f));
            return new KLTPortalTagStatus(text, config);
        }

        /**
         * Orange background with showIcon off; the icon resource and size are still filled in, as
         * in living.
         */
        public static KLTPortalTagStatus ongoing(Context context) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.backgroundColor = Color.parseColor("#FA6400");
            config.showIcon = false;

            config.iconRes = R.drawable.home_class_left_icon;
            config.iconSize = new KLTPortalSize(DisplayUtils.dp2px(10.0f), DisplayUtils.dp2px(10.0f));
            return new KLTPortalTagStatus(context.getString(R.string.home_class_status_ongoing), config);
        }

        public static KLTPortalTagStatus notLiving(String text) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.iconRes = R.drawable.klt_portal_not_living;
            config.iconSize = new KLTPortalSize(DisplayUtils.dp2px(10.0f), DisplayUtils.dp2px(10.0f));
            return new KLTPortalTagStatus(text, config);
        }

        public static KLTPortalTagStatus living(String text) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.backgroundColor = Color.parseColor("#FA6400");
            config.showIcon = false;

            config.iconRes = R.drawable.klt_portal_living;
            config.iconSize = new KLTPortalSize(DisplayUtils.dp2px(12.0f), DisplayUtils.dp2px(16.0f));
            return new KLTPortalTagStatus(text, config);
        }

        public static KLTPortalTagStatus flag(String text) {
            KLTPortalTagConfig config = new KLTPortalTagConfig();
            config.iconRes = R.drawable.klt_portal_flag_fill;
            config.iconSize = new KLTPortalSize(DisplayUtils.dp2px(10.0f), DisplayUtils.dp2px(10.0f));
            return new KLTPortalTagStatus(text, config);
        }
    }
}
