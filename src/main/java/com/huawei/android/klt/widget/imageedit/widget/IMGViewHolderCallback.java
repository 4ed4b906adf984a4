package com.huawei.android.klt.widget.imageedit.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 图片编辑viewholder回调接口
 */
public interface IMGViewHolderCallback {
    /**
     * 点击条目
     */
    void onItemClick(RecyclerView.ViewHolder holder);

    /**
     * 点击条目上的复选框
     */
    void onCheckClick(RecyclerView.ViewHolder holder);
}
