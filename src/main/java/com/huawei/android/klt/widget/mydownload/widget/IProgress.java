package com.huawei.android.klt.widget.mydownload.widget;

/**
 * 该接口为进度view
 */
public interface IProgress {
}
