package com.huawei.android.klt.view.navigation;

/**
 * 内容区选项卡展开状态变化监听
 */
public interface ITabExpandListener {
    /**
     * tab 展开动画时调用方法
     *
     * @param progress 当前的动画进度
     */
    void onTabExpand(float progress);

    /**
     * Collapse counterpart of onTabExpand, given the current animation progress.
     */
    void onTabCollapse(float progress);
}
