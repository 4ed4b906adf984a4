/*
 * Chooses which media the picker lists: images only, videos only, or both.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

/**
 * 选择模式，图片还是视频
 */
public enum VideoImagePickerMode {

    IMAGE,

    VIDEO,

    ALL;

    public static VideoImagePickerMode[] allModes() {
        return new VideoImagePickerMode[]{IMAGE, VIDEO, ALL};
    }

}
