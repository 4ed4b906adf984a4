/*
 * Wraps an IMGColorGroup as the ViewBinding root; rootView is public and mutable, and getRoot
 * hands back its current value unchanged.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.imageedit.view.IMGColorGroup;

/**
 * 代替 R.layout.host_image_color_layout
 *
 */
public final class HostImageColorLayoutBinding implements ViewBinding {
    public IMGColorGroup rootView;

    @Override
    @NonNull
    public IMGColorGroup getRoot() {
        return rootView;
    }
}
