/*
 * Picks the folder-list loader for a picker mode: ALL, IMAGE and VIDEO each get their own loader,
 * and any other mode falls back to the ALL loader.
 */
package com.huawei.android.klt.widget.imagepicker.loader;

import android.content.Context;

import androidx.loader.content.CursorLoader;

import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;

public class FolderLoaderFactory {

    public static CursorLoader createLoader(Context context, ImagePickerMode mode) {
        // Switching on a null mode throws NullPointerException rather than reaching default.
        switch (mode) {
            case ALL:
                return AllFolderLoader.createLoader(context);
            case IMAGE:
                return ImagesFolderLoader.createLoader(context);
            case VIDEO:
                return VideosFolderLoader.createLoader(context);
            default:
                return AllFolderLoader.createLoader(context);
        }
    }
}
