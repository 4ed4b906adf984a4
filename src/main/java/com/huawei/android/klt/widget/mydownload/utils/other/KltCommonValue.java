package com.huawei.android.klt.widget.mydownload.utils.other;

/**
 * KltCommonValue就是个常量类, 用于储存:
 * 1. 一些固定的常量
 */
public interface KltCommonValue {

    /**
     * 视频相关
     */
    interface Video {

    }
}
