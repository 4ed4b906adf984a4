package com.huawei.android.klt.compre.banner.listener;

/**
 * 轮播图点击回调
 *
 * @param <T> 页面数据类型
 */
public interface OnBannerListener<T> {
    /**
     * 点击某一页
     *
     * @param data 该页的数据
     * @param position 该页在数据列表中的位置
     */
    void OnBannerClick(T data, int position);
}
