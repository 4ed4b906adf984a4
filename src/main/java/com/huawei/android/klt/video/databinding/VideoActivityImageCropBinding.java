/*
 * Holds the RelativeLayout returned by getRoot; the field is null until something assigns it.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 图像裁剪页面
 */
public final class VideoActivityImageCropBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
