package com.huawei.android.klt.widget.camera.data;

/**
 * 图片类型
 */
public interface PictureType {
}
