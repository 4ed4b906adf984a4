/*
 * Holds a FrameLayout root for ViewBinding; the public rootView field is only read here, so it
 * must be assigned before getRoot.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_image_preview_activity
 *
 */
public final class HostImagePreviewActivityBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
