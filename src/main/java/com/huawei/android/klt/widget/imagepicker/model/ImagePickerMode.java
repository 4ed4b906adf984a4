/*
 * Selects whether the picker offers images, videos or both.
 */
package com.huawei.android.klt.widget.imagepicker.model;

/**
 * 图片选择模式
 */
public enum ImagePickerMode {
    /**
     * 仅支持图片
     */
    IMAGE,

    /**
     * 仅支持视频
     */
    VIDEO,

    /**
     * 支持图片和视频
     */
    ALL;

    /**
     * 获取所有模式
     *
     * @return ImagePickerMode[]
     */
    public static ImagePickerMode[] getAllModes() {
        return new ImagePickerMode[] {IMAGE, VIDEO, ALL};
    }
}
