/*
 * Holds the picker settings in one process-wide instance that the loaders and the selection
 * collection read through getInstance. obtain resets that instance to defaults and returns it, so
 * callers configure a fresh set before opening the picker. Fields set through getInstance alone
 * carry over from earlier use.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

public final class VideoImagePickerOptions {
    public static VideoImagePickerOptions instance;

    public VideoImagePickerMode mode = VideoImagePickerMode.VIDEO;
    // 文件类型
    public String mimeType;
    public boolean enablePreview;
    public boolean enableCamera = false;
    public int maxSelectable = 9;
    public boolean enableOriginal;
    // 图片最大值 kb
    public long maxImageSize;
    // 视频最大值 kb
    public long maxVideoSize;
    // 视频时长 单位 秒
    public long maxVideoDuration;
    // 视频最小值，少于这个不能选择 单位 秒
    public long minVideoDuration;
    public boolean enableCrop = false;

    public VideoImagePickerOptions() {
    }

    /**
     * 获取配置类对象，以便于后续使用
     */
    public static VideoImagePickerOptions obtain() {
        VideoImagePickerOptions option = getInstance();
        option.reset();
        return option;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VideoImagePickerOptions getInstance() {
        if (instance == null) {
            instance = new VideoImagePickerOptions();
        }
        return instance;
    }

    public boolean isAllMode() {
        return this.mode == VideoImagePickerMode.ALL;
    }

    public boolean isImageMode() {
        return this.mode == VideoImagePickerMode.IMAGE;
    }

    public boolean isVideoMode() {
        return this.mode == VideoImagePickerMode.VIDEO;
    }

    /**
     * The size and duration limits return to 0, which the selection checks treat as no limit; mode
     * returns to VIDEO and maxSelectable to 9.
     */
    public final void reset() {
        mode = VideoImagePickerMode.VIDEO;
        maxSelectable = 9;
        mimeType = "";
        enableCamera = false;
        enableOriginal = false;
        enablePreview = false;
        maxImageSize = 0;
        maxVideoSize = 0;
        maxVideoDuration = 0;
        minVideoDuration = 0;
        enableCrop = false;
    }

}
