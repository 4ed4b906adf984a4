package com.huawei.android.klt.home.index.ui.home.fragment.listener;

/**
 * 首页滚动监听
 */
public interface IHomeScrollViewListener {
}
