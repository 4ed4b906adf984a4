/*
 * Wraps a SquareRelativeLayout as the ViewBinding root; no inflate or bind step exists here, so
 * rootView holds only what a caller assigned.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.imagepicker.view.SquareRelativeLayout;

/**
 * 代替 R.layout.host_image_picker_item
 *
 */
public final class HostImagePickerItemBinding implements ViewBinding {
    public SquareRelativeLayout rootView;

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }
}
