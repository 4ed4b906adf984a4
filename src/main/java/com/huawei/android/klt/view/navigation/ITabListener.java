package com.huawei.android.klt.view.navigation;

/**
 * Tab选中监听
 */
public interface ITabListener {
    /**
     * Tab选中，如果是重复选中，回调也会触发，开发端可以自行处理
     *
     * @param tab     选中的Tab
     * @param index   Tab的序号，从0开始
     * @param secTab Tab打开的子Tab
     */
    void onTabChanged(NavBean tab, int index, String secTab);
}
