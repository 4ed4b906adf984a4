package com.huawei.android.klt.live.adapter;

/**
 * 列表点击事件接口
 */
public interface OnItemSelectedListener {

    /**
     * 点击条目事件
     * @param item 点击的数据
     * @param position  标号
     */
    void onItemSelected(Object item, int position);
}
