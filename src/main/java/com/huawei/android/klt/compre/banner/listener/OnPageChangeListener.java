/*
 * Receives the banner's page events after Banner maps each ViewPager2 position to a data index.
 * state carries ViewPager2's scroll-state values unchanged.
 */
package com.huawei.android.klt.compre.banner.listener;

/**
 * 轮播翻页回调；position 为数据列表中的位置，不含循环用的额外页。
 */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
