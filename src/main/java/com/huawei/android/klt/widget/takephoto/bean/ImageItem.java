/*
 * Serializable description of one picked image, whose identity is defined by its file path alone.
 */
package com.huawei.android.klt.widget.takephoto.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 图片信息；选择结果以 ArrayList&lt;ImageItem&gt; 放在 "extra_result_items" 中返回。
 * 两个条目的路径相同即视为同一张图片。
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 图片的名字
     */
    public String name;

    /**
     * 图片的路径
     */
    public String path;

    /**
     * 视频的路径（视频封面裁剪时）
     */
    public String videoPath;

    /**
     * 图片的大小（字节）
     */
    public long size;

    /**
     * 图片的宽度
     */
    public int width;

    /**
     * 图片的高度
     */
    public int height;

    /**
     * 图片的类型
     */
    public String mimeType;

    /**
     * 图片的创建时间（秒）
     */
    public long addTime;

    /**
     * 图片在预览列表中的位置
     */
    public int position;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        // Only path is compared, so two items for the same file with different size, time or
        // position are equal; TextUtils.equals also treats two null paths as equal.
        return TextUtils.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        // The hash uses path alone to stay consistent with equals; a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
