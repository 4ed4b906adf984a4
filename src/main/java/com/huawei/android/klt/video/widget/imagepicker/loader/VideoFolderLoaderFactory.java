/*
 * Picks the folder loader for the picker mode: images only, videos only, or both. ALL and any mode
 * without its own case get the combined loader.
 */
package com.huawei.android.klt.video.widget.imagepicker.loader;

import android.content.Context;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerMode;

/**
 * 按选择模式创建文件夹加载器
 */
public class VideoFolderLoaderFactory {
    public static CursorLoader createLoader(Context context, VideoImagePickerMode mode) {
        CursorLoader folderLoader;
        // A null mode throws NullPointerException here, as any switch on a null enum does.
        switch (mode) {
            case IMAGE:
                folderLoader = VideoImagesFolderLoader.create(context);
                break;
            case VIDEO:
                folderLoader = VideosFolderLoader.create(context);
                break;
            case ALL:
                folderLoader = VideoAllFolderLoader.create(context);
                break;
            default:
                folderLoader = VideoAllFolderLoader.create(context);
                break;
        }
        return folderLoader;
    }
}
