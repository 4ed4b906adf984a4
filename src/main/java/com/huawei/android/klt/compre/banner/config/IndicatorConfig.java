package com.huawei.android.klt.compre.banner.config;

/**
 * 指示器位置设置：gravity 取 Direction 的值，margins 为指示器到 Banner 边缘的距离（px）。
 */
public class IndicatorConfig {
    public int gravity = Direction.CENTER;
    public Margins margins = new Margins();

    /**
     * 指示器的水平位置
     */
    public interface Direction {
        int LEFT = 0;
        int CENTER = 1;
        int RIGHT = 2;
    }

    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        public Margins() {
            this(0, 0, 0, 0);
        }

        /**
         * Values are in px; callers may pass dp conversions as float, which are truncated.
         */
        public Margins(float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
            this.leftMargin = (int) leftMargin;
            this.topMargin = (int) topMargin;
            this.rightMargin = (int) rightMargin;
            this.bottomMargin = (int) bottomMargin;
        }
    }
}
