package com.huawei.android.klt.video.home.listener;

/**
 * ViewPager Listener 监听
 */
public interface OnViewPagerListener {
    /**
     * 释放视频
     */
    void onPageReleased();

    /**
     * 选中视频
     *
     * @param position 选中的下标位移
     * @param isBottom 是否到底部
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * viewpager滚动回调监听
     *
     * @param isNext              是否向下滑动
     * @param currentPosition        当前的位置
     */
    void onPageScrolled(boolean isNext, int currentPosition);
}
