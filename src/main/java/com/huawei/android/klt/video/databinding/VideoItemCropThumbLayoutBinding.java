/*
 * Only exposes a FrameLayout root. The field is public and not final, and nothing here assigns it,
 * so getRoot returns the caller's value.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoItemCropThumbLayoutBinding implements ViewBinding {

    @NonNull
    public FrameLayout rootLayout;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
