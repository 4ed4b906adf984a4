/*
 * Holds picker configuration in one lazily created, process-wide instance that FolderCollection,
 * SelectedItemCollection and others read through getInstance. Whoever starts a picking session
 * sets the fields, typically on the object from getResetInstance. A size or duration limit of 0
 * means the limit is not checked.
 */
package com.huawei.android.klt.widget.imagepicker.model;

/**
 * 配置信息
 */
public final class ImagePickerOptions {
    /**
     * Being public, this field can also be read or replaced directly without going through
     * getInstance.
     */
    public static ImagePickerOptions instance;

    /**
     * 选择模式
     */
    public ImagePickerMode mode = ImagePickerMode.ALL;

    /**
     * 最大可选数量
     */
    public int maxSelectable = 9;

    /**
     * 标题名称
     */
    public String title;

    /**
     * 是否启用预览功能
     */
    public boolean enablePreview = false;

    /**
     * 是否展示拍照
     */
    public boolean showCamera;

    /**
     * 是否启用裁剪编辑功能
     */
    public boolean enableCrop;

    /**
     * 最大图片大小限制，默认无限制，单位KB
     */
    public long maxImageSize;

    /**
     * 最大视频大小限制，默认无限制，单位KB
     */
    public long maxVideoSize;

    /**
     * 视频最大时长限制，默认无限制，单位秒
     */
    public long maxVideoDuration;

    /**
     * 视频最小时长限制，默认无限制，单位秒
     */
    public long minVideoDuration;

    /**
     * 是否启用原图功能
     */
    public boolean enableOriginal = false;

    /**
     * 获取并重置配置信息
     *
     * @return ImagePickerOptions
     */
    public static ImagePickerOptions getResetInstance() {
        // Returns the same shared object after clearing it, so every holder of the instance sees
        // the reset values.
        ImagePickerOptions instance = getInstance();
        instance.reset();
        return instance;
    }

    /**
     * 获取实例
     *
     * @return ImagePickerOptions
     */
    public synchronized static ImagePickerOptions getInstance() {
        // The synchronized method ensures two threads cannot each create an instance.
        if (null == instance) {
            instance = new ImagePickerOptions();
        }
        return instance;
    }

    /**
     * 是否仅支持图片
     *
     * @return boolean
     */
    public boolean isImageMode() {
        return mode == ImagePickerMode.IMAGE;
    }

    /**
     * 是否所有模式
     *
     * @return boolean
     */
    public boolean isAllMode() {
        return mode == ImagePickerMode.ALL;
    }

    /**
     * 是否仅支持视频
     *
     * @return boolean
     */
    public boolean isVideoMode() {
        return mode == ImagePickerMode.VIDEO;
    }

    // 重置
    public final void reset() {
        this.mode = ImagePickerMode.ALL;
        this.maxSelectable = 9;
        // After reset the title is an empty string, whereas a newly created instance has a null
        // title.
        this.title = "";
        this.enablePreview = false;
        this.showCamera = false;
        this.enableCrop = false;
        this.maxImageSize = 0L;
        this.maxVideoSize = 0L;
        this.maxVideoDuration = 0L;
        this.minVideoDuration = 0L;
        this.enableOriginal = false;
    }
}
