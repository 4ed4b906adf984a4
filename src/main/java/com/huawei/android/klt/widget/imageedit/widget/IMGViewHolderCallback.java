package com.huawei.android.klt.widget.imageedit.widget;

/**
 * 图片编辑viewholder回调接口
 */
public interface IMGViewHolderCallback {
}
