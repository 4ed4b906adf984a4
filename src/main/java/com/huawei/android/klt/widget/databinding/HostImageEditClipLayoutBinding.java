/*
 * Holds a LinearLayout root for ViewBinding; nothing here inflates or assigns rootView, so callers
 * set it before getRoot is read.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_image_edit_clip_layout
 *
 */
public final class HostImageEditClipLayoutBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
