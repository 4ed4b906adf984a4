/*
 * Holds no keys yet; the nested Common and Video groups are both empty.
 */
package com.huawei.android.klt.widget.mydownload.utils.other;

/**
 * KltCommonKey就是个常量类, 用于储存键
 */
public interface KltCommonKey {

    interface Common {
    }

    /**
     * 视频相关的Key
     */
    interface Video {
    }
}
